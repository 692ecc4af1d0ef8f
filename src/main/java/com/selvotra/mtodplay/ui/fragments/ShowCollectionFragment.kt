/*
 * Shows a grid of the shows in one collection, chosen by an alias that comes from newInstance,
 * from saved state, or from navigation arguments, with a non-null argument winning. onAttach
 * builds the grid adapter: a click sends analytics and opens the show's detail screen, and a long
 * press posts an event. onViewCreated attaches the adapter and applies favorite overrides. It then
 * waits for the first user IP, builds the paging view model from it, and binds the model's list,
 * title, error and empty-state data to the views. The binding only exists between onCreateView and
 * onDestroyView.
 */
package com.selvotra.mtodplay.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.databinding.ShowChooserFragmentBinding
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.adapters.ShowsGridAdapter
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.observeOnce
import com.selvotra.mtodplay.ui.util.itemdecorations.GridItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.ShowCollectionPagingViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowCollectionPagingViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ShowCollectionFragment : ReloadableFragment() {

    private var _binding: ShowChooserFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Set by newInstance, restored in onCreate, and replaced in onViewCreated by a non-null
     * navigation argument; null becomes an empty string when the view model is built.
     */
    private var collectionAlias: String? = null
    private lateinit var showRecyclerView: RecyclerView
    private lateinit var showAdapter: ShowsGridAdapter
    /**
     * Latest title from the view model, used as the module name in carousel click analytics; stays
     * empty until the first title arrives.
     */
    private var collectionTitle: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built in onAttach so the adapter exists before any view; both callbacks receive the
        // adapter position and only read showAdapter when invoked, after the assignment has
        // finished.
        showAdapter = ShowsGridAdapter(
            {
                // A null current list or null item at this position makes the click do nothing.
                val show: SonicShow? = showAdapter.currentList?.get(it)
                if (show != null) {
                    // contentRanking is one-based, so the item at position 0 is reported as rank
                    // 1.
                    AnalyticsManager.trackCarouselClick(
                        CarouselClick(
                            moduleType = AdobeTrackingManager.ModuleType.SHOW_CAROUSEL,
                            moduleName = collectionTitle,
                            verticalPosition = 1,
                            contentRanking = it + 1,
                            detailedElementTitle = show.name
                        )
                    )
                    // Navigation only happens when the context is an Activity; otherwise only the
                    // analytics call runs.
                    requireContext().apply {
                        if (this is Activity) {
                            this.goToShowDetail(show)
                        }
                    }
                }
            },
            {
                val show: SonicShow? = showAdapter.currentList?.get(it)
                if (show != null) {
                    // Posts a LongPressShow event on the default EventBus; this fragment does
                    // nothing else with the long press.
                    EventBus.getDefault().post(LongPressShow(show))
                }
            },
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the alias only when saved state holds a non-null one, otherwise the value from
        // newInstance stays.
        savedInstanceState?.getString(STATE_COLLECTION_ALIAS)?.let { collectionAlias = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the alias lets it survive recreation even when it was set by newInstance rather
        // than by arguments.
        outState.putString(STATE_COLLECTION_ALIAS, collectionAlias)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShowChooserFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns directions that reopen this collection with the current alias on tablets; returns
     * null on phones or when the fragment is not attached.
     */
    override fun getSelfNavDirections(): NavDirections? {
        return context?.let { ctx ->
            if (Utils.isTablet(ctx)) {
                ShowCollectionFragmentDirections.actionToShowCollectionFragment(collectionAlias)
            } else {
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showRecyclerView = binding.showRecyclerView.apply {
            adapter = showAdapter
            addItemDecoration(
                GridItemDecoration(
                    resources.getDimension(R.dimen.GRID_rv_item_decoration__horizontal_margin).toInt(),
                    resources.getDimension(R.dimen.GRID_rv_item_decoration__bottom_margin).toInt()
                )
            )
            adapter = showAdapter
        }

        // Runs after onCreate, so a non-null navigation argument overrides a restored or
        // newInstance alias; a null argument leaves it unchanged.
        arguments?.let {
            val args = ShowCollectionFragmentArgs.fromBundle(it)
            if (args.alias != null) {
                collectionAlias = args.alias
            }
        }

        // All view-model wiring needs an attached activity; the mActivity label reaches the
        // activity's application from inside the nested scopes.
        activity?.apply mActivity@{
            // Set up the toolbar
            binding.toolBar.apply {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            (this.application as? MyApplication)?.apply {
                // Applies the overrides map already held, if any, then keeps the adapter updated
                // with each later map while the view lifecycle is active.
                val allShowOverridesLiveData = favoriteHelper.allShowOverrides
                allShowOverridesLiveData.value?.let { map ->
                    showAdapter.setShowOverrideListTo(showOverrides = map)
                }
                allShowOverridesLiveData.observe(
                    viewLifecycleOwner,
                    { map ->
                        showAdapter.setShowOverrideListTo(showOverrides = map)
                    }
                )
            }

            // This UserViewModel is scoped to the activity, not the fragment, so its userIp is the
            // activity's shared value.
            ViewModelProvider(this).get(UserViewModel::class.java)
                .apply {
                    // Only the first userIp emission for this view is handled, and
                    // ViewModelProvider returns the existing paging view model for this fragment
                    // afterwards, so only the first userIp reaches the factory. A missing
                    // alias is passed as an empty string.
                    this.userIp.observeOnce(viewLifecycleOwner) { userIp ->
                        val vm = ViewModelProvider(
                            this@ShowCollectionFragment,
                            ShowCollectionPagingViewModelFactory(
                                application = this@mActivity.application,
                                collectionAlias = collectionAlias ?: "",
                                userIp = userIp
                            )
                        ).get(ShowCollectionPagingViewModel::class.java)

                        // observe the paging list
                        vm.list.observe(
                            viewLifecycleOwner,
                            { pagedList ->
                                showAdapter.submitList(pagedList)
                            }
                        )

                        // observe the collection title to set the toolbar title
                        vm.collectionTitle.observe(
                            viewLifecycleOwner,
                            {
                                // Keeping the title in the field makes later carousel clicks
                                // report this collection's name.
                                binding.toolBar.title = it
                                collectionTitle = it
                            }
                        )

                        // track the page view when we first have a title
                        vm.collectionTitle.observeOnce(
                            viewLifecycleOwner,
                            { AnalyticsManager.trackShowCollectionFragmentPageView(it) }
                        )

                        vm.hasError.observe(
                            viewLifecycleOwner,
                            { hasError ->
                                if (hasError) {
                                    // Every true emission shows a new error dialog; confirming it
                                    // navigates back.
                                    displayContentError()
                                }
                            }
                        )

                        // Only a false value hides the progress indicator and shows the grid;
                        // while the collection is empty nothing changes and the progress indicator
                        // stays.
                        vm.hasZeroItems.observe(
                            viewLifecycleOwner,
                            { hasZeroItems ->
                                if (!hasZeroItems) {
                                    binding.showChooserProgress.apply {
                                        // Both visibility changes are posted to the views' message
                                        // queues, so they run after this observer call returns
                                        // rather than inside it.
                                        post {
                                            binding.showChooserProgress.visibility = View.GONE
                                            Timber.d("INSTRUMENTED_TEST: dismissed progress indicator")
                                        }
                                    }
                                    showRecyclerView.apply {
                                        post {
                                            showRecyclerView.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        )
                    }
                }

            // Marker log for instrumented tests, written once the wiring is set up; it pairs with
            // the dismissal log above.
            Timber.d("INSTRUMENTED_TEST: showing progress indicator")
        }
    }

    /**
     * Shows the alert through the parent fragment manager; choosing the positive button navigates
     * back.
     */
    fun displayContentError() {
        SimpleAlertDialog.showSimpleAlertDialog(
            fragmentManager = parentFragmentManager,
            title = getString(R.string.error_dialog_title),
            message = getString(R.string.error_loading_content),
            onPositiveSelection = {
                activity?.onBackPressed()
            }
        )
    }

    fun scrollToTop() {
        // showRecyclerView is only assigned in onViewCreated, so an earlier call does nothing
        // instead of throwing.
        if (::showRecyclerView.isInitialized) {
            showRecyclerView.scrollToPosition(0)
        }
    }

    companion object {
        private const val STATE_COLLECTION_ALIAS = "show_collection_alias"

        /**
         * Sets the alias on the field, not in arguments; onSaveInstanceState is what keeps it
         * across recreation.
         */
        fun newInstance(collectionAlias: String) =
            ShowCollectionFragment().apply {
                this.collectionAlias = collectionAlias
            }
    }
}
