/*
 * Runs an onboarding screen where the user picks favorite shows from a grid loaded for the
 * "mtod-signup-favorites" collection. Taps in the grid send bookmark requests through
 * BookmarkManager. The app-wide show override map from favoriteHelper comes back through an
 * observer, which mirrors favorited ids into temporaryFavoriteShows and enables the start-watching
 * button while at least one exists. Skip unfavorites every collected show and leaves once that
 * list is empty. The forceAsResubscribedUser preference is set true on attach and cleared by skip,
 * the button and back.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.databinding.FavoritesOnboardingFragmentBinding
import com.selvotra.mtodplay.messages.BookmarkShowRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.adapters.ShowsGridAdapter
import com.selvotra.mtodplay.ui.util.itemdecorations.GridItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.ShowChooserViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowChooserViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton

import timber.log.Timber

class FavoritesOnboardingFragment : ReloadableFragment() {
    private val userViewModel: UserViewModel by activityViewModels()
    private val showChooserViewModel by viewModels<ShowChooserViewModel> {
        ShowChooserViewModelFactory(requireActivity().application)
    }

    lateinit var showAdapter: ShowsGridAdapter
    private var showRecyclerView: RecyclerView? = null
    private var skipButton: MaterialButton? = null
    lateinit var startWatchingOverlayCta: CaseAdjustedMaterialButton
    /**
     * Set by skip; it makes the override observer navigate back once temporaryFavoriteShows drains
     * to empty.
     */
    var isSkipping: Boolean = false

    private var _binding: FavoritesOnboardingFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FavoritesOnboardingFragmentBinding
        get() = _binding!!

    private val bookmarkManager by lazy {
        BookmarkManager(requireActivity().applicationContext)
    }

    /**
     * Ids of shows the override map marks favorite, kept without duplicates by the observer; it
     * drives the button state and the skip flow.
     */
    var temporaryFavoriteShows = mutableListOf<String>()

    /**
     * Returns directions to this screen only on tablets; on phones, or when detached with no
     * context, the result is null.
     */
    override fun getSelfNavDirections(): NavDirections? =
        if (context?.let { Utils.isTablet(it) } == true) {
            FavoritesOnboardingFragmentDirections.actionToFavoritesOnboardingFragment()
        } else {
            null
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SharedPrefsHandler(context).forceAsResubscribedUser = true
        // Created here rather than in onViewCreated so it exists before the view; the toggle looks
        // the item up by position, ignores items that are not SonicShow and treats a null
        // isFavorite as false.
        showAdapter = ShowsGridAdapter(onFavoriteToggle = { position ->
            showAdapter.currentList?.get(position)?.let { show ->
                if (show is SonicShow) toggleFavoriteShow(showId = show.id, isShowFavorite = show.isFavorite ?: false)
            }
        }, areBookmarksEnabled = true, isOnboardMode = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideOnBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavoritesOnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.favoritesOnboardingRecyclerView.also { recyclerView ->
            recyclerView.adapter = showAdapter
            recyclerView.addItemDecoration(
                GridItemDecoration(
                    recyclerView.resources.getDimension(R.dimen.GRID_rv_item_decoration__horizontal_margin)
                        .toInt(),
                    recyclerView.resources
                        .getDimension(R.dimen.GRID_rv_item_decoration__bottom_margin)
                        .toInt()
                )
            )
            showRecyclerView = recyclerView
        }

        skipButton = binding.skipButton.also { skipButton ->
            skipButton.setOnClickListener {
                SharedPrefsHandler(skipButton.context).forceAsResubscribedUser = false

                isSkipping = true

                // With favorites, each one is unfavorited and the exit happens later in the
                // override observer once the list is empty; with none, the screen leaves at once.
                if (temporaryFavoriteShows.size > 0) {
                    temporaryFavoriteShows.forEach {
                        toggleFavoriteShow(it, false)
                    }
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }

        startWatchingOverlayCta = binding.startWatchingOverlayCta.also { cta ->
            cta.setOnClickListener {
                // The button is enabled only while at least one show is favorited; it clears the
                // flag and leaves.
                SharedPrefsHandler(cta.context).forceAsResubscribedUser = false
                requireActivity().onBackPressed()
            }
        }

        // The ip is assigned before the collection name is set, and the list observer is attached
        // inside this callback.
        userViewModel.userIp.observe(viewLifecycleOwner) { requestingIp ->
            showChooserViewModel.let {
                it.requestingIp = requestingIp
                it.setCollectionName("mtod-signup-favorites")

                it.list.observe(viewLifecycleOwner) { list ->
                    showAdapter.submitList(list)
                }
            }
        }

        (requireActivity().application as? MyApplication)?.let { app ->
            val showOverrides = app.favoriteHelper.allShowOverrides

            // Applies the overrides already held so the grid reflects them at once.
            showOverrides.value?.let { showAdapter.setShowOverrideListTo(it) }

            showOverrides.observe(viewLifecycleOwner) { overrides ->
                showAdapter.setShowOverrideListTo(overrides)

                val iterator = (overrides).iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()

                    // True adds the id only if absent, so there are no duplicates; false and null
                    // both drop it.
                    when (entry.value.isFavorite) {
                        true -> {
                            if (!temporaryFavoriteShows.contains(entry.key)) {
                                temporaryFavoriteShows.add(entry.key)
                            }
                        }
                        false -> {
                            if (temporaryFavoriteShows.contains(entry.key)) {
                                temporaryFavoriteShows.remove(entry.key)
                            }
                        }
                        null -> {
                            temporaryFavoriteShows.remove(entry.key)
                        }
                    }

                    Timber.i("INSTRUMENTED_TEST: showStateOverrides updated. temporaryFavoriteShows is now " +
                            "${temporaryFavoriteShows}")

                    startWatchingOverlayCta.isEnabled = temporaryFavoriteShows.count() > 0
                }

                // Completes the skip: once the unfavorite requests come back as overrides and
                // empty the list, the screen exits.
                if (isSkipping && temporaryFavoriteShows.count() == 0) {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Uses the override map's value for the show when one exists, else the passed flag, and
     * requests the opposite. Example: the adapter says not favorite but the override says
     * favorite, so the request carries false and unfavorites the show; skip passes false and
     * relies on this lookup.
     */
    @Synchronized
    private fun toggleFavoriteShow(showId: String, isShowFavorite: Boolean = false) {
        var isShowAlreadyFavorite = isShowFavorite
        (requireActivity().application as? MyApplication)?.let { app ->
            val showOverrides = app.favoriteHelper.allShowOverrides

            showOverrides.value?.get(showId)?.isFavorite?.let { isFavoriteVal -> isShowAlreadyFavorite = isFavoriteVal }
        }

        bookmarkManager.manageRequest(
            BookmarkShowRequest(
                showId,
                !isShowAlreadyFavorite
            ),
            null,
            false,
            requireActivity().applicationContext
        )
    }

    private fun overrideOnBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // remove() runs before onBackPressed so the dispatcher skips this callback and the
                // back press reaches the next handler instead of looping here.
                override fun handleOnBackPressed() {
                    SharedPrefsHandler(requireContext()).forceAsResubscribedUser =
                        false

                    remove()
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    companion object {
        fun newInstance() =
            FavoritesOnboardingFragment()
    }
}
