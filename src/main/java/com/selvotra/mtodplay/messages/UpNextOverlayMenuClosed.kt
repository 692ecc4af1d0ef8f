package com.selvotra.mtodplay.messages

/**
 * With no arguments, unPause is false and sendAnalytics is true.
 */
class UpNextOverlayMenuClosed (val unPause : Boolean = false, val sendAnalytics : Boolean = true)
