/*
 * Hands ExoPlayer the RawResourceDataSource given at construction, and every createDataSource call
 * returns that same instance rather than a new one.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource

internal class RawResourceDataSourceFactory(private val rawDataSource: RawResourceDataSource) :
    DataSource.Factory {
    override fun createDataSource(): RawResourceDataSource {
        return rawDataSource
    }
}
