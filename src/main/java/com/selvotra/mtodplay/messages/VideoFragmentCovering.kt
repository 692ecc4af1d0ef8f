package com.selvotra.mtodplay.messages

/**
 * A false value signals that the video fragment is uncovered again.
 */
data class VideoFragmentCovering(val isCovering: Boolean) //Indicates if the video fragment is being covered
