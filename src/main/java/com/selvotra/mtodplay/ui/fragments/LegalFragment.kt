/*
 * Shows a screen of legal links: it inflates a view binding, wires the toolbar's navigation icon
 * to the host activity's back handling, and gives four buttons click handlers that each open a URI
 * from a string resource through an ACTION_VIEW intent. The binding exists only between
 * onCreateView and onDestroyView. onViewCreated stores the media route button before calling the
 * superclass, so getMediaRouteButtons can return it from that point on.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.LegalFragmentBinding
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment

/**
 * Legal fragment
 */
class LegalFragment : CastSupportFragment() {

    companion object {
        fun newInstance(): LegalFragment {
            return LegalFragment()
        }
    }

    private var _binding: LegalFragmentBinding? = null
    /**
     * Non-null view of _binding that throws NullPointerException if read before onCreateView or
     * after onDestroyView, so it may only be used while the fragment's view exists.
     */
    private val binding get() = _binding!!


    private lateinit var mediaRouteButton: MediaRouteButton

    private lateinit var toolbar: Toolbar

    private lateinit var privacyPolicyButton: Button

    private lateinit var ccpaButton: Button

    private lateinit var termOfUseButton: Button

    private lateinit var discoveryIncButton: Button

    /**
     * Reads a lateinit field, so a call before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> = listOf(mediaRouteButton)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = LegalFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself may live on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that getMediaRouteButtons already has a value if
        // the superclass asks for it during that call.
        mediaRouteButton = binding.mediaRouteButtonLayout.mediaRouteButton

        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.apply {
            setNavigationOnClickListener {
                // Does nothing when the fragment is detached, since activity is then null.
                activity?.onBackPressed() // Use hosting activity's inbuilt onBackPressed method
            }
            toolbar = this
        }

        privacyPolicyButton = binding.privacyPolicyButton.apply {
            setOnClickListener {
                // The flag is stored before startActivity because launching the viewer pauses the
                // host activity, so it is already saved when that pause happens; the three
                // handlers below repeat these steps and differ only in the URI string resource.
                val prefsHandler = SharedPrefsHandler(this.context)
                prefsHandler.doNotEnterPipOnNextPause()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_uri)))
                startActivity(browserIntent)
            }
        }

        ccpaButton = binding.ccpaButton.apply {
            setOnClickListener {
                val prefsHandler = SharedPrefsHandler(this.context)
                prefsHandler.doNotEnterPipOnNextPause()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ccpa_uri)))
                startActivity(browserIntent)
            }
        }

        termOfUseButton = binding.termsOfUseButton.apply {
            setOnClickListener {
                val prefsHandler = SharedPrefsHandler(this.context)
                prefsHandler.doNotEnterPipOnNextPause()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_uri)))
                startActivity(browserIntent)
            }
        }

        discoveryIncButton = binding.discoveryIncButton.apply {
            setOnClickListener {
                val prefsHandler = SharedPrefsHandler(this.context)
                prefsHandler.doNotEnterPipOnNextPause()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.discovery_inc_uri)))
                startActivity(browserIntent)
            }
        }
    }

    override fun getSelfNavDirections(): NavDirections? = null

}
