/*
 * Data message whose single flag is true to show the UI, false to hide it.
 */
package com.selvotra.mtodplay.messages

data class ShowOrHideFullScreenPhotoUI(val showUI: Boolean)
