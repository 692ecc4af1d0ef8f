package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.viewmodels.CampaignViewModel
import com.selvotra.mtodplay.ui.viewmodels.CampaignViewModel.Companion.CampaignConfigResponse
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

/**
 * A campaign's or promo's modal screen, filled from the campaign config of the user's country:
 * the main call to action signs up (a promo follows its configured deep link), the secondary one
 * logs in.
 */
class CampaignFragment : Fragment() {

    var isPromo = false
    var campaignConfigId: String = ""
    var campaignConfigResponse: CampaignConfigResponse? = null
    var hasInvalidCampaignError = false
    var hasUserLocation = false

    lateinit var userViewModel: UserViewModel
    private lateinit var campaignViewModel: CampaignViewModel
    private var campaignConfigLiveData: LiveData<*>? = null

    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.campaign_fragment, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            CampaignFragmentArgs.fromBundle(it).let { args ->
                campaignConfigId = args.campaignConfigId
                isPromo = args.isPromo
            }
        }

        val activity = requireActivity()
        userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)
        campaignViewModel = ViewModelProvider(activity).get(CampaignViewModel::class.java)
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, CampaignBackPressedCallback(this, true))

        rootView.findViewById<View>(R.id.close_button).setOnClickListener { activity.onBackPressed() }

        userViewModel.userIp.observe(viewLifecycleOwner, CampaignLocationChangeObserver(this))
        userViewModel.userLocation.observe(viewLifecycleOwner) { countryCode ->
            campaignConfigLiveData?.removeObservers(viewLifecycleOwner)
            campaignConfigLiveData = campaignViewModel.getCampaignConfig(campaignConfigId, countryCode ?: "").also { liveData ->
                liveData.observe(viewLifecycleOwner) { response ->
                    showCampaign(response)
                }
            }
        }
    }

    private fun showCampaign(response: CampaignConfigResponse?) {
        campaignConfigResponse = response
        val modalScreen = response?.parsedConfigResponse?.modalScreen
        if (modalScreen == null) {
            // getCampaignConfig posts null while a new request runs; a failed one ends with null too
            if (response != null) showInvalidCampaign()
            return
        }
        hasInvalidCampaignError = false
        val campaignId = response.sonicCampaignId.firstOrNull() ?: ""

        rootView.findViewById<TextView>(R.id.header_title_tv).text = modalScreen.headerTitle
        rootView.findViewById<TextView>(R.id.header_description_tv).text = modalScreen.headerDescription
        rootView.findViewById<TextView>(R.id.action_description_tv).text = modalScreen.actionDescription
        rootView.findViewById<View>(R.id.close_button).visibility =
            if (modalScreen.isDismissButtonVisible) View.VISIBLE else View.GONE

        rootView.findViewById<MaterialButton>(R.id.main_cta_btn).apply {
            text = modalScreen.mainCTA
            setOnClickListener(CampaignModalPromoClickListener(modalScreen, this@CampaignFragment, campaignId))
        }
        rootView.findViewById<TextView>(R.id.secondary_btn).apply {
            text = modalScreen.actionText
            setOnClickListener(CampaignModalLoginClickListener(modalScreen, this@CampaignFragment, campaignId))
        }

        rootView.findViewById<ImageView>(R.id.logo_imageView).loadImage(modalScreen.images.logoURL)
        context?.let {
            Utils.loadOnBoardingBackground(it, rootView.findViewById(R.id.background_image), R.drawable.landing_page,
                modalScreen.images.imagePhone, modalScreen.images.imageTablet,
                it.resources.getInteger(R.integer.splash_background_upgrade_fade_in_time))
        }
    }

    private fun showInvalidCampaign() {
        hasInvalidCampaignError = true
        SimpleAlertDialog.showSimpleAlertDialog(
            parentFragmentManager,
            getString(R.string.error_whoops),
            getString(R.string.validate_campaign_error_general),
            onPositiveSelection = { activity?.onBackPressed() }
        )
    }
}
