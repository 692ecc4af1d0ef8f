/*
 * Holds one page of resume points together with page number, counts, success flag and transaction
 * ID.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points

data class AllResumePointsResponse(
    val numResumePoints: Int,
    val numTotalResumePoints: Int,
    val pageNum: Int,
    val resumePoints: List<ResumePoint>,
    val success: Boolean,
    val transactionID: String,
    val videoList: List<Any>
)
