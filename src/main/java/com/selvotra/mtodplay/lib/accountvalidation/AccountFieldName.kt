/*
 * Names the form field that a FormProblem is reported against.
 */
package com.selvotra.mtodplay.lib.accountvalidation

enum class AccountFieldName {
    EMAIL,
    PASSWORD,
    NEW_PASSWORD,
    CONFIRM_NEW_PASSWORD,
}
