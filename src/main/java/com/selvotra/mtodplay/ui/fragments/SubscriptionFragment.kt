/*
 * Runs the subscription screen, which decides from the user's server profile and Google Play
 * billing state whether to start the app, let the user explore for free, or show plans to buy, and
 * which turns a finished Play purchase into a server-side subscription. Control starts with the
 * one-time check in onStart and runs into performEntitlementCheck, then processGoogleSubs or
 * performActionForState, which looks up the action for a SubscriptionState in stateToActionMap.
 * Plans are server price plans matched to Play SKU details by store id, held in
 * subscriptionContents and drawn by the adapter. Purchase results come back through
 * purchasesUpdatedListener, which is handed to the subscription view model in onActivityCreated.
 * Plan selections and explore requests arrive over EventBus only while the fragment is started.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.Constants
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.LegalUtils
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.billing.BillingCore
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.APIConstants
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCampaign
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.SubscribeRequest
import com.selvotra.mtodplay.billing.SubscriptionUtils
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.messages.GoToGooglePlaySubscriptions
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.messages.RequestExploreForFreeSession
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.extensions.restartApp
import com.selvotra.mtodplay.ui.viewmodels.CampaignViewModel
import com.selvotra.mtodplay.ui.viewmodels.LegalTermsViewModel
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.SelectPlanDisclaimerViewModel
import com.selvotra.mtodplay.ui.viewmodels.SplashPageViewModel
import com.selvotra.mtodplay.ui.viewmodels.SubscriptionViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

//class that observes the google billing from the subscription's ViewModel
class SubscriptionFragment : ReloadableFragment() {
    /**
     * Activity-scoped and assigned in onActivityCreated. It owns the billing connection, the Play
     * subscription lookups, launching purchases and sending them to the server, so no billing call
     * here works before that method has run.
     */
    internal lateinit var subscriptionViewModel: SubscriptionViewModel
    internal lateinit var mtodConfigViewModel: MtodConfigViewModel
    internal lateinit var userViewModel: UserViewModel
    private lateinit var splashPageViewModel: SplashPageViewModel
    internal lateinit var legalViewModel: LegalTermsViewModel
    internal lateinit var campaignViewModel: CampaignViewModel
    private lateinit var selectPlanDisclaimerViewModel: SelectPlanDisclaimerViewModel
    private lateinit var recyclerView : RecyclerView
    internal lateinit var rootView: View
    internal lateinit var toolBar: Toolbar
    private lateinit var progressBar: ContentLoadingProgressBar
    private lateinit var underlay: View
    /**
     * Set by processSelectedSubscription just before purchasePlan reads it. While it is null,
     * purchasePlan launches nothing.
     */
    private var chosenPlan : SubscriptionUtils.SubscriptionPair? = null
    /**
     * Comes from the navigation arguments. When it is false and explore-for-free is enabled, the
     * no-subscription path sends the user exploring instead of showing plans, and a campaign with
     * exactly one plan goes straight to purchase.
     */
    private var shouldDisplaySelectPlans = false
    /**
     * When true, and the screen is being shown, updateSubscriptionUI makes the resubscribe prompt
     * visible.
     */
    internal var userHasExpiredSubscriptions = false

    /**
     * Starts as UNKNOWN and is changed only by performActionForState. The back handler finishes
     * the whole activity while it is still UNKNOWN.
     */
    private var subscriptionState = SubscriptionState.UNKNOWN

    /**
     * Mixed list of SubscriptionPair plan cards and one SubscriptionAdapter.LegalText entry. The
     * adapter holds this same list, so any change made here must be followed by
     * notifyDataSetChanged, and the grid's span lookup picks each row's width from the type of its
     * item.
     */
    internal val subscriptionContents: MutableList<Any> = mutableListOf()
    internal val subscriptionAdapter = SubscriptionAdapter(subscriptionContents)
    internal val subscriptionUtils: SubscriptionUtils by lazy { SubscriptionUtils() }
    /**
     * Server price plans that have a store id. Play SKUs and purchases are matched back to them by
     * inAppStoreId, both for analytics and to build SubscriptionPair entries.
     */
    internal val mtSubs: MutableList<SonicPricePlan> = mutableListOf()

    /**
     * Assigned when a profile is observed in showSubscriptionMenu. The purchase listener and
     * onActivityResult pass it to performEntitlementCheck, and like any lateinit it throws if read
     * before it is assigned.
     */
    internal lateinit var userProfile : SonicUser

    /**
     * Compared in onActivityResult, where a match restarts the app.
     */
    private val fixSubscriptionRequestCode = 12346

    // campaign the subscription page was opened for, if any
    internal var campaignId: String? = ""
    /**
     * Passed to the adapter, to the reload directions and to the home navigation. It is nulled
     * after a successful purchase and after an invalid-campaign dialog is dismissed.
     */
    internal var campaignConfigId: String? = ""

    /**
     * UNKNOWN has no entry, so performActionForState(UNKNOWN) would only record the state. For
     * example, NO_SUBS maps to SUBSCRIBE_REQUEST, which either starts exploring or shows the plan
     * menu. Both Google-purchase states map to the same server subscribe action.
     */
    private val stateToActionMap = mapOf(
        SubscriptionState.NO_SUBS to SubscriptionAction.SUBSCRIBE_REQUEST,
        SubscriptionState.INITIAL_GOOGLE_SUB_NO_MT_SUBS to SubscriptionAction.SUBSCRIBE_MT,
        SubscriptionState.GOOGLE_SUB_NO_MT_SUBS to SubscriptionAction.SUBSCRIBE_MT,
        SubscriptionState.MT_SUB to SubscriptionAction.START_APP
    )

    /**
     * Test switches that force branches below. This one makes getUnacceptedTerms fetch all terms.
     * The next ones make the purchase listener recheck entitlement whatever the result, make
     * performEntitlementCheck act as if the server has a subscription, force the resubscribe
     * prompt, and skip the direct start for server subscriptions.
     */
    private var testForceUserHasNotAgreedToTerms = false
    private var testForceUserAlreadyPurchasedSubscription = false
    private var testForceUserHasMTSub = false
    private var testForceUserHasHadSubscriptions = false
    private var testIgnoreMTSubs = false
    internal var testIgnoreGoogleSubs = false
    internal var testForceWorkingBilling = false

    // persist and retrieve these values so that they survive being forced out to Google Play
    internal var testAccountHold = false
    /**
     * When set, handleAccountHold clears testAccountHold, so the next entitlement check no longer
     * treats the account as on hold.
     */
    private var testAccountHoldPretendBillingFixed = false
    internal var testPaused = false
    private var testPausedPretendBillingFixed = false

    internal var testFailToConnectToBilling = false

    /**
     * Makes processSubscriptionState take the Apple billing-retry path at once, and keeps
     * performEntitlementCheck from starting the app directly.
     */
    internal var testApplePaused = false

    /**
     * Receives the outcome of launchBillingFlow. With the test switch set, it ignores the result
     * and re-reads Google subscriptions before checking entitlement again. Otherwise an OK result
     * turns the purchases into server subscriptions and other codes become alerts.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (testForceUserAlreadyPurchasedSubscription) {
            subscriptionViewModel.refreshUserSubscriptionsFromGoogle()
            performEntitlementCheck(userProfile)
        } else {
            if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
                // purchased succeed
                purchases?.apply {
                    // Runs before the campaign values are cleared below, so the subscribe request
                    // still carries the campaign code the purchase was made under.
                    consumeGooglePurchases(this, campaignId)

                    // annul the campaign ID after using it
                    campaignConfigId = null
                    campaignId = null
                    // Removes the copy saved by processSelectedSubscription, so onActivityCreated
                    // will not bring the campaign back on a later visit.
                    context?.apply {
                        val sharedPrefsHandler = SharedPrefsHandler(this)
                        sharedPrefsHandler.clearUnclaimedCampaignId()
                    }

                    AnalyticsManager.trackPurchaseSubscriptionPlan(this.toString())

                    // Analytics are sent only for purchases whose sku matches a server plan's
                    // inAppStoreId. A purchase with no matching plan is skipped here, although it
                    // was still passed to consumeGooglePurchases above.
                    for (p in this) {
                        mtSubs.find { it.inAppStoreId == p.sku }?.let { sub ->
                            val planAmount = subscriptionUtils.getHumanReadablePrice(sub)

                            AnalyticsManager.trackCheckoutButtonTapped(
                                sub.id,
                                planAmount
                            )

                            AnalyticsManager.startQueuingAdobeEvents()
                            AnalyticsManager.trackPurchaseConfirmed(
                                p.orderId,
                                sub.id,
                                planAmount
                            )
                        }
                    }
                }
            } else if (activity != null) {
                // Reached for every response other than OK, and only while an activity is
                // attached, because the alerts need parentFragmentManager and string resources.
                when (result!!.responseCode) {
                    BillingClient.BillingResponseCode.USER_CANCELED -> {

                        SimpleAlertDialog.showSimpleAlertDialog(
                            parentFragmentManager,
                            null,
                            getString(R.string.subscription_needed)
                        )
                    }
                    // The user already owns the item, so the Google subscriptions are re-read and
                    // entitlement is checked again instead of reporting a failure.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Timber.w("Google says the user is already subscribed")
                        AnalyticsManager.trackCheckoutButtonTapped()
                        subscriptionViewModel.refreshUserSubscriptionsFromGoogle()
                        performEntitlementCheck(userProfile)
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        Timber.e("purchase error")
                        AnalyticsManager.trackCheckoutButtonTapped()

                        SimpleAlertDialog.showSimpleAlertDialog(
                            parentFragmentManager,
                            null,
                            getString(R.string.subscription_failed_invalid)
                        )
                    }
                    else -> {
                        // use this to account for all fall-through error cases. Catchall
                        val responseCode = result.responseCode
                        Timber.e("purchase unsuccessful (response code $responseCode)")

                        SimpleAlertDialog.showSimpleAlertDialog(
                            parentFragmentManager,
                            null,
                            getString(R.string.subscription_error_unknown)
                        )
                    }
                }
            }
        }
    }

    /**
     * With the test switch set, all terms are requested, so the terms flow runs even for a user
     * who has already agreed.
     */
    internal fun getUnacceptedTerms() {
        if (testForceUserHasNotAgreedToTerms) {
            legalViewModel.getAllTerms()
        } else {
            legalViewModel.getUnacceptedTerms()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

        Timber.v("XYZ: onStart()")
        userViewModel.userIp.observe(viewLifecycleOwner) {
            Timber.v("XYZ: onStart(), userIp: $it")
            if (it == null) {
                userViewModel.refreshUserIp()
            }
        }
        // The entitlement check starts when the screen is first shown: terms, then the
        // refreshed profile, then performEntitlementCheck.
        if (!entitlementCheckStarted) {
            // The flag is set before the observer is added, so a later onStart, such as after
            // coming back from Google Play, does not start a second check. The flag is never reset
            // in this class, so the check runs once per fragment instance.
            entitlementCheckStarted = true
            userViewModel.userIp.observe(viewLifecycleOwner, OnStartObserver(this))
        }
    }

    private var entitlementCheckStarted = false

    override fun onResume() {
        super.onResume()

        // if the CampaignConfigId was saved to persist using the SharedPrefsHandler, get it (and remove it)
        val campaignToken = SharedPrefsHandler(context).getAndClearCampaignConfigId()

        if (!campaignToken.isNullOrEmpty()) {
            userViewModel.userLocation.observe(viewLifecycleOwner) { countryCode ->
                observeValidateCampaign(campaignToken, countryCode)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called over EventBus when a plan card is picked, and directly by
     * handleValidateCampaignSuccess for a campaign with a single plan. The billing flow starts
     * before analytics are sent.
     */
    @Subscribe
    fun processSelectedSubscription(sub: SubscriptionUtils.SubscriptionPair) {
        chosenPlan = sub
        purchasePlan()
        AnalyticsManager.trackSubscriptionPlanSelected(sub)

        // if it's from a campaignId, save it until it's claimed
        campaignId?.let {
            // Saving the campaign lets it survive leaving for the Play purchase screen.
            // onActivityCreated reads it back, and the purchase listener clears it after a
            // successful purchase.
            if (it.isNotBlank()) {
                SharedPrefsHandler(context).setUnclaimedCampaignId(it)
            }
        }
    }

    @Subscribe
    fun processExploreForFree(eff: RequestExploreForFreeSession) {
        exploreForFree(true)
    }

    /**
     * Reads the navigation arguments first, then lets a non-blank stored campaign replace the
     * argument. For example, argument "A" with stored "B" leaves campaignId as "B".
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.apply {
            val args = SubscriptionFragmentArgs.fromBundle(this)
            campaignId = args.campaignId
            campaignConfigId = args.campaignConfigId
            shouldDisplaySelectPlans = args.shouldDisplaySelectPlans

            subscriptionAdapter.campaignConfigId = campaignConfigId
        }

        // use a campaignId stored earlier, if any
        val sharedPrefsHandler = SharedPrefsHandler(context)
        val storedCampaignId = sharedPrefsHandler.getUnclaimedCampaignId()

        storedCampaignId?.let {
            if (it.isNotBlank()) {
                campaignId = it
            }
        }

        context?.apply {
            val legalUtils = LegalUtils()
            val termsBtn: CaseAdjustedMaterialButton = rootView.findViewById(R.id.terms_of_use)
            val policyBtn: CaseAdjustedMaterialButton = rootView.findViewById(R.id.privacy_policy)
            termsBtn.setOnClickListener(legalUtils.getOnClickTermsOfUse(this))
            policyBtn.setOnClickListener(legalUtils.getOnClickPrivacyPolicy(this))
        }

        // The view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity. The purchase listener is handed over here, before
        // any purchase can be launched.
        activity?.apply {
            subscriptionViewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
            subscriptionViewModel.purchasesUpdatedListener = purchasesUpdatedListener

            mtodConfigViewModel = ViewModelProvider(this).get(MtodConfigViewModel::class.java)
            // The kill switch's sign-up alert; its answer (3333) logs the user out.
            mtodConfigViewModel.getMtodConfig().observe(viewLifecycleOwner, MtodConfigObserver(mtodConfigViewModel, this@SubscriptionFragment))
            userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
            splashPageViewModel = ViewModelProvider(this).get(SplashPageViewModel::class.java)
            legalViewModel = ViewModelProvider(this).get(LegalTermsViewModel::class.java)
            campaignViewModel = ViewModelProvider(this).get(CampaignViewModel::class.java)
            selectPlanDisclaimerViewModel = ViewModelProvider(this).get(SelectPlanDisclaimerViewModel::class.java)

            (activity as AppCompatActivity).apply {
                // toolBar was assigned in onCreateView, which runs before onActivityCreated, so it
                // is ready here.
                setSupportActionBar(toolBar)

                supportActionBar ?.let {
                    it.setDisplayShowTitleEnabled(false)
                }
            }

            toolBar.setNavigationOnClickListener { activity?.onBackPressed() }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The forced hold and pause switches are read before any view exists, so the first
        // entitlement check already sees them.
        testAccountHold = SharedPrefsHandler(context).getForceAccountHold()
        testPaused = SharedPrefsHandler(context).getForcePaused()

        // While the state is UNKNOWN, back closes the activity. Otherwise the callback turns
        // itself off and dispatches back again so that the next handler runs. It stays off
        // afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (subscriptionState == SubscriptionState.UNKNOWN) {
                    activity?.finish()
                } else {
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.subscribe, container, false)

        // This assumes the layout gives the RecyclerView a GridLayoutManager. With a span count of
        // 2, two plan cards share a row and the legal text takes a full row.
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.adapter = subscriptionAdapter
            (it.layoutManager as GridLayoutManager).apply {
                // non-plan items take the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (subscriptionContents[position] is SubscriptionUtils.SubscriptionPair) 1 else spanCount
                }
            }
        }

        context?.apply {
            // The divider's direction follows the isPortrait resource: vertical spacing between
            // cards in portrait, horizontal spacing otherwise.
            val orientationIsPortrait = resources.getBoolean(R.bool.isPortrait)
            if (orientationIsPortrait) {
                recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
                    val myDrawable = resources.getDrawable(R.drawable.plan_card_spacer, theme)
                    setDrawable(myDrawable)
                })
            } else {
                recyclerView.addItemDecoration(
                    DividerItemDecoration(recyclerView.context, RecyclerView.HORIZONTAL).apply {
                        val myDrawable = resources.getDrawable(R.drawable.plan_card_spacer, theme)
                        setDrawable(myDrawable)
                    }
                )
            }
        }

        // These views are looked up once here. updateSubscriptionUI, onActivityCreated and the
        // back-button listener all rely on them afterwards.
        toolBar = rootView.findViewById(R.id.toolBar)
        progressBar = rootView.findViewById(R.id.progressBar)
        underlay = rootView.findViewById(R.id.underlay)

        rootView.findViewById<MaterialButton>(R.id.manage_subscription).setOnClickListener {
            openSubscriptionManager()
        }

        rootView.findViewById<CaseAdjustedMaterialButton>(R.id.effButton).setOnClickListener {
            exploreForFree(true)
        }

        return rootView
    }

    /**
     * A reload keeps the current campaign by passing both campaign ids to the reload action.
     */
    override fun getSelfNavDirections(): NavDirections =
        SubscriptionFragmentDirections.actionReloadSubscriptionFragment(
            campaignConfigId,
            campaignId
        )

    /**
     * true hides the content and shows the progress bar while work is pending. false shows the
     * content and the back arrow, shows the resubscribe prompt only for expired or forced
     * subscriptions, and starts loading the onboarding config for the user's country.
     */
    private fun updateSubscriptionUI(isHidden: Boolean) {

        if (isHidden) {
            recyclerView.visibility = View.GONE
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.terms_of_use).visibility = View.GONE
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.privacy_policy).visibility = View.GONE
            rootView.findViewById<AppCompatTextView>(R.id.resubscribe_prompt).visibility = View.GONE
            toolBar.visibility = View.GONE
            underlay.visibility = View.GONE
            progressBar.show()
        } else {
            recyclerView.visibility = View.VISIBLE
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.terms_of_use).visibility = View.VISIBLE
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.privacy_policy).visibility = View.VISIBLE
            toolBar.visibility = View.VISIBLE
            underlay.visibility = View.VISIBLE

            if (userHasExpiredSubscriptions || testForceUserHasHadSubscriptions) {
                rootView.findViewById<AppCompatTextView>(R.id.resubscribe_prompt).visibility = View.VISIBLE
            } else {
                rootView.findViewById<AppCompatTextView>(R.id.resubscribe_prompt).visibility = View.GONE
            }

            activity?.apply {
                (this as AppCompatActivity).supportActionBar ?.let {
                    //show back button
                    it.setDisplayHomeAsUpEnabled(true)
                }
            }

            progressBar.hide()

            // request the country code to load the onboarding config
            userViewModel.userLocation.observe(viewLifecycleOwner, Observer { countryCode ->
                observeOnboardingConfig(countryCode)
                // The default title is set only when there is no campaign, leaving the toolbar
                // title alone for campaign flows.
                if (campaignId == null) {
                    toolBar.findViewById<CaseAdjustedTextView>(R.id.toolBarTitle).text = context?.resources?.getString(R.string.choose_your_plan)
                }
            })
        }


    }

    /**
     * The LiveData sends a pair of campaign and error. Exactly one of them is used, chosen by
     * whether the campaign is non-null.
     */
    private fun observeValidateCampaign(campaignToken: String, countryCode: String) {
        // validate a campaign.
        // - on success, get the UI going with the plans and prices indicated in the campaign
        // - on failure, show the failure reason to the USER
        campaignViewModel.validateSonicCampaignCode(campaignToken, null, countryCode)
            .observe(viewLifecycleOwner) { (sonicCampaign, campaignError) ->

                if (sonicCampaign != null) { // SUCCESS
                    handleValidateCampaignSuccess(sonicCampaign)
                } else { // ERROR
                    handleValidateCampaignError(campaignError)
                }
            }
    }

    /**
     * Replaces mtSubs with the campaign's plans that have a store id, but only when the campaign
     * has price plans. It then connects to billing and loads the Play details for those ids. A
     * billing connection that is not ready, an empty id list or empty details all show the
     * no-plans dialog.
     */
    private fun handleValidateCampaignSuccess(validatedCampaign: SonicCampaign) {
        validatedCampaign.let { campaign ->
            campaign.pricePlans?.let { schedule ->
                mtSubs.clear()
                mtSubs.addAll(schedule.filter { !it.inAppStoreId.isNullOrEmpty() })
            }
        }

        val skuList = mtSubs.map { it.inAppStoreId ?: "" }

        // The list is cleared before loading, so plans from an earlier load are not shown next to
        // the campaign's plans.
        subscriptionContents.clear()
        subscriptionViewModel.connectToBilling().observe(viewLifecycleOwner) { result ->

            if (result != BillingCore.ClientState.READY) {
                //Warn user we cannot load the page at the moment
                showNoPlansAvailableDialog()
                return@observe
            }

            if (skuList.isEmpty()) {
                //Warn user we cannot load the page at the moment
                showNoPlansAvailableDialog()
                return@observe
            }

            updateSubscriptionUI(true)

            subscriptionViewModel.getAllGoogleSubscriptions(skuList).observe(viewLifecycleOwner) { productDetails: List<SkuDetails?>
                ->

                if (productDetails.isEmpty()) {
                    //Warn user we cannot load the page at the moment
                    showNoPlansAvailableDialog()
                    return@observe
                }

                // Only continues when every requested SKU came back. If any entry is null, this
                // observer does nothing more and the progress bar stays up.
                if (productDetails.none { productDetail -> productDetail == null }) {
                    val plans = productDetails.filterNotNull().map {
                        // Each returned SKU is paired with the server plan that has the same store
                        // id. The !! expects Play to return only SKUs that were asked for from
                        // mtSubs.
                        SubscriptionUtils.SubscriptionPair(
                            mtSubs.find { plan -> plan.inAppStoreId == it.sku }!!,
                            it
                        )
                    }

                    // A campaign with one plan, explore-for-free enabled and no request to show
                    // plans skips the menu and launches the purchase at once. Otherwise the plans
                    // are listed and the disclaimer is added after them.
                    val singlePlan = plans.singleOrNull()
                    if (!shouldDisplaySelectPlans && mtodConfigViewModel.getIsEffEnabled() && singlePlan != null) {
                        singlePlan.motorTrendSubscription.id.let { code ->
                            AnalyticsManager.trackSignUpForSonicUserSelectedSubscriptionPlan(plans, code)
                        }
                        AnalyticsManager.trackSubscriptionPlanSelected(singlePlan)
                        processSelectedSubscription(singlePlan)
                    }
                    else {

                        subscriptionContents.addAll(plans)

                        observeSelectPlanDisclaimer()
                    }
                }
            }
        }
    }

    /**
     * Adds the legal text after the plan cards, using the server disclaimer or the bundled string
     * if there is none. It then shows the content and refreshes the adapter over the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun observeSelectPlanDisclaimer() {

        selectPlanDisclaimerViewModel.getSelectPlanDisclaimer().observe(viewLifecycleOwner) { selectPlanDisclaimer ->
            subscriptionContents.add(SubscriptionAdapter.LegalText(selectPlanDisclaimer ?: (context?.resources?.getString(R.string.subscription_legal_text) ?: "")))

            updateSubscriptionUI(false)
            subscriptionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A geoblocked price plan gets its own message and every other error gets the general one.
     * Dismissing the dialog returns through onActivityResult with DISMISS_INVALID_CAMPAIGN_ERROR,
     * which drops the campaign and checks entitlement again.
     */
    private fun handleValidateCampaignError(campaignError: CampaignViewModel.Companion.CampaignErrorDetail) {
        val dialogTitle = resources.getString(R.string.pump_the_brakes)
        var errorMessage = resources.getString(R.string.validate_campaign_error_general)

        if (campaignError.errorType == CampaignViewModel.Companion.CampaignError.PRICE_PLAN_HAS_INCORRECT_MARKET_ID)
            errorMessage = resources.getString(R.string.validate_campaign_error_geoblocked)

        SimpleAlertDialog.showSimpleAlertDialog(
            parentFragmentManager,
            dialogTitle,
            errorMessage,
            false,
            this,
            Constants.RequestCodes.DISMISS_INVALID_CAMPAIGN_ERROR,
            null
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun observeOnboardingConfig(countryCode: String) {
        // A null config leaves the adapter as it was. A new config is passed in and the whole list
        // is redrawn.
        splashPageViewModel.getOnboardingConfig(countryCode).observe(viewLifecycleOwner) { onboardingConfig ->
            onboardingConfig?.let {
                subscriptionAdapter.setOnboardingConfig(it)
                subscriptionAdapter.notifyDataSetChanged()
            }
        }
    }



    /**
     * Hides the content first. If the server profile lists products, or the test switch forces
     * that, and no hold, pause or ignore switch is set, the user is marked as not exploring and
     * the app starts. Every other case waits for the user's IP and then checks Google
     * subscriptions.
     */
    internal fun performEntitlementCheck(userProfile: SonicUser) {
        updateSubscriptionUI(true)

        if (!userProfile.products.isNullOrEmpty() || testForceUserHasMTSub) {
            if (!testIgnoreMTSubs && !testAccountHold && !testPaused && !testApplePaused) {
                exploreForFree(false)
                performActionForState(SubscriptionState.MT_SUB)
            } else {
                // processGoogleSubs runs on every IP emission, including a null one, after a
                // refresh has been asked for.
                userViewModel.userIp.observe(viewLifecycleOwner) {
                    Timber.v("XYZ: onResume() --> userIp: $it")
                    if (it == null) {
                        userViewModel.refreshUserIp()
                    }
                    processGoogleSubs()
                }
            }
        } else {
            userViewModel.userIp.observe(viewLifecycleOwner) {
                Timber.v("XYZ: onResume() --> userIp: $it")
                if (it == null) {
                    userViewModel.refreshUserIp()
                }
                processGoogleSubs()
            }
        }
    }

    /**
     * Posting to the button queues the change on the UI thread, and the button shows only when
     * explore-for-free is enabled in the config.
     */
    private fun updateEffViews() {
        view!!.findViewById<CaseAdjustedMaterialButton>(R.id.effButton).post {
            view!!.findViewById<CaseAdjustedMaterialButton>(R.id.effButton).visibility = when (mtodConfigViewModel.getIsEffEnabled()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Shows the fix-subscription panel with the account-hold text. The button in that panel opens
     * the Play subscription manager through openSubscriptionManager.
     */
    private fun handleAccountHold() {
        if (testAccountHoldPretendBillingFixed) {
            testAccountHold = false
        }

        view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).post {
            view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).findViewById<AppCompatTextView>(R.id.pause_body).text =
                context?.getText(R.string.account_hold_explanation)
            view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).visibility =
                View.VISIBLE
        }

        updateEffViews()
    }

    /**
     * Same panel as the account hold, with the pause explanation instead.
     */
    private fun handleAccountPaused() {
        if (testPausedPretendBillingFixed) {
            testPaused = false
        }

        view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).post {
            view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).findViewById<AppCompatTextView>(R.id.pause_body).text =
                context?.getText(R.string.account_pause_explanation)
            view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).visibility =
                View.VISIBLE
        }

        updateEffViews()
    }

    /**
     * Only the Apple billing-retry pause code, compared as a string, gets the Apple-specific
     * message. Every other code, null included, gets the generic external message.
     */
    private fun handleExternalSubscriptionIssue(pauseCode: String?) {
        val pauseReason =
            if (pauseCode == APIConstants.ServerConstants.PauseCode.APPLE_BILLING_RETRY.toString())
                R.string.apple_pause_reason
            else
                R.string.external_pause_reason

        context?.let {
            // runOnUiThread lets this method be called off the main thread and still show the
            // dialog on it.
            activity?.runOnUiThread {
                SimpleAlertDialog.showSimpleAlertDialog(
                    parentFragmentManager,
                    getString(R.string.pump_the_brakes),
                    getString(pauseReason)
                )
            }
        }
    }

    /**
     * Checks, in this order, the forced Apple pause, a Play hold, a Play pause and a server
     * subscription whose status is PAUSED in any letter case. At the first match it shows the
     * issue when shouldShowIssueAlert says so, and otherwise sends the user exploring, then
     * returns. With no match the issue flags are reset and the state becomes NO_SUBS.
     */
    internal fun processSubscriptionState(userSubscriptions: List<SonicSubscription>) {
        // whether the alert for a subscription issue still has to be shown
        val shouldShowIssueAlert = IssueSeenCheck()

        // retrieve whether or not an alert has already been shown for this subscription issue
        val sharedPrefsHandler = SharedPrefsHandler(context)

        if (testApplePaused) {
            if (shouldShowIssueAlert(sharedPrefsHandler)) {
                handleExternalSubscriptionIssue(APIConstants.ServerConstants.PauseCode.APPLE_BILLING_RETRY.toString())
            }
            else {
                exploreForFree(true)
            }
            return
        }

        userSubscriptions.let { subs ->
            if (subs.isNotEmpty()) {

                if (subscriptionViewModel.isOnHold()) {
                    if (shouldShowIssueAlert(sharedPrefsHandler)) {
                        handleAccountHold()
                    }
                    else {
                        exploreForFree(true)
                    }
                    return
                }

                if (subscriptionViewModel.isPaused()) {
                    if (shouldShowIssueAlert(sharedPrefsHandler)) {
                        handleAccountPaused()
                    }
                    else {
                        exploreForFree(true)
                    }
                    return
                }

                subs.firstOrNull {
                    it.status.equals(APIConstants.ServerConstants.SubscriptionStatus.PAUSED.toString(), true)
                }?.let {
                    if (shouldShowIssueAlert(sharedPrefsHandler)) {
                        handleExternalSubscriptionIssue(pauseCode = it.pauseCode)
                    }
                    else {
                        exploreForFree(true)
                    }
                    return
                }

                // clear the flags, setting the requirement that this alert window will be shown again from the
                // beginning of the subscription process
                sharedPrefsHandler.resetSubscriptionIssuesSeen()

                // An ACTIVE server subscription with no Google purchase is only logged. The flow
                // still goes on to NO_SUBS.
                subs.firstOrNull {
                    it.status.equals(APIConstants.ServerConstants.SubscriptionStatus.ACTIVE.toString(), true)
                }?.let {
                    Timber.w("Google says we have no subscriptions, but Sonic says we do. Is user paying by non-Google means?")
                }
            }
        }

        // Also reached when the list is empty, which leads to explore-for-free or the plan menu.
        performActionForState(SubscriptionState.NO_SUBS)
    }

    /**
     * Once billing is ready, the user's Google purchases are consumed if there are any; otherwise
     * the server's subscriptions decide the state. A billing error shows Play services' own
     * dialog or an alert.
     */
    internal fun processGoogleSubs() {
        AnalyticsManager.trackLandOnSubscriptionPage()

        // Validate state of user's subscription: Google purchases first, then the server's
        subscriptionViewModel.connectToBilling().observe(viewLifecycleOwner, ClientStateObserver(this))
    }

    /**
     * Sends each returned request code to its follow-up: reconnect billing, log out after the
     * kill-switch alert, log out an existing Play subscriber, drop an invalid campaign and check
     * entitlement again, or restart the app. Other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.RequestCodes.FIX_BILLING_REQUEST_CODE) {
            subscriptionViewModel.reConnectToBilling()
        } else if (requestCode == Constants.RequestCodes.REQUEST_CODE_KILLSWITCH_ALERT_DISMISS) {
            EventBus.getDefault().post(LogOutRequest(false))
        } else if (requestCode == Constants.RequestCodes.REQUEST_CODE_EXISTING_GOOGLE_PLAY_SUBSCRIPTION) {
            logOutExistingGooglePlayUser()
        } else if (requestCode == Constants.RequestCodes.DISMISS_INVALID_CAMPAIGN_ERROR) {
            campaignConfigId = null
            campaignId = null
            performEntitlementCheck(userProfile)
        } else if (requestCode == fixSubscriptionRequestCode) {
            activity?.let {
                it.restartApp()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun logOutExistingGooglePlayUser() {

        // Navigates to the login screen once the logout LiveData emits, whatever value it carries.
        userViewModel.logUserOut().observe(viewLifecycleOwner, Observer {
            val direction = SubscriptionFragmentDirections.actionSubscriptionFragmentToLogInFragment()
            navigate(direction, this.activity)
        })}


    /**
     * The state is stored before the action runs, so the back handler sees it even if the action
     * navigates away. param is needed only for SUBSCRIBE_MT, where it must be a SubscribeRequest.
     */
    private fun performActionForState(newState: SubscriptionState, param: Any? = null) {
        subscriptionState = newState
        stateToActionMap[newState] ?. let { newAction ->
            when (newAction) {
                SubscriptionAction.SUBSCRIBE_REQUEST -> {
                    if (!shouldDisplaySelectPlans && mtodConfigViewModel.getIsEffEnabled()) {
                        exploreForFree(true)
                    } else {
                        showSubscriptionMenu()
                    }
                }
                SubscriptionAction.SUBSCRIBE_MT -> {
                    subscribeOnMotortrendSide(param as SubscribeRequest)
                }
                SubscriptionAction.START_APP -> {
                    goToHomeFragment()
                }
            }
        }
    }

    /**
     * Does nothing unless explore-for-free is enabled. true saves the exploring flag and goes
     * home. false clears the flag and resets the subscription-issue flags without navigating, and
     * the callers then start the app themselves.
     */
    internal fun exploreForFree(shouldExplore: Boolean) {
        if (mtodConfigViewModel.getIsEffEnabled()) {
            context?.let {
                val sharedPrefsHandler = SharedPrefsHandler(it)
                sharedPrefsHandler.setIsExploring(shouldExplore)

                if (!shouldExplore) {
                    sharedPrefsHandler.resetSubscriptionIssuesSeen()
                }
            }

            if (shouldExplore) {
                goToHomeFragment()
            }
        }
    }

    /**
     * Its positive button tries explore-for-free, which only navigates when that feature is
     * enabled.
     */
    internal fun showNoPlansAvailableDialog() {

        SimpleAlertDialog.showSimpleAlertDialog(
            parentFragmentManager,
            getString(R.string.subscription_error_no_plans_title),
            getString(R.string.subscription_error_no_plans),
            onPositiveSelection = {
                exploreForFree(true)
            }
        )
    }

    /**
     * The explore button's visibility follows each config emission. With a non-empty campaignId,
     * the campaign is validated once the country code is known. Otherwise the content is shown and
     * the profile is observed: the first observer stores userProfile and requests the unaccepted
     * terms.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showSubscriptionMenu() {



        AnalyticsManager.trackContentView(AnalyticsManager.PageName.Subscription)

        activity?.apply {
            //Get EFF Enabled
            ViewModelProvider(this).get(MtodConfigViewModel::class.java).let { mtodConfigViewModel ->
                mtodConfigViewModel.getMtodConfig().observe(viewLifecycleOwner) {
                    rootView.findViewById<CaseAdjustedMaterialButton>(R.id.effButton).visibility =
                        if (mtodConfigViewModel.getIsEffEnabled()) View.VISIBLE else View.GONE
                }
            }
        }

        // if we have a campaignId, make sure we get to that path
        if (campaignId != null && campaignId!!.isNotEmpty()) {
            userViewModel.userLocation.observe(viewLifecycleOwner, Observer { countryCode ->
                campaignId?.apply {
                    // we have a campaign ID. Thus, fork the flow to process that code's validation
                    observeValidateCampaign(this, countryCode)
                }
            })
        }
        else {
            updateSubscriptionUI(false)
            userViewModel.getProfile().observe(viewLifecycleOwner) { profile ->
                profile?.let {
                    userProfile = it
                    getUnacceptedTerms()
                }
            }
            // the server's plans that the store also sells make the menu
            userViewModel.getProfile().observe(viewLifecycleOwner, UserObserver(this))
        }
    }

    /**
     * Launches the Play purchase for the chosen plan's SKU and reports the plan id with its
     * readable price. The result arrives later in purchasesUpdatedListener.
     */
    private fun purchasePlan()
    {
        activity?.let { activity ->
            chosenPlan?.let {
                subscriptionViewModel.launchBillingFlow(activity, it.googleSubscription)

                val amount = subscriptionUtils.getHumanReadablePrice(it.motorTrendSubscription)
                val analyticsData = listOf(
                    Pair(
                        it.motorTrendSubscription.id,
                        amount
                    )
                )

                AnalyticsManager.trackPlanSelected(analyticsData)

                AnalyticsManager.trackCheckoutPageView(analyticsData)
            }
        }
    }

    /**
     * If every purchase is already acknowledged the app starts, and an empty list also counts,
     * since 0 equals 0. Otherwise each unacknowledged purchase that matches a server plan is sent
     * to the server and then acknowledged. For example, two purchases with one acknowledged give 1
     * ≠ 2, and only the other one is sent. With no matches the token is treated as taken, and the
     * user is alerted and moved to NO_SUBS.
     */
    internal fun consumeGooglePurchases(googlePurchases: List<Purchase>, campaignCode: String?) {
        val numAcknowledged = googlePurchases.filter { it.isAcknowledged }.size
        if (numAcknowledged == googlePurchases.size) {
            exploreForFree(false)
            performActionForState(SubscriptionState.MT_SUB)
        } else {
            // runBlocking holds the calling thread until the intersection and the requests below
            // have been issued.
            runBlocking {
                val pricePlanToPurchasePairs =
                    subscriptionUtils.getPurchasesIntersection(mtSubs, googlePurchases)

                if (!pricePlanToPurchasePairs.isNullOrEmpty()) {
                    for (pair in pricePlanToPurchasePairs) {
                        if (!pair.googlePurchase.isAcknowledged) {
                            performActionForState(
                                SubscriptionState.INITIAL_GOOGLE_SUB_NO_MT_SUBS,
                                SubscribeRequest.Builder()
                                    .planId(pair.sonicPricePlan.id)
                                    .campaignCode(campaignCode)
                                    .receipt(pair.googlePurchase.purchaseToken)
                                    .provider("Google")
                                    .build()
                            )

                            // Acknowledging is called right after the server request is started,
                            // before its LiveData reports a result.
                            subscriptionViewModel.acknowledgePurchase(pair.googlePurchase)
                        }
                    }
                } else {
                    SimpleAlertDialog.showSimpleAlertDialog(
                        parentFragmentManager,
                        getString(R.string.pump_the_brakes),
                        getString(R.string.subscription_token_already_taken_no_hint),
                        false,
                        this@SubscriptionFragment,
                        Constants.RequestCodes.REQUEST_CODE_EXISTING_GOOGLE_PLAY_SUBSCRIPTION,
                        null
                    )

                    performActionForState(SubscriptionState.NO_SUBS)
                }
            }
        }
    }

    /**
     * Hides the content, sends the purchase receipt to the server, and observes the reply against
     * the fragment itself rather than its view lifecycle. Success means the status is exactly
     * "ACTIVE", compared with letter case. Every error path ends in NO_SUBS after an alert.
     */
    private fun subscribeOnMotortrendSide(subscribeRequest: SubscribeRequest) {
        updateSubscriptionUI(true)

        subscriptionViewModel.subscribeGooglePurchaseWithMotortrend(subscribeRequest)
            .observe(this, Observer { (sonicSubscription, subscriptionErrorDetail) ->
                Timber.i("User subscription response received : status :: ${sonicSubscription?.status}")

                if (sonicSubscription != null && sonicSubscription.status == "ACTIVE") {
                    // Once user is subscribed to sonic, Update the user data from sonic
                    updateUserInfo()
                    exploreForFree(false)
                    performActionForState(SubscriptionState.MT_SUB)
                } else {
                    when (subscriptionErrorDetail.errorType) {
                        // The token is already tied to another account. The message includes the
                        // server's hint when there is one, and dismissing it returns with the
                        // request code that logs the user out.
                        SubscriptionViewModel.Companion.SubscriptionError.TOKEN_ALREADY_USED -> {
                            val message = subscriptionErrorDetail.hint?.let {
                                getString(
                                    R.string.subscription_token_already_taken,
                                    it
                                )
                            } ?: run {
                                getString(R.string.subscription_token_already_taken_no_hint)
                            }

                            SimpleAlertDialog.showSimpleAlertDialog(
                                parentFragmentManager,
                                getString(R.string.pump_the_brakes),
                                message,
                                false,
                                this@SubscriptionFragment,
                                Constants.RequestCodes.REQUEST_CODE_EXISTING_GOOGLE_PLAY_SUBSCRIPTION,
                                null
                            )

                            performActionForState(SubscriptionState.NO_SUBS)
                        }

                        SubscriptionViewModel.Companion.SubscriptionError.INVALID_PAYLOAD,
                        SubscriptionViewModel.Companion.SubscriptionError.PAYMENT_UNKNOWN_ERROR,
                        SubscriptionViewModel.Companion.SubscriptionError.PAYMENT_REFUSED,
                        SubscriptionViewModel.Companion.SubscriptionError.PAYMENT_CANCELLED -> {
                            SimpleAlertDialog.showSimpleAlertDialog(
                                parentFragmentManager,
                                getString(R.string.error_whoops),
                                getString(R.string.subscription_failed_invalid)
                            )

                            performActionForState(SubscriptionState.NO_SUBS)
                        }

                        else -> {
                            SimpleAlertDialog.showSimpleAlertDialog(
                                parentFragmentManager,
                                null,
                                getString(R.string.subscription_error_unknown)
                            )

                            performActionForState(SubscriptionState.NO_SUBS)
                        }
                    }
                }
            })
    }

    /**
     * The guard keeps this from touching userViewModel before onActivityCreated has assigned it.
     * The profile is fetched again in a coroutine by passing true to getProfile.
     */
    private fun updateUserInfo() {
        if (this::userViewModel.isInitialized) {
            AsyncHandler.launchExceptionSafeCoroutine {
                userViewModel.getProfile(true)
            }
        }
    }

    /**
     * Passes campaignConfigId to the main screen. After a successful purchase the listener has
     * already set it to null.
     */
    private fun goToHomeFragment() {
        activity?.let {
            navigate(
                SubscriptionFragmentDirections
                    .actionSubscriptionFragmentToMainFragment(
                        campaignConfigId = campaignConfigId
                    ),
                it
            )
        }
    }

    /**
     * Hides the fix-subscription panel and posts an event asking another component to open Google
     * Play's subscription page.
     */
    private fun openSubscriptionManager() {
        view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).post {
            view!!.findViewById<FrameLayout>(R.id.fix_subscription_parent).visibility = View.GONE
        }
        EventBus.getDefault().post(GoToGooglePlaySubscriptions())
    }

    /**
     * UNKNOWN holds until the first action. Every other value has an entry in stateToActionMap.
     */
    enum class SubscriptionState {
        UNKNOWN,
        NO_SUBS,
        INITIAL_GOOGLE_SUB_NO_MT_SUBS,
        GOOGLE_SUB_NO_MT_SUBS,
        MT_SUB
    }

    /**
     * Each action maps to one path: the plan menu or explore-for-free, the server subscribe call,
     * or navigation to the main screen.
     */
    enum class SubscriptionAction {
        SUBSCRIBE_REQUEST,
        SUBSCRIBE_MT,
        START_APP
    }
}
