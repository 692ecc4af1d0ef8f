/*
 * Navigation message that identifies a collection by its alias string alone.
 */
package com.selvotra.mtodplay.messages

data class GoToShowCollection(val collectionAlias: String)
