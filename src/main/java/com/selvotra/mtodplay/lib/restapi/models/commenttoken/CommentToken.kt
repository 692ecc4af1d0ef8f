/*
 * Models a response that pairs a Data payload with an Err and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.commenttoken

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class CommentToken(val data: Data, val err: Err, val success: Boolean)
