/*
 * Gives Jackson the full JSON:API Errors type as a TypeReference for deserialization.
 */
package com.selvotra.mtodplay.ui.viewmodels

import com.fasterxml.jackson.core.type.TypeReference
import com.github.jasminb.jsonapi.models.errors.Errors

class UserViewModelErrorsReadValue1 : TypeReference<Errors>()
