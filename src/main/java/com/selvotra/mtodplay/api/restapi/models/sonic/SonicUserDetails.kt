/*
 * Registers the "userdetails" type with no fields beyond those inherited from SonicBase.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("userdetails")
class SonicUserDetails : SonicBase() {
}
