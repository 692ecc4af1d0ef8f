/*
 * Shows the shows of one SonicCollection as a grid and loads further pages through a view model.
 * The collection comes from newInstance or from the navigation arguments, which take precedence.
 * onAttach builds the adapter and its tap and long-press handlers, so it already exists when
 * onViewCreated attaches it to the RecyclerView. onViewCreated then waits for the user's IP before
 * it creates the view model, passes it the IP and first page, and observes its list and empty
 * flag. The list updates the adapter, and the empty flag decides when the spinner gives way to the
 * grid.
 */
package com.selvotra.mtodplay.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.databinding.ShowChooserFragmentBinding
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.adapters.ShowsGridAdapter
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.util.itemdecorations.GridItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.ShowChooserViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowChooserViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ShowChooserFragment: ReloadableFragment() {

    /**
     * Stays null when neither newInstance nor the arguments supply one; no show list is then built
     * and the spinner stays up.
     */
    internal var collection: SonicCollection? = null
    private var _binding: ShowChooserFragmentBinding? = null
    /**
     * Assigned in onViewCreated; scrollToTop checks isInitialized so it can run before then.
     */
    internal lateinit var showRecyclerView: RecyclerView
    internal lateinit var showAdapter: ShowsGridAdapter
    /**
     * Assigned only inside the userIp observer once a show list exists; reading it earlier throws.
     */
    internal lateinit var viewModel: ShowChooserViewModel

    /**
     * Usable only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding: ShowChooserFragmentBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // The handlers read showAdapter when a tap happens, not now, so referring to it inside its
        // own constructor works. Items that are not SonicShow are ignored. Tracking reports row 1
        // and a 1-based column, so a tap at position 0 is sent as 1.
        showAdapter = ShowsGridAdapter (
                { position ->
                    (showAdapter.currentList?.get(position) as? SonicShow)?.let { click ->
                        AnalyticsManager.trackCarouselClick(CarouselClick(
                                AdobeTrackingManager.ModuleType.SHOW_CAROUSEL,
                                collection?.title ?: "",
                                1,
                                position + 1,
                                click.name
                        ))
                        (requireContext() as? Activity)?.goToShowDetail(click)
                    }
                },

                { position ->
                    (showAdapter.currentList?.get(position) as? SonicShow)?.let {show ->
                        EventBus.getDefault().post(LongPressShow(show))
                    }
                },

                true
        )
    }

    /**
     * Only tablets get directions back to this screen with the same collection; phones, and a
     * detached fragment with no context, get null.
     */
    override fun getSelfNavDirections(): NavDirections? {
        context?.let {
            return if (Utils.isTablet(it))
                ShowChooserFragmentDirections.actionToShowChooserFragment(collection)
            else null
        }?: return null

    }

    companion object{
        /**
         * The collection goes into the field, not the arguments bundle.
         */
        fun newInstance(collection: SonicCollection): ShowChooserFragment {
            return ShowChooserFragment().apply {
                this@apply.collection = collection
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ShowChooserFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive past the view
        // lifecycle.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.showRecyclerView) {
            adapter = this@ShowChooserFragment.showAdapter
            addItemDecoration(
                    GridItemDecoration(
                            resources.getDimension(R.dimen.GRID_rv_item_decoration__horizontal_margin).toInt(),
                            resources.getDimension(R.dimen.GRID_rv_item_decoration__bottom_margin).toInt()
                    )
            )
            // Kept so scrollToTop and the visibility change below can reach the RecyclerView.
            showRecyclerView = this
        }

        arguments?.let { bundle -> ShowChooserFragmentArgs.fromBundle(bundle).collection?.let { safeCollection ->
            collection = safeCollection
            binding.toolBar.title = safeCollection.title
        } }

        activity?.let { safeActivity ->
            binding.toolBar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            (safeActivity.application as? MyApplication)?.favoriteHelper?.let {
                // Applies the current overrides at once, then observes for later changes scoped to
                // the view lifecycle.
                it.allShowOverrides.value?.let { safeValue -> showAdapter.setShowOverrideListTo(safeValue) }
                it.allShowOverrides.observe(viewLifecycleOwner, Observer { safeValue ->
                    showAdapter.setShowOverrideListTo(safeValue)
                })
            }

            // The grid waits for a user IP; each emission re-derives the show list. Items without
            // a show are dropped, so five items with two null shows give three shows.
            ViewModelProvider(safeActivity).get(UserViewModel::class.java).userIp.observe(viewLifecycleOwner, Observer { ip ->
                val showList = collection?.items?.let { safeList ->
                    collection?.let {
                        safeList.filter { item -> item.show != null }.map { item ->
                            item.show!!
                        }
                    }
                }

                Timber.v("DISC: shows for ${collection?.title} page 1: ${showList?.map { it.name }}")

                showList?.let { safeShowList ->
                    viewModel = ViewModelProvider(
                            this@ShowChooserFragment,
                            ShowChooserViewModelFactory(safeActivity.application)
                    ).get(ShowChooserViewModel::class.java)

                    // The IP and collection alias are set before the first page is seeded.
                    viewModel.requestingIp = ip
                    collection?.alias?.let { alias -> viewModel.setCollectionName(alias) }
                    viewModel.setFirstPageTo(safeShowList)


                    viewModel.list.observe(viewLifecycleOwner, Observer { list ->
                        Timber.i("DISC: shows for ${collection?.title}: $list")
                        showAdapter.submitList(list)
                    })

                    // Only a false value swaps the spinner for the grid; true leaves the spinner
                    // showing. Both changes are posted to run on the views' message queue instead
                    // of immediately.
                    viewModel.hasZeroItems.observe(viewLifecycleOwner, Observer { hasZeroItems ->
                        if (!hasZeroItems) {
                            with(binding.showChooserProgress) {
                                post {
                                    visibility = View.GONE
                                }
                            }

                            showRecyclerView.post { showRecyclerView.visibility = View.VISIBLE }
                        }
                    })
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Falls back to an empty title when there is no collection.
        AnalyticsManager.trackShowChooserFragmentPageView(collection?.title ?: "")

    }

    fun scrollToTop() {
        if (::showRecyclerView.isInitialized) {
            showRecyclerView.scrollToPosition(0)
        }

    }
}
