package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint
import com.selvotra.mtodplay.lib.restapi.models.video.videoassets.Result
import com.selvotra.mtodplay.save.UserProfile
import com.selvotra.mtodplay.ui.adapters.EpisodeSeasonAdapter
import com.selvotra.mtodplay.ui.viewmodels.ContinueViewModel
import com.selvotra.mtodplay.ui.viewmodels.SeasonViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class EpisodeChooserFragment : Fragment() {

    private val TAG = javaClass.simpleName

    private lateinit var viewModel: SeasonViewModel

    /**
     * Stays -1 unless set through newInstance before the fragment is shown.
     */
    var seasonId: Int = -1

    companion object {

        fun newInstance(seasonId: Int): EpisodeChooserFragment {

            val episodeChooserFragment = EpisodeChooserFragment()
            episodeChooserFragment.seasonId = seasonId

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

        // Scoped to this fragment, so each chooser keeps its own season list. The id is set before
        // list is read.
        viewModel = ViewModelProviders.of(this).get(SeasonViewModel::class.java)

        viewModel.setSeasonId(seasonId)

        val list = viewModel.list

        list.observe(this, object : Observer<PagedList<Result>> {
            override fun onChanged(list: PagedList<Result>) {
                // Each new PagedList is diffed against the current one by the adapter.
                episodeAdapter.submitList(list)
            }
        })

        // Activity scope shares these view models with other screens. activity!! throws if the
        // fragment is detached.
        val continueViewModel = ViewModelProviders.of(activity!!).get(ContinueViewModel::class.java)

        val userViewModel = ViewModelProviders.of(activity as AppCompatActivity).get(UserViewModel::class.java)
        userViewModel.localUser.observe(this, object : Observer <UserProfile.DeviceUser>{
            override fun onChanged(deviceUser: UserProfile.DeviceUser?) {
                // Resume points are fetched only once a user with a janrainUUID is known. Until
                // then the adapter keeps its empty resume list.
                deviceUser?.janrainUUID?.let {uuid ->

                    val allResumePoints = continueViewModel.getAllResumePoints(uuid)
                    allResumePoints.observe(this@EpisodeChooserFragment, object : Observer <List<ResumePoint>> {
                        override fun onChanged(resumePoints: List<ResumePoint>) {
                            episodeAdapter.setResumeListTo(resumePoints)
                        }
                    })
                }
            }
        })

    }
}
