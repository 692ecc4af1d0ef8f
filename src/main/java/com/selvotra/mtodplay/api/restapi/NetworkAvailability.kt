/*
 * Holds whether the network is currently reachable.
 */
package com.selvotra.mtodplay.api.restapi

data class  NetworkAvailability (val available: Boolean)
