package com.selvotra.mtodplay.ui.fragments.casting.implementation

import android.os.Bundle
import android.view.View
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import java.lang.ref.WeakReference

/**
 * Implementation of [ICastSupportFragmentImpl], for use with a [CastSupportFragment]. Hides the
 * Google Cast buttons of the owning fragment in [BelsarioCastSupportFragmentImpl.onActivityCreated].
 *
 * @param castSupportFragment reference to the [CastSupportFragment] that owns this [ICastSupportFragmentImpl]
 */
class BelsarioCastSupportFragmentImpl(castSupportFragment: CastSupportFragment) : ICastSupportFragmentImpl {

    /**
     * A weak reference, so the impl does not keep the fragment alive. When get() returns null,
     * hiding is skipped.
     */
    private val castSupportFragmentWeakRef = WeakReference(castSupportFragment)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        castSupportFragmentWeakRef.get()?.run {
            val castButtons = getMediaRouteButtons()

            //Hide existing Google Cast buttons on any screens that use them.
            castButtons.forEach { castButton ->
                castButton.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is needed here. The buttons stay GONE from onActivityCreated, and this impl neither
     * listens for availability events nor reads the stored preference.
     */
    override fun onStart() {
        //no-op
    }

    override fun onStop() {
        //no-op
    }

    override fun onResume() {
        //no-op
    }

    override fun onDestroy() {
        // Clearing the reference means any later get() returns null.
        castSupportFragmentWeakRef.clear()
    }
}
