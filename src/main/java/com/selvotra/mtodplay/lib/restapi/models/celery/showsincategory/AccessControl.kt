/*
 * Immutable access-control pair: allow accepts any type, notAllow holds strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.showsincategory

data class AccessControl(
    val allow: Any,
    val notAllow: List<String>
)
