package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext

/**
 * This message communicates to React that the user has long pressed on a video on the Android
 * app.  React will launch the appropriate dialog associated with the entity the user pressed on
 *
 * @param menuLaunchContext flag indicating how this video menu was launched
 */
@Keep
class LongPressVideo(
    val video: SonicVideo,
    val collectionAlias: String?,
    val goToShowOption: Boolean,
    val isFavorite: Boolean,
    val isFree: Boolean,
    val skipToMs: Long?,
    val menuLaunchContext: DisplayMenuLaunchContext = DisplayMenuLaunchContext.LONG_PRESS,
)
