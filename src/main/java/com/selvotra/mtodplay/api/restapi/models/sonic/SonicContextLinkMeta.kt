package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * The meta block of a context link's linkedContent relationship. Nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SonicContextLinkMeta : Serializable
