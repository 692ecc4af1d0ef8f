/*
 * Common contract for casting backends: listener lifecycle, remote loading, smart play, stopping
 * and teardown.
 */
package com.selvotra.mtodplay.ui.video.casting.implementation

interface ICastingSupportImpl {

    fun registerCastingStateListener()
    fun unregisterCastingStateListener()
    fun tearDown()
    fun loadRemoteMedia(position: Long, autoPlay: Boolean)
    fun smartPlay(position: Long): Boolean
    fun stopCasting()
    
}
