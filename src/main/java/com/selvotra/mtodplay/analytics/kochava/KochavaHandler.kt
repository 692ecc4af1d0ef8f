/*
 * Sends named events with string attributes to the Kochava tracker, with one public method per app
 * event: sign-in, app start, page landings, video watched, plan selection and purchase. setup must
 * run first. It configures the tracker and sets isSetup, and sendCustomEvents drops every event
 * with an error log while that flag is false. Each event's attributes are built as a HashMap from
 * fixed keys to the caller's values.
 */
package com.selvotra.mtodplay.analytics.kochava

import android.app.Application

import com.kochava.base.Tracker

import java.util.HashMap

import timber.log.Timber

object KochavaHandler {

    /**
     * False until setup succeeds, and set back to false if the tracker classes cannot be loaded.
     */
    private var isSetup = false

    private const val USER_ID_KEY = "sonic_id"

    private const val WATCHED_VIDEO = "Watched Video"
    private const val VIDEO_NAME = "Video Name"
    private const val VIDEO_ID = "Video ID"
    private const val SHOW_NAME = "Show Name"
    private const val SHOW_ID = "Show ID"
    private const val SHOW_TYPE = "Show Type"
    private const val SEASON = "Season"
    private const val EPISODE = "Episode"
    private const val PERCENTAGE_WATCHED = "Percentage Watched"


    private const val LANDED_SHOW_DETAIL = "Landed on Show Detail"
    private const val LANDED_SUBSCRIPTION = "Landed on Subscription Page"
    private const val LANDED_LANDING = "Landed on Landing Page"

    private const val PLAN_INFO = "Plan Info"
    private const val SELECTED_PLAN = "PlanSelect"
    private const val SIGN_IN = "signinEvent"
    private const val APP_STARTED = "App Started"
    private const val CREATE_USER = "Created Basic User"
    private const val SUCCESSFUL_PURCHASE = "Purchase"

    /**
     * Configure the Kochava tracker
     */
    fun setup(context: Application) {
        try {
            Tracker.configure(
                Tracker.Configuration(context).setAppGuid("KOCHAVA_APP_GUID")
            )
            isSetup = true
        } catch (e: NoClassDefFoundError) {
            isSetup = false
            Timber.w("Kochava setup failed: $e")
        }
    }

    /**
     * Set the userId
     */
    fun setUserId(userId: String) {
        // Attaches userId to the tracker's identity link under the key held in USER_ID_KEY.
        Tracker.setIdentityLink(Tracker.IdentityLink().add(USER_ID_KEY, userId))
    }

    /**
     * A user login event
     */
    fun onLogin() {
        sendCustomEvents(SIGN_IN, HashMap())
    }

    /**
     * An app start event
     */
    fun onAppStart() {
        sendCustomEvents(APP_STARTED, HashMap())
    }

    /**
     * A user lands on a show page
     */
    fun openedShowPage(
        showName: String,
        showId: String,
        showType: String
    ) {
        sendCustomEvents(
            LANDED_SHOW_DETAIL,
            hashMapOf(
                Pair(SHOW_NAME, showName),
                Pair(SHOW_ID, showId),
                Pair(SHOW_TYPE, showType)
            )
        )
    }

    /**
     * All six values are sent as strings, including season, episode and percentage, so callers
     * must format numbers before passing them.
     */
    fun watchedVideo(
        videoName: String,
        videoId: String,
        showName: String,
        season: String,
        episode: String,
        percentageWatched: String
    ) {
        sendCustomEvents(
            WATCHED_VIDEO,
            hashMapOf(
                Pair(VIDEO_NAME, videoName),
                Pair(VIDEO_ID, videoId),
                Pair(SHOW_NAME, showName),
                Pair(SEASON, season),
                Pair(EPISODE, episode),
                Pair(PERCENTAGE_WATCHED, percentageWatched)
            )
        )
    }

    /**
     * A user lands on the subscription page
     */
    fun landOnSubscriptionPage() {
        sendCustomEvents(LANDED_SUBSCRIPTION, HashMap())
    }

    /**
     * A user lands on the landing screen
     */
    fun onLandingPage() {
        sendCustomEvents(LANDED_LANDING, HashMap())
    }

    /**
     * A basic user has been created
     */
    fun createdBasicUser() {
        sendCustomEvents(CREATE_USER, HashMap())
    }

    /**
     * A user selects a new subscription plan
     */
    fun selectSubscriptionPlan(planInfo: String) {
        // selectSubscriptionPlan and purchaseSubscriptionPlan both send planInfo under the same
        // PLAN_INFO key and differ only in event name.
        sendCustomEvents(SELECTED_PLAN, hashMapOf(Pair(PLAN_INFO, planInfo)))
    }

    fun purchaseSubscriptionPlan(planInfo: String) {
        sendCustomEvents(SUCCESSFUL_PURCHASE, hashMapOf(Pair(PLAN_INFO, planInfo)))
    }

    /**
     * Each map entry becomes one custom attribute on a single Tracker.Event. An empty map sends
     * the bare event name.
     */
    private fun sendCustomEvents(
        name: String,
        customExtraMap: HashMap<String, String> = HashMap()

    ) {
        if (isSetup) {
            val event = Tracker.Event(name)
            for (entry in customExtraMap.entries) {
                event.addCustom(entry.key, entry.value)
            }

            Tracker.sendEvent(event)
        } else {
            // The event is dropped, not queued, so events fired before setup are never sent.
            Timber.e("Failed to send custom event - manager not yet initialized")
        }
    }
}
