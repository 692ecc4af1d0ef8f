package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("article")
class SonicArticle : SonicBase() {
    var description: String? = null
}
