/*
 * Declares a ContinueWatchingAdapter class with no body or supertype.
 */
package com.selvotra.mtodplay.ui.adapters

class ContinueWatchingAdapter
