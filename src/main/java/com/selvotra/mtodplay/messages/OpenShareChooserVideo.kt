package com.selvotra.mtodplay.messages

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

//////////////////////////////////////////////// OpenShareChooser //////////////////////////////////////////////

/**
 * Event message requesting the opening of the native share intent UI for a video
 */
data class OpenShareChooserVideo(val video: SonicVideo)
