package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.ViewPager
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.databinding.FragmentShowDetailEpisodesBinding
import com.selvotra.mtodplay.messages.DisplaySeasonSelectorMenu
import com.selvotra.mtodplay.messages.SeasonSelectorItemClicked
import com.selvotra.mtodplay.ui.adapters.SeasonAdapter
import com.selvotra.mtodplay.ui.viewmodels.ShowDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A show's episodes page: one tab per season, each an EpisodeChooserFragment. The show comes from
 * the activity's ShowDetailViewModel, shared with the show page that hosts this one.
 */
class ShowDetailEpisodesFragment : Fragment() {

    internal lateinit var seasonAdapter: SeasonAdapter

    private val showDetailViewModel: ShowDetailViewModel by createViewModelLazy(
        ShowDetailViewModel::class,
        ShowDetailEpisodesActivityViewStoreProvider(this),
        ShowDetailEpisodesActivityViewModelFactoryProvider(this)
    )

    private var _binding: FragmentShowDetailEpisodesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShowDetailEpisodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showId = requireArguments().getString(SHOW_ID).orEmpty()
        showDetailViewModel.getShow(showId).observe(viewLifecycleOwner) { show ->
            show?.seasonNumbers?.sorted()?.let { seasons ->
                seasonAdapter = SeasonAdapter(childFragmentManager, requireContext(), show.id, seasons)
                binding.seasonViewPager.adapter = seasonAdapter
                binding.seasonTabLayout.setupWithViewPager(binding.seasonViewPager)
                binding.seasonViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        reportPageView(show.name)
                    }
                })
                reportPageView(show.name)
                // The season selector menu (in the activity's layout) answers with
                // SeasonSelectorItemClicked.
                binding.seasonSelectorButton.setOnClickListener {
                    EventBus.getDefault().post(
                        DisplaySeasonSelectorMenu(ArrayList(seasons), binding.seasonViewPager.currentItem)
                    )
                }
            }
        }
    }

    @Subscribe
    fun handleSeasonSelectorItemClicked(clicked: SeasonSelectorItemClicked) {
        activity?.runOnUiThread { _binding?.seasonViewPager?.currentItem = clicked.position }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun reportPageView(showName: String) {
        seasonAdapter.allSeasons.getOrNull(binding.seasonViewPager.currentItem)?.let { season ->
            AnalyticsManager.trackShowDetailContentView(showName = showName, season = season.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val SHOW_ID = "showId"

        fun newInstance(showId: String) =
            ShowDetailEpisodesFragment().apply { arguments = bundleOf(SHOW_ID to showId) }
    }
}
