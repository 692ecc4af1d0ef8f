/*
 * Passes the Errors target type to Jackson readers through a TypeReference subclass.
 */
package com.selvotra.mtodplay.ui.viewmodels

import com.fasterxml.jackson.core.type.TypeReference
import com.github.jasminb.jsonapi.models.errors.Errors

class UserViewModelLogInErrors : TypeReference<Errors>()
