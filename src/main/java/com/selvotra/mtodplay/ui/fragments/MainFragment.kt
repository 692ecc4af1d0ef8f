/*
 * Hosts six tab screens as child fragments in one container and switches between them from a
 * bottom navigation bar, showing one and hiding the rest so each keeps its state. On first
 * creation the children are built and added; on recreation they are found again by the same
 * string-resource tags, and the shown tab's tag travels through saved state. A feature flag picks
 * which bottom navigation view is used. A tab requested before that view exists is kept in
 * selectedTabId and applied by setBottomNav. For signed-in users an activity-level overlay asks
 * them to accept legal terms, chaining the user IP, profile and terms LiveData. Between onStart
 * and onStop the fragment also takes EventBus events that switch tabs, update the alerts badge and
 * mark the home tab active or inactive around video playback.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.appboy.Appboy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.LegalUtils
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicTerm
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.UpdateUserConsentRequest
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.messages.BrazeContentCardsUpdate
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.InAppPromoReceived
import com.selvotra.mtodplay.messages.NavRequest
import com.selvotra.mtodplay.messages.PiPModeChanged
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.deeplinkCampaignConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkDiscoverCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkPromoConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkVideoShowCheck
import com.selvotra.mtodplay.ui.video.pip.PipModes
import com.selvotra.mtodplay.ui.viewmodels.LegalTermsViewModel
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.viewmodels.FeatureFlagsViewModel
import com.selvotra.mtodplay.belsario.BelsarioManager
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * MainFragment - a dummy class to  be a parent of several tab fragments.
 */
class MainFragment : ReloadableFragment() {
    /**
     * The factory takes no arguments; the tab, genre and campaign options arrive in the arguments
     * bundle and are read as MainFragmentArgs.
     */
    companion object {
        fun newInstance() = MainFragment()
    }

    private lateinit var rootView: View

    /**
     * Set in onCreate, either created by initFragmentManager or looked up by tag in
     * restoreFragments, so every later callback can rely on them.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var searchFragment: SearchFragment
    private lateinit var showsFragment: ShowsFragment
    private lateinit var savedFragment: SavedFragment
    private lateinit var alertsFragment: AlertsFragment
    private lateinit var settingsFragment: SettingsFragment

    private lateinit var featureFlagsViewModel: FeatureFlagsViewModel
    /**
     * Stays false until the feature flag emits; a null emission keeps the last value.
     */
    private var isAlertCenterEnabled: Boolean = false

    /**
     * The child now shown; selectNavigationItem hides it before showing the next one, and its tag
     * is what onSaveInstanceState stores.
     */
    private lateinit var activeFragment: Fragment

    /**
     * The three views below are looked up only when the terms query returns a non-empty list.
     */
    lateinit var legalViewModel: LegalTermsViewModel
    lateinit var termsOfUse: View
    lateinit var privacyPolicy: View
    lateinit var acceptButton: View

    private lateinit var userViewModel: UserViewModel

    // Passes each requesting IP on to the smart play adapter
    private val spaIpObserver = Observer<String?> { ipAddress ->
        Timber.d("BELSARIO: set SPA IP")
        BelsarioManager.getInstance().smartPlayAdapter.requestingIp = ipAddress
    }

    // Set once the tab requested by the arguments has been applied
    private var activeTabArgApplied = false

    // Tab to select once the bottom nav has been set up
    private var selectedTabId = -1;

    // Set once the feature flags decide which bottom nav layout is used
    lateinit var bottomNavigation: BottomNavigationView

    // Saved state key of the switch that forces the legal terms dialog to show all terms
    private val TEST_FORCE_UNAGREED_TERMS = "TEST_FORCE_UNAGREED_TERMS"

    /**
     * When true, the legal overlay is fed every term instead of only the unaccepted ones; it
     * survives recreation through saved state and is cleared when the user taps accept.
     */
    var testForceUserHasNotAgreedToTerms = false


