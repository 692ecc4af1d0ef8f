package com.selvotra.mtodplay.lib.restapi

/**
 * Holds whether the network is available.
 *
 * @param available True if network is available; false otherwise
 */
data class NetworkAvailability(val available: Boolean)
