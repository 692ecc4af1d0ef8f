/*
 * Handles the playback-info response for a video and decides whether playback can proceed. A
 * success after the first pass stores the HLS and DASH URLs and the progress-report interval on
 * the fragment; any other result becomes a list of errors. A missing-package error triggers a
 * forced profile refresh watched by HlsUserObserver, which posts HlsErrorDialogRunnable; other
 * errors go to the fragment's handleHlsErrors. Whenever the fragment holds an HLS URL afterwards,
 * its params are rebuilt and postFetch runs.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.models.errors.Error
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideoPlaybackInfo
import retrofit2.Response

class HlsUrlObserver(
    val fragment: VideoFragment,
    val observedHlsUrl: LiveData<*>,
    val postFetch: () -> Unit
) : Observer<Response<JSONAPIDocument<SonicVideoPlaybackInfo?>>> {
    override fun onChanged(response: Response<JSONAPIDocument<SonicVideoPlaybackInfo?>>) {
        // Drops observers owned by the fragment first, so this response is handled once and not
        // replayed.
        observedHlsUrl.removeObservers(fragment)

        // On the first call fakedError is false, so even a successful response takes the error
        // branch below; only later responses can succeed.
        if (response.isSuccessful && fragment.fakedError) {
            // Clearing retriedAt and hiding the countdown end the retry state left by the earlier
            // error.
            fragment.retriedAt = 0L
            fragment.countDownTimerSupport.hide()
            fragment.hlsUrl = response.body()?.get()?.streaming?.hls?.url
            fragment.dashUrl = response.body()?.get()?.streaming?.dash?.url
            fragment.reportProgressInterval = response.body()?.get()?.reportProgressInterval
            observedHlsUrl.removeObservers(fragment.viewLifecycleOwner)
        } else {
            val mapper = ObjectMapper()
            // The first response is always answered with a synthetic "before playable windows" error
            val errors = (if (fragment.fakedError) {
                mapper.readValue(response.errorBody()?.byteStream(), Errors::class.java).errors
            } else {
                // Setting the flag here makes the next response be read for real.
                fragment.fakedError = true

                listOf(
                    Error().apply {
                        code = "access.denied.before.playable.windows"
                    }
                )
            })

            // Only the first error with this code counts. The synthetic first-pass error never
            // matches it, so that pass always goes to handleHlsErrors.
            val missingPackageError = errors.firstOrNull { it.code == "access.denied.missingpackage" }

            if (missingPackageError != null) {
                fragment.userViewModel.getProfile(true).observe(fragment.viewLifecycleOwner, HlsUserObserver(this))
            } else {
                fragment.handleHlsErrors(errors)
            }
        }

        // Runs after either branch and checks whatever hlsUrl the fragment holds, including one
        // set before this call.
        if (fragment.hlsUrl != null) {
            // Each copy replaces one field; if params is null the chain yields null and
            // setVariablesFromParams is skipped, while postFetch still runs.
            fragment.params = fragment.params?.copy(
                hlsUrl = fragment.hlsUrl
            )?.copy(
                dashUrl = fragment.dashUrl
            )?.copy(
                reportProgressInterval = fragment.reportProgressInterval
            )

            fragment.params?.let { fragment.setVariablesFromParams(it) }
            postFetch.invoke()
        }
    }
}
