/*
 * Collects fixed values sent under various tracking keys, read through value. The entries mix
 * login and subscription states, online status, traffic type and player settings.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingDefaultValuesForKey(val value: String) {
    GUEST("Not Logged"),
    LOGGEDIN("Logged"),
    GOOGLE("GOOGLE"),
    OnlineStatus("Online"),
    OfflineStatus("Offline"),
    ContentView("Content View"),
    Free("Free"),
    Subscribed("Subscribed"),
    TRAFFIC_TYPE_ORGANIC("Organic"),
    HBDefaultChannel("automotive"),
    HBVideoTypeMain("main video"),
    HBNetworkName("motortrend"),
    HBPlatformName("android"),
    /**
     * The four asset media type entries hold the digit strings 0 to 3 rather than words.
     */
    HBAssetMediaTypeFull("0"),
    HBAssetMediaTypePreview("1"),
    HBAssetMediaTypeClip("2"),
    HBAssetMediaTypeOther("3"),
    HBVideoInteractionTypeStandard("standard"),
    HBVideoInteractionTypeAuto("auto"),
    HBSeekActionPageName("sample-videos"),
    HBVideoStartLink("Video Start")
}
