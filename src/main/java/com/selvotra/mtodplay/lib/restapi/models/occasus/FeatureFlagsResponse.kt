/*
 * Holds two required on/off flags read from a REST response.
 */
package com.selvotra.mtodplay.lib.restapi.models.occasus

data class FeatureFlagsResponse(
    val alertCenter: Boolean,
    val frontPorch: Boolean,
)
