/*
 * Binds suggestion cursor rows into search_suggestion_item views; defaults for layout, columns and
 * flags mean only a context is required.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.database.Cursor
import android.view.View
import android.widget.TextView

import androidx.cursoradapter.widget.SimpleCursorAdapter

import com.selvotra.mtodplay.R

class SearchSuggestionsAdapter(
    context: Context?,
    layout: Int = R.layout.search_suggestion_item,
    c: Cursor? = null,
    from: Array<String> = arrayOf(
        "_id",
        "SEARCH_SUGGESTIONS"
    ),
    to: IntArray? = null,
    flags: Int = -1000
) : SimpleCursorAdapter(
    context,
    layout,
    c,
    from,
    to,
    flags
) {
  /**
   * Overrides the default column mapping and writes the cursor's column at index 1 into
   * search_suggestion_tv; a null cursor gives null text.
   */
  override fun bindView(
      view: View?,
      context: Context?,
      cursor: Cursor?
  ) {
    (view?.findViewById<View>(R.id.search_suggestion_tv) as TextView).text = cursor?.getString(1)
    
  }
}
