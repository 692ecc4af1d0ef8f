/*
 * Carries the position of the clicked item; equality is by identity, not value.
 */
package com.selvotra.mtodplay.messages

class SeasonSelectorItemClicked(val position: Int)
