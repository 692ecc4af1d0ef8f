/*
 * Navigation message naming an article by slug; data class equality compares only that slug.
 */
package com.selvotra.mtodplay.messages

data class GoToArticleWebViewFragment(val slug: String)
