/*
 * Holds playback details: stream addresses and a progress-report interval that stays -1 when
 * absent.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("videoPlaybackInfo")
class SonicVideoPlaybackInfo : SonicBase() {

    lateinit var streaming: SonicStreamingUrls
    var reportProgressInterval: Long = -1
}
