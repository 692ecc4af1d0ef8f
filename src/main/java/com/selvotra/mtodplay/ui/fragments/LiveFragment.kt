/*
 * Shows a collection's videos in live sections: a "now" list, an "upcoming" list and a "replays"
 * list, each filled by an EpisodeAdapter. The collection comes either from newInstance or from the
 * navigation arguments read in onActivityCreated. onActivityCreated then calls setList twice:
 * first with every video, to fill the now and soon containers, then with only the past ones, as
 * replays. setList sorts each video by LiveEventUtils.getEventType on its playable start and end,
 * and finds containers inside rootView, so it must run after onCreateView.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils.EventType
import com.selvotra.mtodplay.ui.adapters.EpisodeAdapter

class LiveFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var nestedScrollView: NestedScrollView

    internal var collection: SonicCollection? = null

    val TAG = this::class.java.simpleName

    companion object {
        fun newInstance(collection: SonicCollection): LiveFragment {
            // Sets the field directly, not through arguments; onActivityCreated replaces it
            // whenever the arguments carry a collection.
            return LiveFragment().apply { this.collection = collection }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container.
        rootView = inflater.inflate(R.layout.live_fragment, container, false)
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The graph's liveFragment destination hands the collection in its arguments.
        arguments?.let { LiveFragmentArgs.fromBundle(it).collection }?.let { collection = it }

        // The collection's live videos: now and soon by their playable window, the ended ones as replays.
        val videos = collection?.items?.mapNotNull { it.video } ?: return
        // This pass fills only the CURRENT and FUTURE containers, so ended videos in the full list
        // appear only through the replay call below.
        setList(videos)
        setList(videos.filter { LiveEventUtils().getEventType(it.playableStart, it.playableEnd) == EventType.PAST }, true)
    }

    /**
     * [isReplayList] will change the view model to a replay list UI
     */
    internal fun setList(items : List<SonicVideo>, isReplayList : Boolean = false){
        val eventUtils = LiveEventUtils()
        val map = mapOf<EventType,View?>(
            Pair(EventType.CURRENT, rootView.findViewById(R.id.live_now_container)),
            Pair(EventType.FUTURE, rootView.findViewById(R.id.live_soon_container)))

            if (isReplayList){
                // The replay section is shown even when items is empty, and its title is always
                // the replays string.
                rootView.findViewById<View>(R.id.live_past_container)?.also {view ->
                    view.findViewById<TextView>(R.id.titleTv)!!.text = getString(R.string.live_replays)

                    val episodePlaceholder =  view.findViewById<View>(R.id.vertical_episode)
                        ?: view.findViewById(R.id.wide_episode)
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
                    recyclerView.adapter = EpisodeAdapter(items, view.context, true, Utils.isTablet(view.context))
                    // INVISIBLE hides the placeholder episode but keeps its layout space, unlike
                    // GONE.
                    episodePlaceholder.visibility = View.INVISIBLE
                }
            }else {
                map.keys.forEach { eventType ->
                    // containers missing from the layout are skipped
                    val view = map[eventType] ?: return@forEach
                    // A null start or end is turned into an empty string before it is sorted.
                    val eventsForThisType = items.filter {
                        eventUtils.getEventType(
                            it.playableStart
                                ?: "", it.playableEnd ?: ""
                        ) == eventType
                    }

                    if (eventsForThisType.isEmpty() && !isReplayList) {
                        // A type with no videos hides its whole section; for example, if no video
                        // is playing now, the now container is removed.
                        view.visibility = View.GONE
                        return@forEach
                    }

                    val titleTextView = view.findViewById<TextView>(R.id.titleTv)
                    // Any type other than CURRENT, which here can only be FUTURE, gets the
                    // upcoming title.
                    titleTextView.text = getString(when(eventType){
                        EventType.CURRENT -> R.string.live_now
                        else -> R.string.live_upcoming
                    })

                    val episodePlaceholder =  view.findViewById<View>(R.id.vertical_episode)
                        ?: view.findViewById(R.id.wide_episode)
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
                    // The third argument is false here and true in the replay branch.
                    recyclerView.adapter = EpisodeAdapter(eventsForThisType, view.context, false, Utils.isTablet(view.context))
                    episodePlaceholder.visibility = View.INVISIBLE
                }
            }
    }

    fun scrollToTop(){
        // Needs nestedScrollView from onCreateView; animates back to the top-left corner.
        nestedScrollView.smoothScrollTo(0,0)
    }

}
