/*
 * Carries no data; only the type of the message signals the request.
 */
package com.selvotra.mtodplay.messages

class OpenUpNextOverlayMenuRequest