    /**
     * Child fragments are set up here so they exist before onActivityCreated and onViewCreated use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(savedInstanceState == null) {
            initFragmentManager()
        } else {
            // After recreation the FragmentManager has already brought the children back, so they
            // are looked up by tag instead of being added a second time.
            testForceUserHasNotAgreedToTerms = savedInstanceState.getBoolean(TEST_FORCE_UNAGREED_TERMS)
            restoreFragments(savedInstanceState)
        }

        // A campaign deep link is not valid for an already active user
        arguments?.let {
            val args = MainFragmentArgs.fromBundle(it)
            // A null or blank campaign id shows no dialog.
            args.campaignConfigId?.let { campaignConfigId ->
                if (campaignConfigId.isNotBlank()) {
                    SimpleAlertDialog.showSimpleAlertDialog(
                        parentFragmentManager,
                        getString(R.string.pump_the_brakes),
                        getString(R.string.validate_campaign_error_active_user)
                    )
                }
            }
        }

        // Bound to this fragment's lifecycle; a back press finishes the hosting activity rather
        // than popping a back stack, whichever tab is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Chains three LiveData sources on the view lifecycle: each IP emission sets up a profile
     * observer, and each non-anonymous profile emission queries the terms that decide whether the
     * overlay shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        activity?.apply {
            if (this is MainActivity) {
                // The video fragment is ensured only when the host is MainActivity.
                ensureVideoFragment()
            }

            // Scoped to the activity, so these ViewModels are shared with the activity's other
            // fragments.
            legalViewModel = ViewModelProvider(this).get(LegalTermsViewModel::class.java)

            userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
            userViewModel.userIp.observe(viewLifecycleOwner, Observer { ipAddress ->
                legalViewModel.requestingIp = ipAddress
                // Clearing the old profile observers first means a second IP emission replaces the
                // profile observer instead of adding another one that would query terms twice.
                userViewModel.getProfile().removeObservers(viewLifecycleOwner)
                userViewModel.getProfile().observe(viewLifecycleOwner, Observer { userProfile ->
                    userProfile?.let { profile ->
                        if (!profile.anonymous) {
                            var allTerms =
                                if (testForceUserHasNotAgreedToTerms) {
                                    legalViewModel.getAllTerms()
                                } else {
                                    legalViewModel.getUnacceptedTerms()
                                }
                            allTerms.observe(viewLifecycleOwner, Observer { terms ->
                                when (terms?.isNotEmpty()) {
                                    true -> {
                                        // The overlay is found in the activity's view hierarchy,
                                        // not in this fragment's, and its visibility changes are
                                        // posted to the overlay's own message queue.
                                        val policyDialog = this.findViewById<View>(R.id.policy_dialog)
                                        policyDialog.post {
                                            policyDialog.visibility = View.VISIBLE
                                        }

                                        termsOfUse = policyDialog.findViewById<MaterialButton>(R.id.terms_of_use)
                                        privacyPolicy = policyDialog.findViewById<MaterialButton>(R.id.privacy_policy)
                                        acceptButton = policyDialog.findViewById<MaterialButton>(R.id.accept)

                                        context?.apply {
                                            // LegalUtils supplies the click handlers that open
                                            // each legal document.
                                            val utils = LegalUtils()
                                            termsOfUse.setOnClickListener(utils.getOnClickTermsOfUse(this))
                                            privacyPolicy.setOnClickListener(utils.getOnClickPrivacyPolicy(this))
                                        }
                                        acceptButton.setOnClickListener(object: View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                testForceUserHasNotAgreedToTerms = false

                                                policyDialog.post {
                                                    policyDialog.visibility = View.GONE
                                                }
                                                userViewModel.userIp.value.let { ipAddress ->
                                                    legalViewModel.requestingIp = ipAddress
                                                    allTerms.value?.apply {
                                                        // The accepted list is built from the terms
                                                        // LiveData's current value; the overlay is already
                                                        // hidden, so a false response is only logged.
                                                        val termsTokens = getConsentUpdates(this)
                                                        legalViewModel.acceptTerms(termsTokens).observe(viewLifecycleOwner, Observer{ response ->
                                                            if (!response) {
                                                                // Failed to accept terms
                                                                Timber.e("failed to agree to legal terms")
                                                            }
                                                        })
                                                    }
                                                }
                                            }
                                        })
                                    }
                                    else -> {}
                                }

                                // Observers are removed after the first result, so each profile
                                // emission handles one terms list.
                                allTerms.removeObservers(viewLifecycleOwner)
                            })
                        }
                    }
                })
            })
        }

        // A non-empty genre argument switches to the discover tab and opens that category; before
        // the bottom nav exists, navigateViaTab only stores the tab id.
        arguments?.let {
            val args = MainFragmentArgs.fromBundle(it)
            val genre: String? = args.genre
            genre?.let {
                if (it.isNotEmpty()) {
                    navigateViaTab(R.id.discover)
                    showsFragment.goToSpecificCategory(genre)
                }
            }
        }
    }

    /**
     * Builds one approved consent request per term, in input order, using the term id and the
     * alias of its first option, or an empty alias when the term has no options. For example,
     * terms A with options [x, y] and B with none give two requests: (x, A.id) and ("", B.id). An
     * empty input list gives an empty list.
     */
    internal fun getConsentUpdates(terms: List<SonicTerm>): List<UpdateUserConsentRequest> {
        val consentUpdates = arrayListOf<UpdateUserConsentRequest>()
        terms.forEach {
            val consentAlias = it.options.firstOrNull()?.alias ?: ""
            val consentUpdate = UpdateUserConsentRequest.Builder()
                .consentAlias(consentAlias)
                .consentId(it.id)
                .approvedConsent(true)
                .build()
            consentUpdates += consentUpdate
        }
        return consentUpdates
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key comes from a string resource, and the value is one of the tags given to
        // addFragment, so restoreFragments can find the same child again.
        val activeFragmentKey = context?.resources?.getString(R.string.active_fragment)
        outState.putString(activeFragmentKey, activeFragment.tag)
        outState.putBoolean(TEST_FORCE_UNAGREED_TERMS, testForceUserHasNotAgreedToTerms)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.main_fragment, container, false)
        return rootView
    }

    /**
     * Each emission of the alert-center flag chooses the bottom nav view, wires it, refreshes the
     * alerts badge and, when the flag is off, tells the settings tab to turn its alert center off.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run {
            featureFlagsViewModel = ViewModelProvider(this).get(FeatureFlagsViewModel::class.java)
            featureFlagsViewModel.getIsAlertCenterEnabled().observe(viewLifecycleOwner, Observer { alertsEnabled ->
                alertsEnabled?.let {
                    isAlertCenterEnabled = it
                }

                // The feature flag decides which bottom nav layout is used
                bottomNavigation = if (isAlertCenterEnabled) {
                    requireView().findViewById(R.id.bottomNavigationAlerts)
                } else {
                    requireView().findViewById(R.id.bottomNavigationSettings)
                }

                setBottomNav()
                checkForUnreadBrazeContentCards()
                if (!isAlertCenterEnabled) settingsFragment.turnAlertCenterOff()
            })
        }
    }

    /**
     * On tablets, returns a direction from this fragment to itself with a null first argument and
     * the current selectedTabId, so the new instance opens on the same tab; otherwise, or with no
     * context, returns null.
     */
    override fun getSelfNavDirections(): NavDirections? {
        context?.apply {
            if (Utils.isTablet(this))
                return MainFragmentDirections.actionMainFragmentToMainFragment(null,selectedTabId)
        }
        return null
    }

    private fun setBottomNav() {
        bottomNavigation.visibility = View.VISIBLE
        // The listeners are attached before the pending id is assigned, so a programmatic
        // selection runs through the same selected listener as a tap.
        bottomNavigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        bottomNavigation.setOnNavigationItemReselectedListener(onNavigationItemReselectedListener)

        // -1 means no tab is waiting. Setting selectedItemId fires the selected listener
        // synchronously, which records the id. The reset afterwards only clears an id that the
        // bottom nav did not take.
        if (selectedTabId != -1)
            bottomNavigation.selectedItemId = selectedTabId

        if (selectedTabId != bottomNavigation.selectedItemId) selectedTabId = -1
    }

    /**
     * Records the chosen id, shows the matching child and marks the home tab active only when home
     * is chosen. Returning true lets the bar highlight the item; an id outside these six returns
     * false and the selection is not applied.
     */
    private val onNavigationItemSelectedListener =
        object: BottomNavigationView.OnNavigationItemSelectedListener
        {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                selectedTabId = item.itemId
                when (item.itemId) {
                    R.id.home -> {
                        selectNavigationItem(homeFragment)
                        homeFragment.setIsFragmentActive(true)
                        return true
                    }
                    R.id.search -> {
                        selectNavigationItem(searchFragment)
                        homeFragment.setIsFragmentActive(false)
                        return true
                    }
                    R.id.discover -> {
                        selectNavigationItem(showsFragment)
                        homeFragment.setIsFragmentActive(false)
                        return true
                    }
                    R.id.saved -> {
                        selectNavigationItem(savedFragment)
                        homeFragment.setIsFragmentActive(false)
                        return true
                    }
                    R.id.alerts -> {
                        selectNavigationItem(alertsFragment)
                        homeFragment.setIsFragmentActive(false)
                        return true
                    }
                    R.id.settings -> {
                        selectNavigationItem(settingsFragment)
                        homeFragment.setIsFragmentActive(false)
                        return true
                    }
                }
                return false
            }
        }

    /**
     * Tapping the current tab scrolls home, search, discover or saved back to the top; alerts and
     * settings ignore a reselect.
     */
    private val onNavigationItemReselectedListener =
        object : BottomNavigationView.OnNavigationItemReselectedListener {
            override fun onNavigationItemReselected(item: MenuItem) {
                when (item.itemId) {
                    R.id.home -> homeFragment.scrollToTop()
                    R.id.search -> searchFragment.scrollToTop()
                    R.id.discover -> showsFragment.scrollToTop()
                    R.id.saved -> savedFragment.scrollToTop()
                }
            }
        }

    /**
     * All six children are added at once, with every one but home hidden in its own transaction,
     * so later tab switches are only hide and show operations. The tags from string resources are
     * the keys restoreFragments uses after recreation.
     */
    private fun initFragmentManager() {
        homeFragment = HomeFragment.newInstance()
        searchFragment = SearchFragment.newInstance()
        showsFragment = ShowsFragment.newInstance()
        savedFragment = SavedFragment.newInstance()
        alertsFragment = AlertsFragment.newInstance()
        settingsFragment = SettingsFragment.newInstance()

        addFragment(homeFragment, getString(R.string.home))
        addFragment(searchFragment, getString(R.string.search), true)
        addFragment(showsFragment, getString(R.string.shows), true)
        addFragment(savedFragment, getString(R.string.saved), true)
        addFragment(alertsFragment, getString(R.string.alerts), true)
        addFragment(settingsFragment, getString(R.string.settings), true)

        activeFragment = homeFragment
    }

    /**
     * Each of the six tags must resolve to a child of the expected type, or the cast fails.
     * activeFragment is reassigned only when the saved tag is found.
     */
    private fun restoreFragments(savedInstanceState: Bundle?) {
        homeFragment = childFragmentManager.findFragmentByTag(getString(R.string.home)) as HomeFragment
        searchFragment = childFragmentManager.findFragmentByTag(getString(R.string.search)) as SearchFragment
        showsFragment = childFragmentManager.findFragmentByTag(getString(R.string.shows)) as ShowsFragment
        savedFragment = childFragmentManager.findFragmentByTag(getString(R.string.saved)) as SavedFragment
        alertsFragment = childFragmentManager.findFragmentByTag(getString(R.string.alerts)) as AlertsFragment
        settingsFragment = childFragmentManager.findFragmentByTag(getString(R.string.settings)) as SettingsFragment

        val activeFragmentTag = savedInstanceState?.getString(context?.resources?.getString(R.string.active_fragment))
        childFragmentManager.findFragmentByTag(activeFragmentTag)?.let {
            this.activeFragment = it
        }
    }

    /**
     * Hiding in the same transaction as the add means the child is never shown before it is
     * hidden.
     */
    private fun addFragment(fragment: Fragment, tag: String, hide: Boolean = false) {
        val transaction = childFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment, tag)
        if(hide) {
            transaction.hide(fragment)
        }
        transaction.commit()
    }

    /**
     * Does nothing when the destination is already shown. Otherwise it hides the current child and
     * shows the destination with a fade, and it updates activeFragment at once, even though commit
     * runs the transaction later.
     */
    private fun selectNavigationItem(destination: Fragment) {
        if (destination != activeFragment) {
            childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .hide(activeFragment)
                .show(destination)
                .commit()

            activeFragment = destination

            // Deferred to the container's message queue
            activity?.findViewById<FrameLayout>(R.id.fragment_container)?.post(Runnable {
                if (::savedFragment.isInitialized && destination == savedFragment) {
                    if (destination is SavedFragment) {
                        destination.maybeRefresh()
                    }
                }

                reportPageViewForSelectedFragment(destination)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

        AsyncHandler.launchExceptionSafeCoroutine(Dispatchers.Main) {
            reportPageViewForSelectedFragment(activeFragment)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Switches to the requested tab through the same path as deep links, including storing the id
     * when the bottom nav is not ready.
     */
    @Subscribe
    fun handleNavRequest(navRequest: NavRequest) {
        navigateViaTab(navRequest.targetTab)
    }

    @Subscribe
    fun handleBrazeContentCardsUpdate(brazeContentCardsUpdate: BrazeContentCardsUpdate) {
        checkForUnreadBrazeContentCards()
    }

    @Subscribe
    fun processUserClickedAVideoThumbnail(click: UserClickedAVideoThumbnail) {
        AnalyticsManager.trackUserClickedAVideoThumbnail(context)
    }

    @Subscribe
    fun handleInAppPromoReceived(promo: InAppPromoReceived) {
        deeplinkPromoConfigCheck()
    }

    /**
     * After the player closes, the page view is reported again, and the home tab is marked active
     * if it is the one shown.
     */
    @Subscribe
    fun handleExitPlayer(request: ExitVideoPlayerRequest) {
        AsyncHandler.launchExceptionSafeCoroutine(Dispatchers.Main) {
            reportPageViewForSelectedFragment(activeFragment)
        }

        if(activeFragment == homeFragment) {
            homeFragment.setIsFragmentActive(true)
        }

    }

    /**
     * Together with handleExitPlayer and handlePipChange: home is inactive while a new video plays
     * and active again when the player exits or shrinks to the mini player.
     */
    @Subscribe
    fun playNewVideo(videoRequest: PlayVideoRequest) {
        if(activeFragment == homeFragment) {
            homeFragment.setIsFragmentActive(false)
        }
    }

    @Subscribe
    fun handlePipChange(change: PiPModeChanged) {
        if(activeFragment == homeFragment && change.pipMode == PipModes.MINI_PLAYER) {
            homeFragment.setIsFragmentActive(true)
        }
    }


    /**
     * Shows an alerts badge when Appboy reports at least one unviewed content card and removes it
     * at zero; with the alert center off, the badge is left untouched.
     */
    private fun checkForUnreadBrazeContentCards() {
        if (isAlertCenterEnabled) {
            val instance = Appboy.getInstance(context)
            when {
                instance.contentCardUnviewedCount > 0 -> bottomNavigation.getOrCreateBadge(R.id.alerts)
                else -> bottomNavigation.removeBadge(R.id.alerts)
            }
        }
    }

    /**
     * Switches the child directly, then syncs the bar. When the bar exists, setting selectedItemId
     * fires the selected listener, whose selectNavigationItem call is then a no-op because the
     * destination is already active. An unknown id is logged but still passed on.
     */
    private fun navigateViaTab(tabId: Int) {
        when (tabId) {
            R.id.home -> selectNavigationItem(homeFragment)
            R.id.search -> selectNavigationItem(searchFragment)
            R.id.discover -> selectNavigationItem(showsFragment)
            R.id.saved -> selectNavigationItem(savedFragment)
            R.id.alerts -> selectNavigationItem(alertsFragment)
            R.id.settings -> selectNavigationItem(settingsFragment)
            else -> Timber.e("unsupported bottom nav id $tabId")
        }

        if (::bottomNavigation.isInitialized) {
            bottomNavigation.selectedItemId = tabId
        } else {
            // Layout not inflated yet. Save for later
            selectedTabId = tabId
        }
    }

    /**
     * The deep link checks run on every resume.
     */
    override fun onResume() {
        super.onResume()
        deeplinkDiscoverCheck()
        deeplinkCampaignConfigCheck()
        deeplinkPromoConfigCheck()
        deeplinkVideoShowCheck()

        activity?.run {
            val mtodConfigViewModel = ViewModelProvider(this)[MtodConfigViewModel::class.java]
            mtodConfigViewModel.getMtodConfig().observe(viewLifecycleOwner, { config ->
                if (mtodConfigViewModel.getIsKillSwitchEnabled() && mtodConfigViewModel.getIsMainAlertOn()) {
                    mtodConfigViewModel.turnMainAlertOff()
                    this@MainFragment.fragmentManager?.let {
                        SimpleAlertDialog.newInstance(config.text.homePageHeaderText, config.text.homePageBodyText).apply {
                            this.isCancelable = false
                        }.show(it, "kill_switch_main_alert_dialog")
                    }

                }
            })
        }

        activity?.run {
            val userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
            userViewModel.getProfile().observe(viewLifecycleOwner, object: Observer<SonicUser?> {
                override fun onChanged(userProfile: SonicUser?) {
                }
            })


            // The same observer instance and view lifecycle owner are used on every resume, so
            // LiveData ignores the repeated registration instead of adding a second observer.
            userViewModel.userIp.observe(viewLifecycleOwner, spaIpObserver)

            arguments?.apply{
                val args = MainFragmentArgs.fromBundle(this)
                // The argument tab is applied on the first resume only, so later resumes do not
                // override a tab the user chose; -1 means no tab was requested.
                if(args.activeFragmentId != -1 && !activeTabArgApplied) {
                    activeTabArgApplied = true
                    navigateViaTab(args.activeFragmentId)
                }
            }
        }
    }

    /**
     * Maps the fragment, compared by equality with each tab child, to an analytics page name.
     * Discover also sends the shows tab's current page name as the category. A fragment that
     * matches no tab stays Unknown and nothing is reported; for example, passing searchFragment
     * reports Search with a null category.
     */
    private fun reportPageViewForSelectedFragment(selectedFragment: Fragment) {
        var reportablePageName = AnalyticsManager.PageName.Unknown
        var category: String? = null

        when(selectedFragment) {
            homeFragment -> reportablePageName = AnalyticsManager.PageName.Home
            searchFragment -> reportablePageName = AnalyticsManager.PageName.Search
            showsFragment -> {
                reportablePageName = AnalyticsManager.PageName.Discover
                category = showsFragment.getCurrentPageName()
            }
            savedFragment -> {
                reportablePageName = AnalyticsManager.PageName.Favorites
            }
            alertsFragment -> reportablePageName = AnalyticsManager.PageName.Alerts
            settingsFragment -> reportablePageName = AnalyticsManager.PageName.Settings
        }

        if (reportablePageName != AnalyticsManager.PageName.Unknown) {
            AnalyticsManager.trackContentView(reportablePageName, context, category)
        }
    }
}
