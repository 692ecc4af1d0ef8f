/*
 * Holds no fields, so receivers can act on its type alone.
 */
package com.selvotra.mtodplay.messages

class PauseVideoRequest
