/*
 * Reply to an add-history request: Boolean data, error details and success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.addhistory

import com.selvotra.mtodplay.lib.restapi.models.halogen.ErrBadMsg

data class AddHistoryResponse(
    val data: Boolean,
    val err: ErrBadMsg,
    val success: Boolean
)
