package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext

/**
 * This message communicates to React that the user has long pressed on a show on the Android
 * app.  React will launch the appropriate dialog associated with the entity the user pressed on
 *
 * @param show the show the user long pressed on
 * @param menuLaunchContext flag indicating how this show menu was launched
 */
@Keep
class LongPressShow(
    val show: SonicShow,
    val menuLaunchContext: DisplayMenuLaunchContext = DisplayMenuLaunchContext.LONG_PRESS
)
