/*
 * Carries an optional favorite flag for a show, compared by value.
 */
package com.selvotra.mtodplay.lib

data class SonicShowStateOverride (val isFavorite: Boolean?)
