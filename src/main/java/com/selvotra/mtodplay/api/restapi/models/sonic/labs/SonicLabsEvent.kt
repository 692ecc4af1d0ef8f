/*
 * Pairs experiment and treatment ids with a reward; sessionId can be set afterwards.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.labs

data class SonicLabsEvent(
        val experimentId: String,
        val treatmentId: String,
        val reward: Int,
        var sessionId: String = ""
)
