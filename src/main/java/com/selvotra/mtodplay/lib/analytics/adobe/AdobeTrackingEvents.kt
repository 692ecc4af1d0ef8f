/*
 * Maps each tracking event case to its wire string in value. App events carry the myapp. prefix,
 * while commerce events are bare names and the cast event uses video.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

enum class AdobeTrackingEvents(val value: String) {

    CustomLinkClick("myapp.LinkClick"),

    SearchClick("myapp.Search"),

    StartSignUp("myapp.StartSignUp"),

    GoToSignUp("myapp.GoToSignUp"),

    Login("myapp.Login"),

    LoginFailure("myapp.LoginFailure"),

    Registration("myapp.Registration"),

    SubmitUserData("myapp.UserDataSubmit"),

    ModuleImpression("myapp.moduleImpression"),

    // Analytics-commerce events
    ProductView("prodView"),

    ProductImpression("productImpression"),

    ScAdd("scAdd"),

    Purchase("purchase"),

    ScCheckout("scCheckout"),

    ScView("scView"),

    CastInitiated("video.castStart"),

    AddBookmark("myapp.addBookmark"),

    RemoveBookmark("myapp.removeBookmark"),

    /**
     * From AlertClick down to AlertClickProducts the values are field contents for a notification
     * click, not event names; AlertClick itself is just "1".
     */
    AlertClick("1"),

    AlertClickHierarchy("child"),

    AlertClickType("global:content-list-video"),

    AlertClickName("notification-video-content-list:block"),

    AlertClickDetails("notification-video-content-list:block"),

    AlertClickTargetElement("notification-video-content-list:block:"),

    AlertClickLocation("settings:notifications"),

    /**
     * This product string keeps empty fields between its semicolons.
     */
    AlertClickProducts(";notification-video-content-list:block;;;"),

    UpsellClickProduct("mod9100")
}
