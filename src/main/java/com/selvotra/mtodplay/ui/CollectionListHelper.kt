/*
 * Builds the home screen's playlists from a list of SonicCollection objects. Each collection
 * becomes a HorizontalPlaylistAdapter with its own PlaylistViewModel. The last collection also
 * feeds the paged items of one shared VerticalPlaylistAdapter. createMyPlaylists resets per-call
 * state, runs processCollectionHorizontal for each collection in order, then runs
 * applyToVerticalRecyclerView, which hands the collected adapter pairs to the vertical adapter and
 * sets up the grid. Video and show override maps are pushed into the adapters as they change, and
 * continue-watching rows refetch their items on every video override change.
 */
package com.selvotra.mtodplay.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.lib.CollectionPackage
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.ui.adapters.HorizontalPlaylistAdapter
import com.selvotra.mtodplay.ui.adapters.VerticalPlaylistAdapter
import com.selvotra.mtodplay.ui.util.itemdecorations.HomeItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.HomeViewModel
import com.selvotra.mtodplay.ui.viewmodels.PlaylistViewModel
import timber.log.Timber

class CollectionListHelper(
    val requestingIp: String?,
    val parentFragment: Fragment,
    val homeViewModel: HomeViewModel,
    val videoStateOverrides: LiveData<HashMap<String, SonicVideoStateOverride>>,
    val showStateOverrides: LiveData<HashMap<String, SonicShowStateOverride>>,
    val application: Application,
    val masterVerticalRecyclerView: RecyclerView,
){
    /**
     * Holds one pair per processed collection, in input order. The vertical adapter receives this
     * list, and the override observers cast each entry's adapter to HorizontalPlaylistAdapter,
     * which holds because only those are added.
     */
    private val itemAdapterPairsList = ArrayList<Pair<CollectionPackage, RecyclerView.Adapter<*>>>()
    /**
     * The two counters give video rows and show rows their own 1-based carousel numbering; a row
     * with neither gets 0.
     */
    private var videoCarouselIndex = 0
    private var showCarouselIndex = 0
    /**
     * Counts the collections processed in the current call, including ones with no usable items.
     * The span lookup and the item decoration treat it as the number of full-width rows at the top
     * of the grid.
     */
    private var listsShowing = 0

    private var verticalPlaylistAdapter: VerticalPlaylistAdapter? = null
    private var verticalPlaylistViewModel: PlaylistViewModel? = null
    private var verticalListLiveData: LiveData<*>? = null
    /**
     * Stores every video-override observer registered per call, so the next createMyPlaylists can
     * detach them all before registering a fresh set.
     */
    private val overrideObservers = ArrayList<Observer<HashMap<String, SonicVideoStateOverride>>>()

    fun createMyPlaylists(
        sonicCollections: List<SonicCollection>,
    ){
        // reset the carousel counters and the collected adapters
        videoCarouselIndex = 0
        showCarouselIndex = 0
        listsShowing = 0
        itemAdapterPairsList.clear()
        overrideObservers.forEach { videoStateOverrides.removeObserver(it) }
        overrideObservers.clear()

        (masterVerticalRecyclerView.adapter as? VerticalPlaylistAdapter)?.let{
            verticalPlaylistAdapter = it
        }

        // the vertical adapter and its override observers are only set up once
        if(verticalPlaylistAdapter == null){
            verticalPlaylistAdapter = VerticalPlaylistAdapter()

            // Applies the current override values at once; observe only delivers them when the
            // fragment's lifecycle is started.
            videoStateOverrides.value?.let{
                verticalPlaylistAdapter?.setVideoOverrideListTo(it)
            }
            showStateOverrides.value?.let{
                verticalPlaylistAdapter?.setShowOverrideListTo(it)
            }

            // These observers are not kept in overrideObservers, so they stay attached across
            // later calls and always walk whatever pairs the list holds at that moment.
            videoStateOverrides.observe(parentFragment){
                verticalPlaylistAdapter?.setVideoOverrideListTo(it)
                itemAdapterPairsList.forEach { holder -> (holder.second as HorizontalPlaylistAdapter).setVideoOverrideListTo(it) }
            }
            showStateOverrides.observe(parentFragment){
                verticalPlaylistAdapter?.setShowOverrideListTo(it)
                itemAdapterPairsList.forEach { holder -> (holder.second as HorizontalPlaylistAdapter).setShowOverrideListTo(it) }
            }
        }

        sonicCollections.forEach {
            // skipConfig is true for any element equal (==) to the last one, so that row gets no
            // override observer; its refresh runs through the vertical view model instead.
            val skipConfig = (it == sonicCollections.last())
            // the last collection is also used in applyToVerticalRecyclerView
            processCollectionHorizontal(it, homeViewModel, skipConfig)
        }
        // An empty input skips the loop above, and lastOrNull then passes null.
        applyToVerticalRecyclerView(sonicCollections.lastOrNull(), homeViewModel)
    }

    private fun processCollectionHorizontal(
        collection: SonicCollection,
        homeViewModel: HomeViewModel,
        skipConfig: Boolean = false
    ){
        val collectionId = collection.alias
        val collectionTitle = collection.title
        val allItems = collection.items
        val showItems = allItems?.filter{it.show != null}
        val videoItems = allItems?.filter{it.video != null}

        // Video items win over show items. For collections holding videos, then shows, then
        // videos, the indices come out 1, 1 and 2.
        val (carouselIndex, carouselItems) =
            if(!videoItems.isNullOrEmpty()){
                ++videoCarouselIndex to videoItems
            }
            else if(!showItems.isNullOrEmpty()){
                ++showCarouselIndex to showItems
            }
            else 0 to emptyList()

        // increment this so spanLookup knows how many full row span lists are up
        listsShowing++
        Timber.v("ZZZ: collection $listsShowing is ${collectionTitle ?: collection.name}")
        Timber.d("ZZZ: video list is ${videoItems?.mapNotNull{it.video?.name}}")
        Timber.d("ZZZ: show list is ${showItems?.mapNotNull{it.show?.name}}")

        val itemsPackage = CollectionPackage(collectionId, collectionTitle?: "TITLE MISSING FOR $collectionId", carouselItems)

        val playlistAdapter =
            HorizontalPlaylistAdapter(carouselIndex, collectionId, collectionTitle?: collection.name)

        videoStateOverrides.value?.let{
            playlistAdapter.setVideoOverrideListTo(it)
        }
        showStateOverrides.value?.let{
            playlistAdapter.setShowOverrideListTo(it)
        }

        val isSavedPlaylist = (collectionId == "carousel-continue-watching"
                ||collectionId == "saved-shows"
                ||collectionId == "saved-videos")

        // The two saved lists page in tens. Every other collection uses its whole item count as
        // the page size, which is 0 for an empty row.
        val pageSize = if((collectionId == "saved-shows"
                    || collectionId == "saved-videos")){
            10
        } else carouselItems.size

        val playlistViewModel = PlaylistViewModel(application, pageSize)
        playlistViewModel.requestingIp = requestingIp

        // Replaces the first page and then invalidates; the continue-watching refresh below
        // repeats this same pair of calls.
        playlistViewModel.setFirstPageTo(carouselItems)
        playlistViewModel.invalidatePlaylist()

        playlistViewModel.setCollectionId(collectionId)

        // Each list the view model emits replaces the adapter's contents and forces a full redraw.
        playlistViewModel.list.observe(parentFragment) {
            playlistAdapter.submitList(it)
            playlistAdapter.notifyDataSetChanged()
        }

        if(!skipConfig){
            // Only the continue-watching row acts on an override change. It fetches the
            // continue-watching collection, takes its video items as the new first page, then
            // removes the fragment's observers from that LiveData after the first emission, so
            // each override change triggers one refresh. A null emission leaves the page as it
            // was. For other ids the observer only logs.
            val overrideObserver = Observer<HashMap<String, SonicVideoStateOverride>> { it ->
                Timber.d("CW: (1) resume override list is $it")
                if(collectionId == "carousel-continue-watching"){
                    homeViewModel.getContinueWatching().let{ cwObserver ->
                        cwObserver.observe(parentFragment){
                            val freshWatching = it?.items?.filter{ it.video != null }
                            Timber.v("CW: (1) new CW list is ${freshWatching?.map{it.video?.name}}")

                            if(freshWatching != null){
                                playlistViewModel.setFirstPageTo(freshWatching)
                                playlistViewModel.invalidatePlaylist()
                            }
                            cwObserver.removeObservers(parentFragment)
                        }
                    }
                }
            }
            videoStateOverrides.observe(parentFragment, overrideObserver)
            overrideObservers.add(overrideObserver)
        }

        Timber.i("ZZZ: $collectionTitle -> ${carouselItems.mapNotNull { it.show?.name }}, ${carouselItems.mapNotNull { it.video?.name }}")

        // Adding the pair last keeps the list in the same order as the input collections.
        itemAdapterPairsList.add(Pair(itemsPackage, playlistAdapter))
    }

    private fun applyToVerticalRecyclerView(
        collection: SonicCollection?,
        homeViewModel: HomeViewModel,
    ){
        val collectionId = collection?.alias
        // Uses the same preference as the horizontal rows: videos if any, else shows, else empty.
        // A null collection gives an empty list and a page size of 0.
        val showItems = collection?.items?.filter{it.show != null}
        val videoItems = collection?.items?.filter{it.video != null}
        val carouselItems =
            if(!videoItems.isNullOrEmpty()){
                videoItems
            }
            else if(showItems.isNullOrEmpty()) emptyList()
            else showItems
        verticalPlaylistAdapter?.setItemAdapterPairList(itemAdapterPairsList)

        val isSavedPlaylist = (collectionId == "carousel-continue-watching"
                ||collectionId == "saved-shows"
                ||collectionId == "saved-videos")

        val pageSize = if((collectionId == "saved-shows"
                    || collectionId == "saved-videos")){
            10
        } else carouselItems.size

        // The view model is created only once, so pageSize stays as computed from the first
        // call's last collection.
        if(verticalPlaylistViewModel == null){
            verticalPlaylistViewModel = PlaylistViewModel(application, pageSize)
            verticalPlaylistViewModel?.requestingIp = requestingIp
        }
        verticalPlaylistViewModel?.setFirstPageTo(carouselItems)
        verticalPlaylistViewModel?.invalidatePlaylist()
        // A null collection keeps whatever id the view model was given before.
        collectionId?.let{
            verticalPlaylistViewModel?.setCollectionId(it)
        }
        // Removes the fragment-owned observers from the previous list LiveData before observing
        // the new one, so repeated calls do not stack list observers.
        verticalListLiveData?.removeObservers(parentFragment)
        verticalListLiveData = verticalPlaylistViewModel?.list
        verticalPlaylistViewModel?.list?.observe(parentFragment) {
            // Ignores emissions that are not a PagedList.
            if(it is PagedList<*>) {
                // hand the new list to the adapter through the main thread's queue
                Handler(Looper.getMainLooper()).post{
                    verticalPlaylistAdapter?.submitList(it)
                    verticalPlaylistAdapter?.notifyDataSetChanged()
                }
            }
        }

        // Mirrors the per-row continue-watching refresh but updates the vertical view model. It is
        // registered on every call and detached by the next createMyPlaylists.
        val verticalOverrideObserver = Observer<HashMap<String, SonicVideoStateOverride>> { it ->
            Timber.d("CW: (2) resume override list is $it")
            if(collectionId == "carousel-continue-watching"){
                val cwObserver = homeViewModel.getContinueWatching()
                cwObserver.observe(parentFragment){
                    val freshWatching = it?.items?.filter{ it.video != null }
                    Timber.v("CW: (2) new CW list is ${freshWatching?.map{it.video?.name}}")

                    if(freshWatching != null){
                        verticalPlaylistViewModel?.setFirstPageTo(freshWatching)
                        verticalPlaylistViewModel?.invalidatePlaylist()
                    }
                    cwObserver.removeObservers(parentFragment)
                }
            }
        }
        videoStateOverrides.observe(parentFragment, verticalOverrideObserver)
        overrideObservers.add(verticalOverrideObserver)

        masterVerticalRecyclerView.let{
            val spanCount = parentFragment.resources.getInteger(R.integer.HOME_vertical_rv_span_count)

            it.layoutManager = GridLayoutManager(parentFragment.context, spanCount).apply{
                spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                    // the first listsShowing rows take the full width
                    override fun getSpanSize(position: Int): Int {
                        // With spanCount 3 and listsShowing 4, positions 0 to 3 each fill a row
                        // and later positions sit three to a row. listsShowing is read at layout
                        // time, not captured here.
                        return if(position >= listsShowing) 1 else spanCount
                    }
                }
            }

            it.adapter = verticalPlaylistAdapter
            // Adds the decoration only when none exists, so it keeps the listsShowing value from
            // the first call even if later calls process a different number of collections.
            if(it.itemDecorationCount == 0){
                it.addItemDecoration(
                    HomeItemDecoration(
                        it.resources.getDimension(R.dimen.HOME_vertical_rv_item_decoration_outer_margin).toInt(),
                        it.resources.getDimension(R.dimen.HOME_vertical_rv_item_decoration_bottom_margin).toInt(),
                        listsShowing
                    )
                )
            }
        }
    }
}
