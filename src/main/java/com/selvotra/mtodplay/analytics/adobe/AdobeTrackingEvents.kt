/*
 * Lists event identifiers for tracking calls, each exposed through value. Most carry a dotted
 * prefix, while the shopping-style entries use bare names such as purchase.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingEvents(val value: String) {
    ContentView("myapp.ContentView"),
    CustomLinkClick("myapp.LinkClick"),
    AddWatchLater("myapp.AddWatchLater"),
    RemoveWatchLater("myapp.RemoveWatchLater"),
    SearchClick("myapp.Search"),
    SearchResultClick("myapp.SearchResultsClick"),
    StartSignUp("myapp.StartSignUp"),
    GoToSignUp("myapp.GoToSignUp"),
    Login("myapp.Login"),
    LoginFailure("myapp.LoginFailure"),
    Registration("myapp.Registration"),
    SubmitUserData("myapp.UserDataSubmit"),
    ProductView("prodView"),
    ProductImpression("productImpression"),
    ScAdd("scAdd"),
    Purchase("purchase"),
    ScCheckout("scCheckout"),
    ScView("scView"),
    VideoSeek("video.videoSeek"),
    /**
     * From here on, the entries hold fixed payload values for alert clicks and dismissals rather
     * than event names. AlertClick and AlertDismiss share the same value.
     */
    AlertClick("1"),
    AlertClickHierarchy("child"),
    AlertClickType("global:content-list-video"),
    AlertClickName("notification-video-content-list:block"),
    AlertClickDetails("notification-video-content-list:block"),
    AlertClickTargetElement("notification-video-content-list:block:"),
    AlertClickLocation("settings:notifications"),
    /**
     * Semicolon-separated string that is sent as written, including its empty fields.
     */
    AlertClickProducts(";notification-video-content-list:block;;;"),
    AlertDismiss("1"),
    AlertDismissName("notification-video-content-list"),
    AlertDismissType("sys-dialogue"),
    AlertDismissDetails("notification-video-content-list:block")
}
