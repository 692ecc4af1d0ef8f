/*
 * Acts as a property reference to the seasonAdapter of the given ShowDetailEpisodesFragment. get
 * reads the field from the bound receiver and set writes it.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.adapters.SeasonAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ShowDetailEpisodesReportPageViewProperty(fragment: ShowDetailEpisodesFragment) :
    MutablePropertyReference0Impl(fragment, ShowDetailEpisodesFragment::class.java, "seasonAdapter",
        "getSeasonAdapter()Lcom/selvotra/mtodplay/ui/adapters/SeasonAdapter;", 0) {
  override fun get() = (receiver as ShowDetailEpisodesFragment).seasonAdapter

  /**
   * The cast throws if the value is null or is not a SeasonAdapter.
   */
  override fun set(value: Any?) {
    (receiver as ShowDetailEpisodesFragment).seasonAdapter = value as SeasonAdapter
  }
}
