/*
 * Acts as a property reference to the episodeRecyclerView of the given ShowDetailExtrasFragment.
 * get reads the field from the bound receiver and set writes it.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ShowDetailExtrasScrollToTopProperty(fragment: ShowDetailExtrasFragment) :
    MutablePropertyReference0Impl(fragment, ShowDetailExtrasFragment::class.java, "episodeRecyclerView",
        "getEpisodeRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0) {
  override fun get() = (receiver as ShowDetailExtrasFragment).episodeRecyclerView

  /**
   * The cast throws if the value is null or is not a RecyclerView.
   */
  override fun set(value: Any?) {
    (receiver as ShowDetailExtrasFragment).episodeRecyclerView = value as RecyclerView
  }
}
