/*
 * Serializable navigation message holding one Article, which is itself Serializable.
 */
package com.selvotra.mtodplay.messages

import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article

import java.io.Serializable

data class GoToPhotoGalleryFragment(val article: Article): Serializable
