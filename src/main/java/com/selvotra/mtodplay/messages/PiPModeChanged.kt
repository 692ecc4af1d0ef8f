package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.ui.video.pip.PipModes

/**
 * This message will get fired whenever the picture in picture mode changes
 */
@Keep
data class PiPModeChanged(
    val pipMode: PipModes
)
