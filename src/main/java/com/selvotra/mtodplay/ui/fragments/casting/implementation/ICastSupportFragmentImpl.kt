package com.selvotra.mtodplay.ui.fragments.casting.implementation

import android.os.Bundle

/**
 * All methods that exist in [CastSupportFragment] so that we can implement the functionality in
 * a different class.
 *
 * Specifically, we don't need all of this functionality if we are only using Belsario as a cast
 * solution and so this interface along with [BelsarioCastSupportFragmentImpl] is to prevent code being
 * executed that isn't needed.
 */
interface ICastSupportFragmentImpl {
    /**
     * Each method is invoked from the matching CastSupportFragment callback, after that callback's
     * super call.
     */
    fun onActivityCreated(savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onStop()
    fun onDestroy()
}
