/*
 * Main settings body: alert repeat time, a global kill switch, separate Android and Android TV
 * blocks, text, and two upsell blocks.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodConfigResponse : SonicBase() {
    var alertRepeatTimeSeconds: Int = 0
    lateinit var android: SonicMtodAndroidConfig
    lateinit var androidTv: SonicMtodAndroidTvConfig
    var killSwitchEnabled: Boolean = false
    lateinit var text: SonicMtodTextConfig
    /**
     * Unlike the lateinit blocks, both upsell fields start as fresh instances, so they can be read
     * even if never assigned.
     */
    var upsellModal = SonicMtodUpsellModalConfig()
    var upsellMyStuffText = SonicMtodUpsellMyStuffTextConfig()
}
