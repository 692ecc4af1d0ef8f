package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.SearchHistoryStringRequest
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.adapters.SearchSuggestionsAdapter
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.SearchSuggestionsViewModel
import com.selvotra.mtodplay.ui.viewmodels.SearchViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.KeyboardListenerSearchView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class SearchFragment : CastSupportFragment() {

    private lateinit var searchViewModel: SearchViewModel
    private lateinit var suggestionsViewModel: SearchSuggestionsViewModel
    private lateinit var userViewModel: UserViewModel
    private var cancelableAutoSearchDelay: Job? = null
    private var currentSearchQueryNeedsTracked = false
    private lateinit var mediaRouteButton: MediaRouteButton
    private var currentSearchQuery = ""
    /**
     * Kept for the whole life of this fragment so startDefaultFragment can tell whether it is
     * already added.
     */
    private val searchDefaultFragment = SearchDefaultFragment.newInstance()
    private lateinit var rootView: View
    private lateinit var searchResultsFragment: SearchResultsFragment
    private var touchListener: MainActivity.MyOnTouchListener? = null

    companion object {
        fun newInstance() = SearchFragment()
    }

    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        // Valid only after onCreateView, since mediaRouteButton is assigned there.
        return listOf(mediaRouteButton)
    }

    //lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideOnBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.search_fragment, container, false)
        mediaRouteButton = rootView.findViewById(R.id.media_route_button)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Requires the host activity to be a MainActivity; any other host throws a
        // ClassCastException. The listener reads the view, so it is held only while there is one.
        setOnTouchListener()
    }

    override fun onDestroyView() {
        touchListener?.let { (activity as MainActivity).unregisterMyOnTouchListener(it) }
        touchListener = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { bindViewModel(it) }
    }

    //initialization
    private fun bindViewModel(activity: FragmentActivity) {
        // Activity-scoped, so the query is shared with other fragments of the same activity and
        // survives recreation of this fragment.
        searchViewModel =
            ViewModelProvider(activity).get(SearchViewModel::class.java).also {
                it.queryString.observe(viewLifecycleOwner, Observer { query ->   //viewLifecycleOwner used so that when this fragment is replaced, this observer will remove itself
                    if (!query.isNullOrBlank()) {   //blank queries keep the current child fragment
                        startResultsFragment(query)
                    }
                })
            }
        suggestionsViewModel =
            ViewModelProvider(activity).get(SearchSuggestionsViewModel::class.java)
        userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)
    }

    private fun initView() {
        requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view).apply {
            queryHint = context.getString(R.string.search_hint)
            setIconifiedByDefault(false)
            suggestionsAdapter = SearchSuggestionsAdapter(activity)
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {//trigger on enter
                        submitSearch(query)
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {//trigger on change
                        currentSearchQuery = newText.trim()

                        // An empty query clears the view model, but the observer ignores blank
                        // queries, so the default fragment has to be restored here.
                        if (currentSearchQuery.isEmpty()) {
                            cancelableAutoSearchDelay?.cancel()
                            searchViewModel.setQueryString(currentSearchQuery)
                            startDefaultFragment()
                        }
                        else {
                            //auto search
                            if (currentSearchQuery.length >= 3) {
                                autoSearch(currentSearchQuery)
                            }
                        }
                        return true
                    }
                })

            (findViewById<View>(R.id.search_src_text) as EditText).filters =
                arrayOf(InputFilter.LengthFilter(context.resources.getInteger(R.integer.SEARCH_search_max_character_length)))
            // Shows the default content before any query is typed.
            startDefaultFragment()
        }

        requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view)
            .setKeyImeChangeListener(
                //when keyboard is closing, remove focus from textview
                object : KeyboardListenerSearchView.KeyEventPreImeListener {
                    override fun onDispatchKeyEventPreIme(event: KeyEvent) {
                        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            handleSearchFinish(currentSearchQuery)
                        }
                    }
                })

        //when toolbar is clicked, scroll to top
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            scrollToTop()
        }
    }

    private fun autoSearch(query: String) {
        cancelableAutoSearchDelay?.cancel()
        currentSearchQueryNeedsTracked = true
        // The flag above is set before this check, so a cancelled or too-short query can still be
        // stored later by handleSearchFinish.
        if (query.trim().length >= 3) {
            // Each keypress cancels the previous job, so the view model only gets the text that
            // stayed unchanged for 400 ms.
            cancelableAutoSearchDelay = GlobalScope.launch {
                delay(400L)  //pause so this function can be cancelled and restarted with each keypress
                searchViewModel.setQueryString(query)
                currentSearchQuery = query
            }
        }
    }

    private fun submitSearch(query: String) {
        //longer queries are searched by autoSearch while typing
        if (query.trim().length !in 2..2) {
            handleSearchFinish(query)
            return
        }

        currentSearchQueryNeedsTracked = true       //whenever search is submitted, we need to add it to recent searches
        currentSearchQuery = query
        cancelableAutoSearchDelay?.cancel()
        searchViewModel.setQueryString(query)
        handleSearchFinish(query)
    }

    //search method
    private fun handleSearchFinish(query: String) {
        //stores the query in recent searches if needed and takes the focus away from the search view
        if (query.trim().length >= 2) {
            if (currentSearchQueryNeedsTracked) {
                // Cleared before storing so the same search is added to recent searches only once.
                currentSearchQueryNeedsTracked = false
                userViewModel.setRecentSearch(query)
            }
            //hide keyboard and take focus from keyboard so multiple keyboards aren't brought up whenever someone swipes/leaves screen
            if (requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view) != null) {
                requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view).clearFocus()
                //redirect focus to rootview from textview to allow detecting user swiping outside textview
                rootView.requestFocus()
            }
        }
    }


    //fragment management
    private fun startDefaultFragment() {
        if (!searchDefaultFragment.isAdded) {   //prevents recreating this fragment which causes viewmodel adapters to become duplicated
            childFragmentManager.beginTransaction().replace(
                R.id.child_fragment_container,
                searchDefaultFragment
            ).commit()
        }
    }

    private fun startResultsFragment(query: String) {
        // A new results fragment is made for every non-blank query, replacing the previous one.
        searchResultsFragment = SearchResultsFragment.newInstance()

        //pass query string from search to fragment
        val bundle = Bundle()
        bundle.putString("search_query_string", query)
        searchResultsFragment.arguments = bundle

        childFragmentManager.beginTransaction()
            .replace(
                R.id.child_fragment_container,
                searchResultsFragment, getString(R.string.search_results)
            ).commit()
    }

    //event management
    @Subscribe
    fun handleSearchHistoryString(searchHistoryStringRequest: SearchHistoryStringRequest) {
        //inserts string into seachview and ensures query is tracked
        requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view)
            .setQuery(searchHistoryStringRequest.query, false)
        // setQuery also fires onQueryTextChange, so a history entry of 3 or more characters starts
        // the delayed auto search as well.
        currentSearchQueryNeedsTracked =
            true //reset to false by handleSearchFinish once the search is stored
        handleSearchFinish(searchHistoryStringRequest.query)
    }

    fun scrollToTop() {
        // searchResultsFragment is lateinit; only startResultsFragment commits with this tag, so a
        // match means it has been assigned.
        if (childFragmentManager.findFragmentById(R.id.child_fragment_container)?.tag == getString(R.string.search_results)) {
            searchResultsFragment.scrollToTop()
        }
    }

    private fun setOnTouchListener() {
        (activity as MainActivity).registerMyOnTouchListener(
            object: MainActivity.MyOnTouchListener {
                override fun dispatchTouchEventKeyboardClosing(event: MotionEvent) {
                    //finish the current search when the keyboard is closed by a touch
                    handleSearchFinish(currentSearchQuery)
                }
            }.also { touchListener = it })
    }

    private fun overrideOnBackPressed(){
        //finish a pending search first, then clear the query, then close the activity
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object: OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    // Each back press does one step: store a pending search, else clear the text,
                    // else finish the activity.
                    if (currentSearchQueryNeedsTracked) {
                        handleSearchFinish(currentSearchQuery)
                        currentSearchQueryNeedsTracked = false
                    }
                    else if (currentSearchQuery.isNotEmpty()) {
                        requireView().findViewById<KeyboardListenerSearchView>(R.id.search_view)
                            .setQuery("", false)
                    } else
                        activity?.finish()
                }
            }
        )
    }
}
