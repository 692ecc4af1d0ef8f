/*
 * Reports only a success flag and a transaction ID, with no further payload.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.delete_resume_point

data class DeleteResumePointResponse(
    val success: Boolean,
    val transactionID: String
)
