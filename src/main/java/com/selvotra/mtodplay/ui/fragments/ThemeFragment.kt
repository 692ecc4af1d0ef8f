package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.app.MediaRouteButton

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.util.itemdecorations.ThemeUtils

import java.util.Locale

import timber.log.Timber

/**
 * User-selectable theme setting, could be system default, light mode or dark mode.
 */
class ThemeFragment : CastSupportFragment() {

    private lateinit var themeUtils: ThemeUtils
    private lateinit var sharedPrefsHandler: SharedPrefsHandler
    private lateinit var radioGroup: RadioGroup
    private lateinit var mediaRouteButton: MediaRouteButton
    /**
     * Filled only inside the context block of onCreateView, and the change listener reads it, so
     * it must be set before any selection changes.
     */
    private lateinit var stringToIdMap: HashMap<String, Int>

    /**
     * Valid only after onCreateView has assigned the button.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.onStartThemeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.theme_fragment, container, false)

        mediaRouteButton = view.findViewById(R.id.media_route_button)

        // set up the toolbar/action bar and hook up the nav icon
        val appCompatActivity = activity as AppCompatActivity

        val toolbar = view.findViewById<Toolbar>(R.id.toolBar)
        // Must run before supportActionBar is read, so the bar configured below is this toolbar.
        appCompatActivity.setSupportActionBar(toolbar)

        val supportActionBar = appCompatActivity.supportActionBar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // An empty title leaves the toolbar showing only the up arrow.
            title = ""
        }
        toolbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
        // end set up of toolbar/action bar


        // select the radio option that matches the current settings
        radioGroup = view.findViewById(R.id.themeRadioGroup)
        context?.let {
            themeUtils = ThemeUtils(it)
            sharedPrefsHandler = SharedPrefsHandler(it)
            val theme = ThemeUtils(it).savedTheme
            Timber.d("theme override is set to '$theme'")

            // create a HashMap matching string settings to their corresponding R.id.<element>.
            // this is necessary because (A) the RadioGroup reports the checked button's
            // R.id, not a string we can test against, and (B) not all R.id.<element> values end in
            // the name of the theme they represent (e.g. R.id.themeDefaultRadio).
            stringToIdMap = hashMapOf<String,Int>(
                Pair(themeUtils.themeSystem, R.id.themeDefaultRadio),
                Pair(themeUtils.themeLight, R.id.themeLightRadio),
                Pair(themeUtils.themeDark, R.id.themeDarkRadio)
            )

            // This runs before the change listener is attached, so restoring the saved choice does
            // not write it back to preferences.
            stringToIdMap[theme]?.let {
                radioGroup.check(it)
            } ?: run {
                Timber.e("stored override matches no current options; defaulting to first selection")
                // if we couldn't find the theme stored in the map, set to default
                radioGroup.check(R.id.themeDefaultRadio)
            }
        }

        // save the chosen theme whenever the selection changes
        radioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            // take the id that we know, get the key that it maps to,
            // then lowercase the key, which will match the strings defined in that scope.
            // else, warn and do nothing.
            val theme: String = stringToIdMap.keys.find {
                // An id that matches no key gives an empty string, which the check below treats as
                // no theme.
                stringToIdMap[it] == checkedId
            } ?: ""
            // Locale.ROOT keeps lowercasing the same under every device locale, so the stored and
            // applied value is always lowercase.
            val themeLowercase = theme.lowercase(Locale.ROOT)
            if (themeLowercase.isEmpty()) {
                Timber.e("user tapped button ID $checkedId but we don't have a theme for it")
            } else{
                sharedPrefsHandler.setTheme(themeLowercase)
                themeUtils.setTheme(themeLowercase)
            }
        }

        return view

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assumes the host is MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).coverSplashLogo()
        }
    }
}
