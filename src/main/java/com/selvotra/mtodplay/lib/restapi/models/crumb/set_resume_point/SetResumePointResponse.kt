/*
 * Pairs a success flag with a transaction ID string as the reply to a resume-point request.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.set_resume_point

data class SetResumePointResponse(
    val success: Boolean,
    val transactionID: String,
)
