package com.selvotra.mtodplay.ui.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse
import com.selvotra.mtodplay.databinding.OnboardingMainMenuBinding
import com.selvotra.mtodplay.databinding.SalesPitchFragmentBinding
import com.selvotra.mtodplay.databinding.SalesPitchFragmentLowerBinding
import com.selvotra.mtodplay.databinding.SalesPitchFragmentUpperBinding
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.adapters.HorizontalPlaylistAdapter
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.PlaylistViewModel
import com.selvotra.mtodplay.ui.viewmodels.SplashPageViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import kotlin.jvm.internal.Ref

/**
 * The front porch for a user with no account on this device: the log-in, sign-up and
 * explore-for-free options on the first page, then the sales pitch (one page on tablets, an upper
 * and a lower page on phones), filled from the onboarding and sales pitch configs of the user's
 * country.
 */
class OnboardingFragment : Fragment() {

    lateinit var splashPageViewModel: SplashPageViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var mtodConfigViewModel: MtodConfigViewModel

    lateinit var outerViewPager: ViewPager2

    var showCategoryTitles: List<String> = emptyList()
    var showCategoryImages: List<String> = emptyList()
    var countryCode: String = ""

    /** The show tab to open again after a recreation; -1 when none was saved. */
    var pagerTabOn: Int = -1
    var showViewPager: ViewPager? = null

