package com.selvotra.mtodplay.ui.fragments.casting

import android.os.Bundle
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.fragments.ReloadableFragment
import com.selvotra.mtodplay.ui.fragments.casting.implementation.ICastSupportFragmentImpl
import com.selvotra.mtodplay.ui.fragments.casting.implementation.BelsarioCastSupportFragmentImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tv.belsario.api.RemoteButton

/**
 * Abstract Fragment class for handling Chromecast state. This class should be extended in order to
 * give a fragment the necessary stub implementation to provide Cast Support.
 */
abstract class CastSupportFragment : ReloadableFragment() {
    /**
     * The concrete implementation of [ICastSupportFragmentImpl] is set in [onCreate].
     */
    private lateinit var castSupportFragmentImpl: ICastSupportFragmentImpl

    /**
     * Empty subclass of [Any] for empty event bus to allow sub classes to call register...
     * register needs a[Subscribe] annotated method in order to work so this lets us not
     * annotate any methods in this class
     */
    class DummyEventBus

    /**
     * onCreate must assign the impl before any other lifecycle callback runs, since each one uses
     * the lateinit field and would throw if it were still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Always use the Belsario impl.
        castSupportFragmentImpl = BelsarioCastSupportFragmentImpl(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        castSupportFragmentImpl.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Need to capture clicks for belsario ui end button in order to stop the app from launching PIP

        view.findViewById<RemoteButton>(R.id.belsario_remote_button)?.let { remoteButton ->
            remoteButton.setOnClickListener {
                // The flag is stored before click() so it is already written if the click leads to
                // a pause.
                SharedPrefsHandler(view.context).doNotEnterPipOnNextPause()
                remoteButton.click()
            }
        }
        view.findViewById<RemoteButton>(R.id.belsario_remote_button_white)?.let { remoteButton ->
            remoteButton.setOnClickListener {
                SharedPrefsHandler(view.context).doNotEnterPipOnNextPause()
                remoteButton.click()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // register() requires at least one @Subscribe method on this class, which dummyEventBus
        // supplies. Registering the same subscriber twice throws, so every register here must be
        // matched by the unregister in onStop.
        EventBus.getDefault().register(this)
        castSupportFragmentImpl.onStart()
    }

    override fun onResume() {
        super.onResume()
        castSupportFragmentImpl.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the register in onStart, so the fragment receives no events while stopped.
        EventBus.getDefault().unregister(this)
        castSupportFragmentImpl.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        castSupportFragmentImpl.onDestroy()
    }

    /**
     * Implement this function to pass [MediaRouteButton] elements on which to set the Cast button.
     *
     * @return List of [MediaRouteButton] elements used as Cast buttons
     */
    abstract fun getMediaRouteButtons(): List<MediaRouteButton>

    /**
     * Function required by [EventBus].
     */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun dummyEventBus(dummyEventBus: DummyEventBus) {}
}
