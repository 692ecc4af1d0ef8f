package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils.EventType
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.ui.adapters.DiscoverLiveEventsAdapter
import com.selvotra.mtodplay.ui.adapters.DiscoverLiveReplaysAdapter
import com.selvotra.mtodplay.ui.viewmodels.LiveEventsViewModelNoPaging
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

/**
 * Shows current, upcoming and replay events in separate containers of one layout. rootView and
 * nestedScrollView are only set in onCreateView, so setList and scrollToTop must not run before
 * it.
 */
class LiveFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var nestedScrollView: NestedScrollView

    private lateinit var viewModel: LiveEventsViewModelNoPaging

    val TAG = this::class.java.simpleName

    companion object {
        fun newInstance(): LiveFragment {
            return LiveFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.live_fragment, container, false)
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // These two are scoped to the activity, so their data is shared with other users of
            // that activity; the events view model below is scoped to this fragment.
            val userViewModel = ViewModelProviders.of(it).get(UserViewModel::class.java)
            val showsViewModel = ViewModelProviders.of(it).get(ShowsViewModel::class.java)

            viewModel = ViewModelProviders.of(this).get(LiveEventsViewModelNoPaging::class.java)

            //set live event list
            userViewModel.userLocation.observe(this, {
                // Nothing loads until an emission carries both a location and a country code.
                if (it == null) return@observe

                it.code?.let { countryCode ->
                    viewModel.countryCode = countryCode

                    viewModel.futureAndCurrentLiveEvents.observe(this,{
                        setList(it)
                    })

                    showsViewModel.orderedCategories.observe(this,{
                        // Only the first category with a non-empty replayPlaylistId feeds the
                        // replay list. If none has one, the past container keeps its layout state.
                        val categoryWithReplayPlaylist = it.firstOrNull{ !it.replayPlaylistId.isNullOrEmpty() } ?: return@observe
                        viewModel.getReplayPlaylist(categoryWithReplayPlaylist.replayPlaylistId!!).observe(this,{
                            setList(it,true)
                        })
                    })
                }
            })
        }
    }

    /**
     * [isReplayList] will change the view model to a replay list UI
     */
    internal fun setList(items : List<Item>, isReplayList : Boolean = false){
        val eventUtils = LiveEventUtils()
        // A container id missing from the layout maps to null and is skipped below.
        val map = mapOf<EventType,View?>(
            Pair(EventType.CURRENT, rootView.findViewById(R.id.live_now_container)),
            Pair(EventType.FUTURE, rootView.findViewById(R.id.live_soon_container)))

            if (isReplayList){
                rootView.findViewById<View>(R.id.live_past_container)?.also {view ->
                    view.findViewById<TextView>(R.id.titleTv)!!.text = getString(R.string.live_replays)

                    // The container must hold either vertical_episode or wide_episode, since its
                    // visibility is set unconditionally.
                    val episodePlaceholder =  view.findViewById<View>(R.id.vertical_episode)
                        ?: view.findViewById(R.id.wide_episode)
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
                    val adapter = DiscoverLiveReplaysAdapter()
                    recyclerView.adapter = adapter
                    adapter.setListTo(items)
                    // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
                    episodePlaceholder.visibility = View.INVISIBLE
                }
            }else {
                map.keys.forEach { eventType ->
                    // containers missing from the layout are skipped
                    val view = map[eventType] ?: return@forEach
                    // Missing start or end dates are passed as empty strings; LiveEventUtils
                    // decides which type those get.
                    val eventsForThisType = items.filter {
                        eventUtils.getEventType(
                            it.liveEvents?.eventStartDate
                                ?: "", it.liveEvents?.eventEndDate ?: ""
                        ) == eventType
                    }

                    if (eventsForThisType.isEmpty() && !isReplayList) {
                        view.visibility = View.GONE
                        return@forEach
                    }

                    val titleTextView = view.findViewById<TextView>(R.id.titleTv)
                    // Only CURRENT and FUTURE are keys in the map, so every non-CURRENT type here
                    // is FUTURE.
                    titleTextView.text = getString(when(eventType){
                        EventType.CURRENT -> R.string.live_now
                        else -> R.string.live_upcoming
                    })

                    val episodePlaceholder =  view.findViewById<View>(R.id.vertical_episode)
                        ?: view.findViewById(R.id.wide_episode)
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
                    val adapter = DiscoverLiveEventsAdapter()
                    recyclerView.adapter = adapter
                    adapter.setListTo(eventsForThisType)
                    episodePlaceholder.visibility = View.INVISIBLE
                }
            }
    }

    fun scrollToTop(){
        nestedScrollView.smoothScrollTo(0,0)
    }

}
