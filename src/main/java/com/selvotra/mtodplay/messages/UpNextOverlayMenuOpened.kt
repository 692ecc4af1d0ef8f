/*
 * Carries no data; each instance is a distinct object, equal only to itself.
 */
package com.selvotra.mtodplay.messages

class UpNextOverlayMenuOpened()
