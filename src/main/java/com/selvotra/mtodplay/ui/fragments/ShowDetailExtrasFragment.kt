package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.ui.adapters.EpisodeSeasonAdapter
import com.selvotra.mtodplay.ui.viewmodels.ShowExtrasViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

/**
 * A show's extras page: the show's extra videos, paged by ShowExtrasViewModel (which posts
 * ShowDetailExtrasResult with the count of the first page).
 */
class ShowDetailExtrasFragment : Fragment() {

    internal val showExtrasViewModel: ShowExtrasViewModel by createViewModelLazy(
        ShowExtrasViewModel::class,
        ShowDetailExtrasViewStoreProvider { this }
    )

    private val userViewModel: UserViewModel by createViewModelLazy(
        UserViewModel::class,
        ShowDetailExtrasActivityViewStoreProvider(this),
        ShowDetailExtrasActivityViewModelFactoryProvider(this)
    )

    internal val episodeAdapter = EpisodeSeasonAdapter()

    internal lateinit var episodeRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        episodeRecyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = episodeAdapter
        }
        return episodeRecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showExtrasViewModel.showId = requireArguments().getString(SHOW_ID).orEmpty()
        // The IP is handed over first; the second observer then follows the extras list.
        userViewModel.userIp.observe(viewLifecycleOwner) { showExtrasViewModel.requestingIp = it }
        userViewModel.userIp.observe(viewLifecycleOwner, ShowExtrasIdObserver(this))
    }

    fun scrollToTop() {
        episodeRecyclerView.scrollToPosition(0)
    }

    companion object {
        private const val SHOW_ID = "showId"

        fun newInstance(showId: String) =
            ShowDetailExtrasFragment().apply { arguments = bundleOf(SHOW_ID to showId) }
    }
}
