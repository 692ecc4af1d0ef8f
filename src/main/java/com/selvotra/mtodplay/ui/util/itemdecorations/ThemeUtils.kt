/*
 * Turns a theme name into an AppCompat default night mode. The three accepted names come from
 * string resources, and setTheme uses an explicit name if given, otherwise the saved one, which is
 * dark when nothing is stored.
 */
package com.selvotra.mtodplay.ui.util.itemdecorations

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.save.SharedPrefsHandler

class ThemeUtils(context : Context ) {

    val themeSystem = context.getString(R.string.theme_system)
    val themeLight = context.getString(R.string.theme_light)
    val themeDark = context.getString(R.string.theme_dark)

    val savedTheme : String = SharedPrefsHandler(context).getTheme() ?:  themeDark

    fun setTheme(chosenTheme  : String? = null){

        val actualTheme = chosenTheme ?: savedTheme

        // A name equal to none of the three resource strings sets no night mode and leaves the
        // current one in place.
        if(actualTheme == themeSystem){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        else if(actualTheme == themeLight){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        else if(actualTheme == themeDark){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }



}
