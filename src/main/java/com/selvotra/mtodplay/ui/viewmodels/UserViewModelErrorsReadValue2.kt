/*
 * A second TypeReference for Errors, letting Jackson deserialize a JSON:API error payload.
 */
package com.selvotra.mtodplay.ui.viewmodels

import com.fasterxml.jackson.core.type.TypeReference
import com.github.jasminb.jsonapi.models.errors.Errors

class UserViewModelErrorsReadValue2 : TypeReference<Errors>()
