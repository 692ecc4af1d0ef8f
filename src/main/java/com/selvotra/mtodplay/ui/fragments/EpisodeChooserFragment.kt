package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.ui.adapters.EpisodeSeasonAdapter
import com.selvotra.mtodplay.ui.viewmodels.SeasonViewModel
import com.selvotra.mtodplay.ui.viewmodels.SeasonViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class EpisodeChooserFragment : Fragment() {

    private val TAG = javaClass.simpleName

    private lateinit var viewModel: SeasonViewModel

    /**
     * Stays -1 (and the show empty) unless set through newInstance; both are kept in the
     * arguments, so a fragment the system recreates loads the same season.
     */
    val seasonId: Int get() = arguments?.getInt(ARG_SEASON_ID, -1) ?: -1
    val showId: String get() = arguments?.getString(ARG_SHOW_ID) ?: ""

    companion object {
        private const val ARG_SHOW_ID = "EpisodeChooserFragment.ShowId"
        private const val ARG_SEASON_ID = "EpisodeChooserFragment.SeasonId"

        fun newInstance(showId: String, seasonId: Int): EpisodeChooserFragment {

            val episodeChooserFragment = EpisodeChooserFragment()
            episodeChooserFragment.arguments = bundleOf(ARG_SHOW_ID to showId, ARG_SEASON_ID to seasonId)

            return episodeChooserFragment
        }
    }

    val episodeAdapter = EpisodeSeasonAdapter()

    private lateinit var episodeRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val returnView = inflater.inflate(R.layout.episode_chooser_fragment, container, false)

        // set up the episode list with the adapter defined above
        episodeRecyclerView = returnView.findViewById(R.id.episode_recycler_view)

        episodeRecyclerView.adapter = episodeAdapter

        return returnView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so each chooser keeps its own season's episodes; the season's
        // videos come from SeasonViewModel once the requesting IP is known.
        val userViewModel = ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
        userViewModel.userIp.observe(viewLifecycleOwner) { requestingIp ->
            viewModel = ViewModelProvider(
                this,
                SeasonViewModelFactory(requireActivity().application, showId, seasonId, requestingIp)
            ).get(SeasonViewModel::class.java)
            viewModel.list.observe(viewLifecycleOwner) { list -> episodeAdapter.submitList(list) }
        }

        // Resume points and bookmarks come from the application's video overrides.
        (requireActivity().application as? MyApplication)?.favoriteHelper?.allVideoOverrides
            ?.observe(viewLifecycleOwner) { overrides ->
                episodeAdapter.setVideoOverrideListTo(overrides)
            }
    }

    fun scrollToTop() {
        episodeRecyclerView.scrollToPosition(0)
    }
}
