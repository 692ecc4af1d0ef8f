/*
 * Pairs an allow value of any type with a list of disallowed strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.popularshow

data class AccessControl(
    val allow: Any,
    val notAllow: List<String>
)
