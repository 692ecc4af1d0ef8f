/*
 * Runs a search screen: a SearchView on top and a child container that swaps between a reused
 * default fragment and a fresh results fragment. Activity-scoped view models hold the state, and
 * observers react to it: searchMode picks the default fragment and its views, and each non-blank
 * queryString starts a results fragment. Typing starts a 400 ms debounced search once the text
 * reaches three trimmed characters. Submitting, the back key, and touches that close the keyboard
 * all end a search by recording it as a recent search and dropping focus. Categories load once,
 * keyed by lowercase alias, and a category request that arrives earlier is held until they load.
 */
package com.selvotra.mtodplay.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.databinding.DiscoverFragmentBinding
import com.selvotra.mtodplay.messages.GoToLiveCollection
import com.selvotra.mtodplay.messages.GoToShowChooserCollection
import com.selvotra.mtodplay.messages.SearchHistoryStringRequest
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.adapters.SearchSuggestionsAdapter
import com.selvotra.mtodplay.ui.extensions.observeOnce
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.SearchSuggestionsViewModel
import com.selvotra.mtodplay.ui.viewmodels.SearchViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.KeyboardListenerSearchView
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class DiscoverFragment : CastSupportFragment() {

    private lateinit var rootView: View
    /**
     * Created once per fragment and reused, so startDefaultFragment only checks isAdded instead of
     * building a new one.
     */
    private val searchDefaultFragment = SearchDefaultFragment.newInstance()
    private lateinit var searchResultsFragment: SearchResultsFragment
    private lateinit var searchEt: EditText
    private lateinit var suggestionsViewModel: SearchSuggestionsViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var showsViewModel: ShowsViewModel
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Read in onCreateView before manageDefaultViews can swap the image; isInPreSearchMode
     * compares against it by reference, so the icon's drawable doubles as the mode flag.
     */
    private lateinit var originalSearchDrawable: Drawable
    private lateinit var searchIcon: ImageView
    private lateinit var searchCloseIcon: ImageView
    /**
     * Pending debounced search. It is cancelled before each new one and on an explicit
     * two-character submit, so only the latest query is applied.
     */
    private var cancelableAutoSearchDelay: Job? = null
    /**
     * Trimmed bar text, updated on every text change and when a debounced search fires; the back
     * and keyboard-closing handlers finish with this value.
     */
    private var currentSearchQuery = ""
    /**
     * True while a searched query has not yet been saved as a recent search; handleSearchFinish
     * clears it when it saves, so each query is saved once.
     */
    private var currentSearchQueryNeedsTracked: Boolean = false
    private var categories: Map<String, SonicCollection> = mapOf()
    /**
     * Category asked for before categories loaded; onViewCreated replays it and
     * goToSpecificCategory clears it.
     */
    private var unconsumedCategory: String = ""

    private var _binding: DiscoverFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws.
     */
    private val binding get() = _binding!!

    /**
     * Set when the view model restores a focused bar, so the programmatic requestFocus is not
     * tracked as a user selection; the focus listener resets it after each focus gain.
     */
    var skipNextSearchBarFocusAnalytics: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setOnTouchListener casts the activity to MainActivity, so this fragment throws in
        // onCreate under any other host.
        setOnTouchListener()
        overrideOnBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // handleSearchFinish checks _binding because the touch and back callbacks outlive the
        // view.
        _binding = null
    }

    override fun getSelfNavDirections(): NavDirections? {
        return null
    }

    fun getCurrentPageName(): String? {
        return null
    }

    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = DiscoverFragmentBinding.inflate(inflater, container, false)
        rootView = binding.root

        // The icons and text field are the SearchView's internal views, looked up by its ids.
        searchIcon = rootView.findViewById(R.id.search_mag_icon)
        searchCloseIcon = rootView.findViewById(R.id.search_close_btn)
        originalSearchDrawable = searchIcon.drawable
        searchEt = binding.searchView.findViewById(R.id.search_src_text)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            bindViewModel(activity)

            // Only the first emission is used, and only if non-null; initView waits for it, so the
            // search bar listeners are not set until categories arrive.
            showsViewModel.getOrderedCategories().observeOnce(viewLifecycleOwner, { orderedCategories ->
                if (orderedCategories != null) {

                    // For example, alias "Live-Collections" is stored under "live-collections",
                    // matching the lowercase lookup in goToSpecificCategory.
                    val mutableMap = mutableMapOf<String, SonicCollection>()
                    orderedCategories.forEach { collection ->
                        mutableMap[collection.alias.toLowerCase(Locale.ROOT)] = collection
                    }
                    categories = mutableMap

                    if (context != null) {
                        initView()
                    }

                    // Replays a request that came in while the map was still empty.
                    if (unconsumedCategory.isNotBlank()) {
                        goToSpecificCategory(unconsumedCategory)
                    }
                }
            })
        }
    }

    private fun bindViewModel(fragmentActivity: FragmentActivity) {
        // Posted to run after pending view work; skipping equal text avoids a redundant setText,
        // which would rerun onQueryTextChange and move the cursor. For "cat" the cursor lands at
        // 3.
        fun fillInSearchBar(searchSuggestion: String) {
            Timber.d("INSTRUMENTED_TEST: search bar -> '$searchSuggestion'")
            searchEt.post {
                if (searchEt.text.toString() != searchSuggestion) {
                    searchEt.setText(searchSuggestion)
                    searchEt.setSelection(searchSuggestion.length)
                }
            }
        }

        // All four are scoped to the activity, so their state outlives this fragment's view.
        suggestionsViewModel =
            ViewModelProvider(fragmentActivity).get(SearchSuggestionsViewModel::class.java)
        userViewModel =
            ViewModelProvider(fragmentActivity).get(UserViewModel::class.java)
        searchViewModel =
            ViewModelProvider(fragmentActivity).get(SearchViewModel::class.java)
        showsViewModel =
            ViewModelProvider(fragmentActivity).get(ShowsViewModel::class.java)

        // Restores focus once per view; both branches post the focus change rather than doing it
        // inside the observer callback.
        searchViewModel.searchBarIsFocused.observeOnce(viewLifecycleOwner, { searchBarIsFocused ->

            Timber.d("INSTRUMENTED_TEST: search bar was focused? $searchBarIsFocused")

            if (searchBarIsFocused) {
                skipNextSearchBarFocusAnalytics = true
                if (!binding.searchView.hasFocus()) {
                    binding.searchView.post {
                        binding.searchView.requestFocus()
                    }
                }
            } else {
                skipNextSearchBarFocusAnalytics = false
                if (binding.searchView.hasFocus()) {
                    binding.searchView.post {
                        binding.searchView.clearFocus()
                    }
                    // Root takes focus so the bar does not keep or regain it.
                    rootView.post {
                        rootView.requestFocus()
                    }
                }
            }
        })


        // On finger lift, the current query is read once and removed from recent searches; the
        // listener consumes every event and calls performClick itself.
        searchCloseIcon.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                searchViewModel.queryString.observeOnce(viewLifecycleOwner, { lastSearchString ->
                    userViewModel.deleteRecentSearch(lastSearchString)
                })
            }
            view.performClick()
            true
        }

        // PRE_SEARCH and EVERGREEN both show the default fragment, PRE_SEARCH with the back icon
        // and recent searches, EVERGREEN with the list. POST_SEARCH is ignored here because the
        // queryString observer starts the results.
        searchViewModel.searchMode.observe(viewLifecycleOwner, { searchMode ->
            when (searchMode) {
                SearchMode.PRE_SEARCH -> {
                    startDefaultFragment()
                    manageDefaultViews(true)
                }
                SearchMode.EVERGREEN -> {
                    startDefaultFragment()
                    manageDefaultViews(false)
                }
                else -> {}
            }
        })

        // Refills the bar once per view from saved text, skipping blank values.
        searchViewModel.searchBarText.observeOnce(viewLifecycleOwner, {
            if (it.isNotBlank()) {
                fillInSearchBar(it)
            }
        })

        // Each non-blank query builds a new results fragment; the blank query set by the back icon
        // is ignored.
        searchViewModel.queryString.observe(viewLifecycleOwner, { queryString ->
            if (queryString.isNotBlank()) {
                startResultsFragment(queryString)
            }
        })
    }

    /**
     * true means search mode: hide list_of_rvs, show recent searches, use the back icon.
     * Visibility changes are posted, but the icon changes at once, so isInPreSearchMode reflects
     * the new mode immediately.
     */
    fun manageDefaultViews(searchMode: Boolean) {
        rootView.findViewById<View>(R.id.list_of_rvs)?.let { listOfRvs ->
            if (searchMode) {
                listOfRvs.post {
                    listOfRvs.visibility = View.GONE
                }
            } else {
                listOfRvs.post {
                    listOfRvs.visibility = View.VISIBLE
                }
            }
        }

        if (searchMode) {
            searchIcon.setImageResource(R.drawable.ic_back_svg)
            rootView.findViewById<View>(R.id.search_recent_searches)?.let { recentSearches ->
                recentSearches.post {
                    recentSearches.visibility = View.VISIBLE
                }
            }
        } else {
            searchIcon.setImageDrawable(originalSearchDrawable)
            rootView.findViewById<View>(R.id.search_recent_searches)?.let { recentSearches ->
                recentSearches.post {
                    recentSearches.visibility = View.GONE
                }
            }
        }
    }

    /**
     * True when the icon still holds the original drawable, that is, when manageDefaultViews has
     * not run or last ran with false.
     */
    fun isInPreSearchMode(): Boolean {
        return searchIcon.drawable == originalSearchDrawable
    }

    private fun initView() {
        // In search mode the icon acts as back: it clears text and query, drops focus, and sets
        // EVERGREEN, which restores the default views through the mode observer. In pre-search
        // mode a tap does nothing.
        searchIcon.setOnClickListener {

            Timber.d("INSTRUMENTED_TEST: clicked icon: ${isInPreSearchMode()}")

            if (!isInPreSearchMode()) {
                binding.searchView.setQuery("", false)
                Timber.d("INSTRUMENTED_TEST: query reset")

                searchViewModel.setQueryString("")

                Timber.d("INSTRUMENTED_TEST: clear focus / defocus")
                if (binding.searchView.hasFocus()) {
                    binding.searchView.post {
                        binding.searchView.clearFocus()
                    }
                    rootView.post {
                        rootView.requestFocus()
                    }
                }

                Timber.d("INSTRUMENTED_TEST: EVERGREEN")
                searchViewModel.setSearchMode(SearchMode.EVERGREEN)
            }
        }

        with(binding.searchView) {

            queryHint = this.context.getString(R.string.search_hint)
            setIconifiedByDefault(false)

            suggestionsAdapter =
                SearchSuggestionsAdapter(activity)

            // On focus gain it sends analytics unless skipped, switches to search views, and moves
            // EVERGREEN to PRE_SEARCH. Focus state is always stored so the observer can restore it
            // when the view is recreated.
            setOnQueryTextFocusChangeListener { v, hasFocus ->
                Timber.w("INSTRUMENTED_TEST: focus $hasFocus; $skipNextSearchBarFocusAnalytics")
                if (hasFocus) {

                    if (!skipNextSearchBarFocusAnalytics) {
                        Timber.w("INSTRUMENTED_TEST: send selection analytics")
                        AnalyticsManager.trackSearchBarSelected()
                    } else {
                        Timber.w("INSTRUMENTED_TEST: SKIP selection analytics")
                    }

                    skipNextSearchBarFocusAnalytics = false
                    manageDefaultViews(true)

                    // Reads the mode once, so a POST_SEARCH mode stays as it is while the user
                    // edits.
                    searchViewModel.searchMode.observeOnce(viewLifecycleOwner, {
                        if (it == SearchMode.EVERGREEN) {
                            searchViewModel.setSearchMode(SearchMode.PRE_SEARCH)
                        }
                    })
                }

                searchViewModel.setSearchBarIsFocused(hasFocus)
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    submitSearch(query)
                    return true
                }

                // Example: "  cat " trims to "cat" (3 characters) and starts an auto search, while
                // "ca" only updates the saved bar text.
                override fun onQueryTextChange(newText: String): Boolean {
                    currentSearchQuery = newText.trim()
                    searchViewModel.setSearchBarText(currentSearchQuery)

                    if (currentSearchQuery.isNotEmpty() &&
                        currentSearchQuery.length >= 3 &&
                        currentSearchQuery.length >= 3) {
                        autoSearch(currentSearchQuery)
                    }

                    return true
                }
            })

            // Caps input length at a value from integer resources.
            searchEt.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    context.resources.getInteger(R.integer.SEARCH_search_max_character_length)
                )
            )
        }

        // The back key is seen before the IME handles it; on key release the current search is
        // finished.
        binding.searchView.setKeyImeChangeListener(object :
            KeyboardListenerSearchView.KeyEventPreImeListener {
            override fun onDispatchKeyEventPreIme(event: KeyEvent) {

                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        handleSearchFinish(currentSearchQuery)
                    }
                }
            }
        })
    }

    /**
     * Typing "cat" then "cats" within 400 ms cancels the "cat" job, so only "cats" is applied. The
     * flag is set before the delay, so a query is marked for saving even if its job is cancelled.
     * The job runs in GlobalScope, not the fragment's lifecycle.
     */
    private fun autoSearch(query: String) {
        cancelableAutoSearchDelay?.cancel()
        currentSearchQueryNeedsTracked = true
        if (query.trim().length >= 3) {
            // Debounce: only search once typing has paused
            cancelableAutoSearchDelay = GlobalScope.launch {
                delay(400L)
                searchViewModel.setQueryString(query)
                searchViewModel.setSearchMode(SearchMode.POST_SEARCH)
                currentSearchQuery = query
            }
        }
    }

    private fun submitSearch(query: String) {
        // Only a trimmed length of exactly 2 takes the else branch: "ab" searches at once, while
        // longer text relies on the auto search and "a" falls below handleSearchFinish's minimum.
        if (!(2 <= query.trim().length && 3 > query.trim().length)) {
            handleSearchFinish(query)
        } else {
            currentSearchQueryNeedsTracked = true
            currentSearchQuery = query
            cancelableAutoSearchDelay?.cancel()
            searchViewModel.setQueryString(query)
            searchViewModel.setSearchMode(SearchMode.POST_SEARCH)
            handleSearchFinish(query)
        }
    }

    private fun handleSearchFinish(query: String) {

        // Queries under two trimmed characters are neither saved nor unfocus the bar.
        if (query.trim().length >= 2) {

            if (currentSearchQueryNeedsTracked) {
                currentSearchQueryNeedsTracked = false
                userViewModel.setRecentSearch(query)
            }

            if (_binding != null) {
                binding.searchView.clearFocus()
                rootView.requestFocus()
            }
        }
    }

    private fun startDefaultFragment() {
        // Replaced only when not already added, so switching between PRE_SEARCH and EVERGREEN does
        // not rebuild it.
        if (!searchDefaultFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.child_fragment_container, searchDefaultFragment)
                .commit()
        }
    }

    private fun startResultsFragment(queryString: String) {
        // The query travels in the "search_query_string" argument, and the search_results tag lets
        // scrollToTop recognise this fragment.
        searchResultsFragment = SearchResultsFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("search_query_string", queryString)
        searchResultsFragment.arguments = bundle

        childFragmentManager
            .beginTransaction()
            .replace(R.id.child_fragment_container, searchResultsFragment, getString(R.string.search_results))
            .commit()

        manageDefaultViews(true)
        // The mode observer ignores POST_SEARCH, so this does not replace the results.
        searchViewModel.setSearchMode(SearchMode.POST_SEARCH)
    }

    /**
     * Puts a history entry in the bar without submitting it, marks it for saving, and finishes at
     * once. The setQuery call can still reach onQueryTextChange and start an auto search.
     */
    @Subscribe
    fun handleSearchHistoryString(message: SearchHistoryStringRequest) {
        binding.searchView.setQuery(message.query, false)
        currentSearchQueryNeedsTracked = true
        handleSearchFinish(message.query)
    }

    /**
     * Scrolls only when the current child carries the results tag; the default fragment is left
     * alone.
     */
    fun scrollToTop() {
        this.childFragmentManager.findFragmentById(R.id.child_fragment_container)?.let {
            if (it.tag == getString(R.string.search_results)) {
                searchResultsFragment.scrollToTop()
            }
        }
    }

    /**
     * A touch that closes the keyboard ends the current search the same way the back key does.
     */
    private fun setOnTouchListener() {
        (activity as MainActivity).registerMyOnTouchListener(
            object : MainActivity.MyOnTouchListener {
                override fun dispatchTouchEventKeyboardClosing(event: MotionEvent) {
                    handleSearchFinish(currentSearchQuery)
                }
            }
        )
    }

    /**
     * Back order: in search mode it acts like tapping the back icon; otherwise a query awaiting
     * saving is finished, any text is cleared, and only an empty bar lets back close the activity.
     */
    private fun overrideOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                Timber.d("INSTRUMENTED_TEST: back: ${isInPreSearchMode()}")

                if (!isInPreSearchMode()) {
                    searchIcon.callOnClick()
                } else {
                    if (currentSearchQueryNeedsTracked) {
                        handleSearchFinish(currentSearchQuery)
                    } else if (currentSearchQuery.isNotEmpty()) {
                        binding.searchView.setQuery("", false)
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * The lookup ignores case, and unknown names are dropped. The alias "live-collections" (any
     * case) posts GoToLiveCollection, and every other alias posts GoToShowChooserCollection.
     */
    fun goToSpecificCategory(category: String) {
            if (categories.isEmpty()) {
                unconsumedCategory = category
            } else {
                unconsumedCategory = ""
                val mcCategory = categories[category.lowercase(Locale.ROOT)]
                mcCategory?.let {
                    if (mcCategory.alias.equals("live-collections", true)) {
                        EventBus.getDefault().post(GoToLiveCollection(mcCategory))
                    } else {
                        EventBus.getDefault().post(GoToShowChooserCollection(mcCategory))
                    }
                }
            }
    }

    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    /**
     * EVERGREEN shows the default list with the bar unfocused, PRE_SEARCH shows recent searches
     * while the bar is in use, and POST_SEARCH follows a query being applied.
     */
    enum class SearchMode {
        EVERGREEN, PRE_SEARCH, POST_SEARCH
    }
}
