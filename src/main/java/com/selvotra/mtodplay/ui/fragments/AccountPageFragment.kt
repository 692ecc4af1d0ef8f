/*
 * Shows the account screen: the user's email, subscription price and renewal date, a
 * password-change button and a toolbar whose up arrow runs the activity's back handling.
 * onCreateView inflates and binds the views and wires the listeners. onActivityCreated then
 * fetches view models scoped to the host activity and attaches observers tied to the view
 * lifecycle, so the views exist before any observer fires. The password button touches a view
 * model only when tapped, after both callbacks have run.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.billing.BillingCore
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.deeplinkCampaignConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkDiscoverCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkPromoConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkVideoShowCheck
import com.selvotra.mtodplay.ui.extensions.observeOnce
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.SubscriptionViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class AccountPageFragment : CastSupportFragment() {

    companion object {
        fun newInstance() = AccountPageFragment()
    }

    internal lateinit var mtodConfigViewModel: MtodConfigViewModel

    internal lateinit var subscriptionSummary: TextView
    internal lateinit var subscriptionViewModel: SubscriptionViewModel
    private lateinit var userViewModel: UserViewModel

    private lateinit var emailTv: TextView
    private lateinit var subscriptionHeader: View
    private lateinit var subscriptionRenewal: TextView
    private lateinit var mediaRouteButton: MediaRouteButton

    /**
     * Returns the button bound in onCreateView, so it is only valid once the view has been
     * created.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> = listOf(mediaRouteButton)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.account_page_fragment, container, false)
        mediaRouteButton = root.findViewById(R.id.media_route_button)
        emailTv = root.findViewById(R.id.emailTv)
        subscriptionHeader = root.findViewById(R.id.subscription_header)
        subscriptionSummary = root.findViewById(R.id.subscription_summary)
        subscriptionRenewal = root.findViewById(R.id.subscription_renewal)
        // The host must be an AppCompatActivity or this cast throws; the toolbar setup below
        // depends on it.
        val appCompatActivity = activity as AppCompatActivity
        val updatePasswordButton = root.findViewById<MaterialButton>(R.id.updatePasswordButton)
        // Each tap reads the config once, through an observer tied to the view lifecycle.
        updatePasswordButton.setOnClickListener { view ->
            mtodConfigViewModel.getMtodConfig().observeOnce(viewLifecycleOwner) { mtodConfig ->
                // Password changes are blocked while the kill switch is on
                if (mtodConfigViewModel.getIsKillSwitchEnabled()) {
                    // The dialog appears only when a fragment manager is available, and turning
                    // off cancelability keeps back presses and outside touches from dismissing it.
                    fragmentManager?.let {
                        SimpleAlertDialog.newInstance(mtodConfig.text.generalAlertTitle, mtodConfig.text.generalAlertText).apply {
                            isCancelable = false
                        }.show(it, "kill_switch_feature_alert_dialog")
                    }
                } else {
                    try {
                        Navigation.findNavController(view).navigate(R.id.updatePasswordFragment)
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
        }
        val toolbar = root.findViewById<Toolbar>(R.id.toolBar)
        appCompatActivity.setSupportActionBar(toolbar)
        val actionBar = appCompatActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty string clears the default title text from the action bar.
        actionBar?.title = ""
        toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
        // Logged each time the view is created, so coming back to a recreated view records another
        // Account page view.
        AnalyticsManager.trackContentView(AnalyticsManager.PageName.Account)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Using the activity as the owner shares these view model instances with other
            // fragments hosted by the same activity.
            mtodConfigViewModel = ViewModelProvider(it).get(MtodConfigViewModel::class.java)
            userViewModel = ViewModelProvider(it).get(UserViewModel::class.java)
            subscriptionViewModel = ViewModelProvider(it).get(SubscriptionViewModel::class.java)
        }

        // A null user leaves whatever email text is already shown.
        userViewModel.localUser.observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                emailTv.text = it.email
            }
        })
        // A null or blank date hides the renewal line; otherwise the date is inserted into the
        // renews_on_date string, for example a value of "12 May" fills its placeholder.
        subscriptionViewModel.getSubscriptionRenewalDate().observe(viewLifecycleOwner, { renewalDate ->
            if (renewalDate.isNullOrBlank())
                subscriptionRenewal.visibility = View.GONE
            else
                subscriptionRenewal.text = getString(R.string.renews_on_date, renewalDate)
        })
        subscriptionViewModel.connectToBilling().observe(viewLifecycleOwner, Observer {
            // Price details are requested only after the billing client reports READY; any other
            // state leaves the summary view as it is.
            if (it == BillingCore.ClientState.READY) {
                subscriptionViewModel.getSubscriptionPriceDetails().observe(viewLifecycleOwner, Observer { priceDetails ->
                    if (priceDetails.isNullOrBlank())
                        subscriptionSummary.visibility = View.GONE
                    else
                        subscriptionSummary.text = priceDetails
                })
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the four deep-link checks run in this order.
        deeplinkDiscoverCheck()
        deeplinkCampaignConfigCheck()
        deeplinkPromoConfigCheck()
        deeplinkVideoShowCheck()
    }
}
