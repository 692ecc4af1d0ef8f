/*
 * Subclassing TypeReference keeps the Errors type available at runtime for Jackson reads.
 */
package com.selvotra.mtodplay.ui.viewmodels

import com.fasterxml.jackson.core.type.TypeReference
import com.github.jasminb.jsonapi.models.errors.Errors

class UserViewModelForgotPasswordErrors : TypeReference<Errors>()
