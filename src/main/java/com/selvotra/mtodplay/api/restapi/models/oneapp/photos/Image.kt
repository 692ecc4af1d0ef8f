package com.selvotra.mtodplay.api.restapi.models.oneapp.photos

import java.io.Serializable

data class Image(
        val url: String
) : Serializable
