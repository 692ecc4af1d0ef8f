/*
 * A video's identifier paired with the playback position to resume from.
 */
package com.selvotra.mtodplay.messages

data class ResumePoint(val videoId: String, val position: Long)
