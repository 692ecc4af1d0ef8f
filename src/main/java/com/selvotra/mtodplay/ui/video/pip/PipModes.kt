/*
 * Names four video display modes, including mini player and picture-in-picture.
 */
package com.selvotra.mtodplay.ui.video.pip

enum class PipModes {
    NO_VIDEO,
    MINI_PLAYER,
    REAL_PIP,
    DEFAULT_VIDEO_PLAYBACK,
}
