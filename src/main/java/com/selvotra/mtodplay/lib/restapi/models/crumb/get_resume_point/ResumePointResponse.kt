/*
 * Bundles a list of resume points with a success flag and transaction ID.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_point

data class ResumePointResponse(
    val resumePoints: List<ResumePoint>,
    val success: Boolean,
    val transactionID: String
)
