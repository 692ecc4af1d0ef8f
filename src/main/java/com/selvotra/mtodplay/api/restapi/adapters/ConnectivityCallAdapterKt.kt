@file:JvmName("ConnectivityCallAdapterKt")

package com.selvotra.mtodplay.api.restapi.adapters

/**
 * In milliseconds; it is read at each retry, so a change applies to later retries.
 */
var RETRY_TIME = 5000L // how long to wait before retying api calls