    private var campaignConfigId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.onboarding_fragment, container, false)
        outerViewPager = rootView.findViewById(R.id.viewPager2)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let { campaignConfigId = OnboardingFragmentArgs.fromBundle(it).campaignConfigId }

        val activity = requireActivity()
        splashPageViewModel = ViewModelProvider(activity).get(SplashPageViewModel::class.java)
        userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)
        mtodConfigViewModel = ViewModelProvider(activity).get(MtodConfigViewModel::class.java)

        AnalyticsManager.trackContentView(AnalyticsManager.PageName.OnboardingTop)
        userViewModel.getProfile().observe(viewLifecycleOwner, SonicUserObserver(activity, this))
    }

    override fun onResume() {
        super.onResume()
        // A campaign link opens the campaign screen, once per stored id.
        val campaign = campaignConfigId.takeUnless { it.isNullOrEmpty() }
            ?: SharedPrefsHandler(context).getAndClearCampaignConfigId()
        campaignConfigId = null
        if (!campaign.isNullOrEmpty()) {
            navigate(OnboardingFragmentDirections.actionOnboardingFragmentToCampaignFragment(campaign), activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGER_TAB_ON, showViewPager?.currentItem ?: pagerTabOn)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        pagerTabOn = savedInstanceState?.getInt(PAGER_TAB_ON, -1) ?: -1
    }

    /** Loads the sales pitch for the user's country; the adapter is attached once it arrives. */
    fun configureViewPager(activity: FragmentActivity) {
        userViewModel.userLocation.observe(viewLifecycleOwner, CountryCodeObserver(this, activity))
        outerViewPager.post(OffscreenPageLimitRunnable(this))
    }

    /**
     * A deep link to an episode, opened while explore for free is on, starts exploring at once, so
     * the episode opens without the front porch.
     */
    fun exploreForFreeDeeplinkCheck() {
        val prefs = SharedPrefsHandler(context)
        if (mtodConfigViewModel.getIsEffEnabled() && !prefs.getVideoId().isNullOrEmpty()) {
            exploreForFree()
        }
    }

    /** Shows the page's texts and buttons, animated in one after another when asked. */
    fun showOptions(animate: Boolean, holder: OnBoardingViewPagerAdapter.AuthenticationViewHolder) {
        holder.exploreButton.visibility = if (mtodConfigViewModel.getIsEffEnabled()) View.VISIBLE else View.GONE
        val views = listOfNotNull(holder.splashTv, holder.signUpButton, holder.loginButton,
            holder.exploreButton.takeIf { it.visibility == View.VISIBLE })
        val ctx = context ?: return
        val step = ctx.resources.getInteger(R.integer.splash_inter_transition_increment).toLong()
        views.forEachIndexed { index, view ->
            view.visibility = View.VISIBLE
            if (animate) {
                view.visibility = View.INVISIBLE
                view.postDelayed({
                    context?.let {
                        view.visibility = View.VISIBLE
                        view.startAnimation(AnimationUtils.loadAnimation(it, R.anim.fade_in_and_slide_up))
                    }
                }, step * index)
            }
        }
    }

    fun beginAccountCreation(pageName: AnalyticsManager.PageName) {
        AnalyticsManager.trackStartSignUp(pageName)
        val directions = if (BuildConfig.signUpOneScreen) {
            OnboardingFragmentDirections.actionOnboardingFragmentToCreateAccountFragment()
        } else {
            OnboardingFragmentDirections.actionOnboardingFragmentToCreateEmailFragment()
        }
        navigate(directions, activity)
    }

    private fun logIn() {
        navigate(OnboardingFragmentDirections.actionOnboardingFragmentToLogInFragment(), activity)
    }

    private fun exploreForFree() {
        SharedPrefsHandler(context).setIsExploring(true)
        navigate(OnboardingFragmentDirections.actionOnboardingFragmentToMainFragment(), activity)
    }

    /**
     * The outer pages: the options, then the sales pitch, whole on a tablet, in two parts on a
     * phone.
     */
    inner class OnBoardingViewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val fragment: OnboardingFragment = this@OnboardingFragment

        private val isTablet = Utils.isTablet(requireContext())

        override fun getItemCount(): Int = if (isTablet) 2 else 3

        override fun getItemViewType(position: Int): Int = when {
            position == 0 -> R.layout.onboarding_main_menu
            isTablet -> R.layout.sales_pitch_fragment
            position == 1 -> R.layout.sales_pitch_fragment_upper
            else -> R.layout.sales_pitch_fragment_lower
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return when (viewType) {
                R.layout.onboarding_main_menu -> AuthenticationViewHolder(view)
                R.layout.sales_pitch_fragment -> FullPitchViewHolder(view)
                R.layout.sales_pitch_fragment_upper -> UpperPitchViewHolder(view)
                else -> LowerPitchViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val owner = fragment.viewLifecycleOwner
            when (holder) {
                is AuthenticationViewHolder -> {
                    holder.parent.visibility = View.INVISIBLE
                    holder.chevron.setOnClickListener(PageOneClickListener(this))
                    holder.loginButton.setOnClickListener { logIn() }
                    holder.signUpButton.setOnClickListener { beginAccountCreation(AnalyticsManager.PageName.OnboardingTop) }
                    holder.exploreButton.setOnClickListener { exploreForFree() }
                    val frontPorchObserver = Ref.ObjectRef<Observer<SonicMtodFrontPorchResponse?>>()
                    userViewModel.userLocation.observe(owner,
                        AuthenticationCountryCodeObserver(splashPageViewModel, this, holder, frontPorchObserver))
                    mtodConfigViewModel.getMtodConfig().observe(owner, AuthenticationConfigObserver(this, holder, frontPorchObserver))
                }
                is FullPitchViewHolder -> {
                    holder.signUpButton.setOnClickListener(LowerSalesPitchClickListener(this))
                    userViewModel.userLocation.observe(owner, FullPitchCountryObserver(this, holder))
                    userViewModel.userLocation.observe(owner, UpperSalesPitchLocationObserver(this, holder.binding.viewPager, holder.binding.tabLayout))
                    sectionsFromConfig(holder.binding.headerOne, holder.binding.headerTwo, holder.binding.getItAllRv)
                }
                is UpperPitchViewHolder -> {
                    holder.binding.chevron.setOnClickListener(PageTwoClickListener(this))
                    holder.signUpButton.setOnClickListener(UpperSalesPitchClickListener(this))
                    userViewModel.userLocation.observe(owner, UpperPitchCountryObserver(this, holder))
                    userViewModel.userLocation.observe(owner, UpperSalesPitchLocationObserver(this, holder.binding.viewPager, holder.binding.tabLayout))
                    sectionsFromConfig(holder.binding.headerOne, null, null)
                }
                is LowerPitchViewHolder -> {
                    holder.signUpButton.setOnClickListener(LowerSalesPitchClickListener(this))
                    userViewModel.userLocation.observe(owner, LowerPitchCountryObserver(this, holder))
                    sectionsFromConfig(null, holder.binding.headerTwo, holder.binding.getItAllRv)
                }
            }
        }

        /**
         * The show grid's and the video section's titles of the country's onboarding config; the
         * page's list, where it has one, gets both sections' collections, the videos first.
         */
        private fun sectionsFromConfig(showsHeader: TextView?, videosHeader: TextView?, list: RecyclerView?) {
            userViewModel.userLocation.observe(fragment.viewLifecycleOwner) { country ->
                splashPageViewModel.getOnboardingConfig(country).observe(fragment.viewLifecycleOwner) { config ->
                    config?.let {
                        showsHeader?.text = it.showGridSection.title
                        videosHeader?.text = it.videoSection.title
                        list?.takeIf { rv -> rv.adapter == null }?.adapter = ConcatAdapter(
                            collectionAdapter(it.videoSection.videoCollection, it.videoSection.title),
                            collectionAdapter(it.showGridSection.showCollection, it.showGridSection.title))
                    }
                }
            }
        }

        /** One collection's items, each a video or a show tile, paged from the collection. */
        private fun collectionAdapter(collectionId: String, title: String): HorizontalPlaylistAdapter {
            val adapter = HorizontalPlaylistAdapter(1, collectionId, title)
            PlaylistViewModel(requireActivity().application, SonicInterface.defaultPageSize).apply {
                requestingIp = userViewModel.userIp.value
                setCollectionId(collectionId)
                list.observe(fragment.viewLifecycleOwner) { adapter.submitList(it) }
            }
            return adapter
        }

        inner class AuthenticationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val binding = OnboardingMainMenuBinding.bind(view)
            val backgroundImage: ImageView = binding.backgroundImage
            val parent: View = view
            val chevron: View = binding.chevron
            val loginButton: MaterialButton = binding.loginButton.loginButton
            val splashTv: TextView = binding.splashTv
            val encouragementText: TextView = binding.shortEncouragement
            val signUpButton: MaterialButton = binding.signUpButton.signUpButton
            val exploreButton: MaterialButton = binding.exploreButton.explore
        }

        inner class FullPitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = SalesPitchFragmentBinding.bind(view)
            val signUpButton: MaterialButton = binding.signUpButton.signUpButton
        }

        inner class UpperPitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = SalesPitchFragmentUpperBinding.bind(view)
            val signUpButton: MaterialButton = binding.signUpButton.signUpButton
        }

        inner class LowerPitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = SalesPitchFragmentLowerBinding.bind(view)
            val signUpButton: MaterialButton = binding.signUpButton.signUpButton
        }

        /** One tab per show category, each page the category's image. */
        inner class ShowThumbPagerAdapter(private val titles: List<String>) : PagerAdapter() {

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val thumb = LayoutInflater.from(container.context)
                    .inflate(R.layout.thumb_fragment, container, false) as ImageView
                thumb.loadImage(showCategoryImages.getOrNull(position))
                container.addView(thumb)
                return thumb
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
    }

    companion object {
        private const val PAGER_TAB_ON = "pagerTabOn"
    }
}
