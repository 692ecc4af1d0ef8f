/*
 * Carries an optional favorite flag and play position, compared by value.
 */
package com.selvotra.mtodplay.lib

data class SonicVideoStateOverride (val isFavorite:Boolean?, val playPosition : Long?)
