/*
 * A no-argument callback that calls ensureParametersAreFull on the listener's fragment.
 */
package com.selvotra.mtodplay.ui.fragments

class PlayerEventListenerOnPlayerErrorAction(private val listener: VideoFragment.PlayerEventListener) :
    () -> Unit {
    override fun invoke() {
        listener.fragment.ensureParametersAreFull()
    }
}
