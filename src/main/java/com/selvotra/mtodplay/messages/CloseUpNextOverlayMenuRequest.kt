/*
 * Message asking to close an overlay menu; sendAnalytics defaults to true.
 */
package com.selvotra.mtodplay.messages

class CloseUpNextOverlayMenuRequest(val sendAnalytics: Boolean = true)
