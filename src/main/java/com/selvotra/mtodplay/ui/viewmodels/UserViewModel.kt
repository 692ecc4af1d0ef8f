/*
 * Keeps the user's account state for the UI and runs the account calls behind it: profile fetch,
 * login, logout, password reset and change, term consents, recent searches and push settings. Each
 * public entry point creates or reuses a MutableLiveData, starts work in
 * launchExceptionSafeCoroutine against the lazily built sonicRestApi, and posts the outcome back
 * with postValue. SharedPrefsHandler is the shared store: saveUser and resetLocalUser write it and
 * then refresh localUser, while getProfile posts a cached profile before the network answer.
 * Failed login, reset and change calls parse an Errors body and report the first error whose code
 * the matching enum knows, otherwise the last one.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ChangePassword
import com.appboy.Appboy
import com.appboy.enums.NotificationSubscriptionType
import com.apptentive.android.sdk.Apptentive
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.jasminb.jsonapi.models.errors.Error
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.UpdateUserInfo
import com.selvotra.mtodplay.api.APIConstants.ServerConstants
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.UpdateUserConsentRequest
import com.selvotra.mtodplay.lib.AsyncHandler.Companion.launchExceptionSafeCoroutine
import com.selvotra.mtodplay.messages.ClearUserDataOverrides
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.save.UserProfile.DeviceUser
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.IOException

class UserViewModel(val context: Application) : AndroidViewModel(context) {
    private val sharedPrefsHandler: SharedPrefsHandler = SharedPrefsHandler(context)
    /**
     * Set by getProfile(true) and by resetLocalUser; read and cleared by getUserProfileAsync, so
     * one flag change causes exactly one forced network fetch.
     */
    private var forceRefreshProfile = false
    /**
     * Read only by acceptAllTermsAsync for the "communication-settings" term, so callers must set
     * it before consentToAllTerms.
     */
    var consentedToGdpr = false

    private val debugModeSupport : DebugModeSupport = DebugModeSupport(context)

    /**
     * Persists the user and then re-reads preferences, so every localUser observer sees the new
     * value; saveUser("", "") is how the code clears the local user.
     */
    @Synchronized
    fun saveUser(email: String?, sonicUserId: String) {
        sharedPrefsHandler.saveUser(email, sonicUserId)
        localUserRetrieval()
    }

    // user can be null when registered user is not logged in
    private lateinit var userObject: MutableLiveData<DeviceUser>

    /**
     * Each read re-posts whatever is stored now, so observers may get the same user again after
     * every access.
     */
    val localUser: LiveData<DeviceUser>
        @Synchronized get() {
        localUserRetrieval()

        return userObject

    }

    @Synchronized
    private fun localUserRetrieval() {
        if (!::userObject.isInitialized) {
            userObject = MutableLiveData()
        }
        val tempUser = sharedPrefsHandler.getUser()
        if (tempUser == DeviceUser("", "")) {
            userObject.postValue(null)
        }
        else{
            userObject.postValue(tempUser)
        }
    }

    // USER PROFILE
    private lateinit var userProfile: MutableLiveData<SonicUser>
    /**
     * Returns live data so that the caller can observe for the network retrieved
     * version, instead of accessing SonicUser object locally. This allows for the
     * LiveData to not have to be updated by local storage.
     *
     * also since this is SonicUser and not a DeviceUser, if the SonicUser has
     * anonymous: true, then the usage of the anonymous credentials can be used by the
     * caller. It is more informational for a caller to handle a SonicUser vs a DeviceUser
     * so there is no data lookup for information like anonymous from the SonicUser object.
     */
    @Synchronized
    fun getProfile(forceRefresh: Boolean = false) : LiveData<SonicUser> {
        // The flag is only ever raised here, never lowered, so a pending forced refresh from
        // resetLocalUser still applies when this is called with false.
        if ( forceRefresh ) {
            forceRefreshProfile = true
        }

        // A new MutableLiveData replaces the old one on a forced fetch, so observers of a
        // previously returned LiveData get no further updates; callers must observe the newly
        // returned object.
        if (!::userProfile.isInitialized || forceRefreshProfile) {
            userProfile = MutableLiveData()
            getUserProfileAsync()
        }
        return userProfile
    }

    /**
     * In the case that there is no local username/password tuple for a user, and the app
     * does not receive an anonymous profile from the network, then the profile for this
     * view model will be null. So caution for null state profiles must be in place for
     * the anonymous user case.
     * @param isFirstProfileRetrievalAttempt is meant so that the caller knows if this is the
     * first atempt of the profile retrieval, so that the retrieval for anonymous profile
     * can be attempted by the caller on failure of the initial attempt.
     */
    private fun getUserProfileAsync(isFirstProfileRetrievalAttempt : Boolean = true) {
        // The flag is copied and cleared before the coroutine starts, so a second getProfile call
        // during this fetch does not force another one unless it asks for it.
        val forcedProfileRefresh = forceRefreshProfile
        forceRefreshProfile = false
        // On any exception, resetLocalUser clears the stored user and profile and raises
        // forceRefreshProfile, so the single retry (passed false) skips the cache and fetches
        // again; if that retry also fails, null is posted.
        launchExceptionSafeCoroutine(onErrorAction = {
            // if there is a failure for credentialed flow, there is no other call for anonymous profile
            resetLocalUser()
            if (isFirstProfileRetrievalAttempt) {
                getUserProfileAsync(false)
            } else {
                userProfile.postValue(null)
            }
        }) {
            val localProfile = sharedPrefsHandler.getProfile()
            Timber.d("retrieved local profile is $localProfile")

            // Example: not forced and a cached profile exists gives true, so the cache is posted
            // now and the network result is only saved; forced or no cache gives false, so the
            // network result is posted.
            val shouldReturnLocalProfile = !forcedProfileRefresh && localProfile != null

            if (shouldReturnLocalProfile) {
                // return local fast, it must be anonymous or a logged in user
                userProfile.postValue(localProfile)
            }

            // create a fresh user to avoid UI flashes of old data
            val responseUserProfile = sonicRestApi.getUser().body()?.get()

            // The debug override marks the fresh profile as inside the EU before it is saved or
            // posted, so every later reader sees the overridden value.
            if (debugModeSupport.isOverrideCountryInEU() && responseUserProfile!=null) {
                responseUserProfile.currentlyLocatedInEU = true
            }
            Timber.i("fresh user is ${responseUserProfile?.username} / ${responseUserProfile?.realm}")

            // failsafe for this method should not present an exception
            // this will simply ensure a user mapping is present
            saveUserFromProfile(responseUserProfile)

            Timber.d("INSTRUMENTED_TEST: user products: ${responseUserProfile?.products}")

            // Queuing is started before the subscription lookup; updateSubscriptionAnalytics
            // clears the queue in its finally block, even when that lookup fails.
            AnalyticsManager.startQueuingAdobeEvents()
            if (!shouldReturnLocalProfile) {
                // return fresh profile if we didnt return local profile
                userProfile.postValue(responseUserProfile)
            }
            updateSubscriptionAnalytics(responseUserProfile)
            // storing profile to shared prefs
            sharedPrefsHandler.saveProfile(responseUserProfile)

        }
    }

    /**
     * A profile counts as registered only when it is non-null and not anonymous; only then are its
     * username and id stored.
     */
    private fun saveUserFromProfile(userProfileObject: SonicUser?) {
        if (userProfileObject != null && !userProfileObject.anonymous) {
            saveUser(
                email = userProfileObject.username,
                sonicUserId = userProfileObject.id
            )
        } else {
            // there must be an anonymous token too
            Timber.w("we must have an anonymous token")
            saveUser(
                email = "",
                sonicUserId = ""
            )
        }
    }

    /*
     *  LOGIN
     */
    companion object {
        /*
         * Recent Search List Limit
         */
        private const val maxRecentSearchSize = 10

        /**
         * Maps the code string of a login error response to a known case; any unlisted code falls
         * to UNKNOWN.
         */
        enum class LoginError(val errorSt: String) {
            INVALID_TOKEN("invalid.token"),
            INVALID_PARAMETER("invalid.parameter"),
            UNAUTHORIZED("unauthorized"),
            UNKNOWN_USER("unauthorized.username.unknown"),
            PASSWORD_NEEDS_RESET("password.needs.reset"),
            ARKOSE_REQUIRED("arkose.required"),
            ARKOSE_INVALID_TOKEN("arkose.invalid.token"),
            UNKNOWN("");

            companion object {
                /**
                 * Linear search over values(): "password.needs.reset" returns
                 * PASSWORD_NEEDS_RESET, while "some.other.code" matches nothing and returns
                 * UNKNOWN.
                 */
                fun getErrorFromString(name: String): LoginError {
                    for (error in values()) {
                        if (error.errorSt == name) return error
                    }
                    return UNKNOWN
                }
            }
        }

        /**
         * Same lookup scheme as LoginError, for the password reset request.
         */
        enum class ResetPasswordError(val errorSt: String) {
            NOT_FOUND("not.found"),
            ARKOSE_REQUIRED("arkose.required"),
            ARKOSE_INVALID_TOKEN("arkose.invalid.token"),
            INVALID_PASSWORD("invalid.password"),
            UNKNOWN("");

            companion object {
                fun getErrorFromString(name: String): ResetPasswordError {
                    for (error in values()) {
                        if (error.errorSt == name) return error
                    }
                    return UNKNOWN
                }
            }
        }

        /**
         * Same lookup scheme as LoginError, for the password change request.
         */
        enum class UpdatePasswordError(val errorSt: String) {
            INVALID_PASSWORD("invalid.password"),
            INVALID_PAYLOAD("invalid.payload"),
            UNKNOWN("");

            companion object {
                fun getErrorFromString(name: String): UpdatePasswordError {
                    for (error in values()) {
                        if (error.errorSt == name) return error
                    }
                    return UNKNOWN
                }
            }
        }

        /**
         * error is set only when the server sent an Errors body; a successful login carries null.
         */
        data class LoginResult(val isSuccess: Boolean, val error: Error?)
    }

    @Synchronized
    fun logUserIn(email: String, password: String, publicKey: String?=null, token: String?=null) : LiveData<LoginResult> {
        // Every call gets a fresh LiveData, so a result from an earlier login attempt is never
        // delivered to a new observer.
        loginResult = MutableLiveData()
        logUserInAsync(email, password, publicKey, token)
        return loginResult
    }

    lateinit var loginResult : MutableLiveData<LoginResult>
    @Suppress("SameParameterValue")
    private fun logUserInAsync(
        usernameStr: String,
        passwordStr: String,
        arkoseSiteKey: String?=null,
        arkoseResponseToken: String?=null
    ){
        Timber.d("XYZ: logUserInAsync: $usernameStr")
        // Success requires both a 2xx response and a token in the body; the token is saved before
        // this check, so a failed attempt overwrites any stored token with null.
        launchExceptionSafeCoroutine {
            var isLoginSuccess = false
            var loginError : Error? = null

            val logInResult = sonicRestApi.logIn(
                arkoseSiteKey,
                arkoseResponseToken,
                UsernamePasswordRequest(
                    Credentials(
                        password = passwordStr,
                        username = usernameStr
                    )
                )
            )
            val sonicToken = logInResult.body()?.get()
            val token = sonicToken?.token
            val userId = sonicToken?.id
            Timber.i("XYZ: user id $userId")

            // NOTE: id is inside the body of the response
            sharedPrefsHandler.saveToken(token)

            if (logInResult.isSuccessful && token != null) {
                isLoginSuccess = true
                // Applies the stored notification preference to the push SDK for the user who just
                // signed in.
                if (sharedPrefsHandler.getNotiPref()) enableBrazeNotifications() else disableBrazeNotifications()
            } else {
                val errorBody = logInResult.errorBody()?.byteStream()
                if (errorBody!=null) {
                    val errors = jacksonObjectMapper().readValue<Errors>(errorBody)
                    Timber.i("login errors:: $errors")
                    // Each error is kept as it is read, and the loop stops on the first known
                    // code. Example: codes ["x.y", "unauthorized", "invalid.token"] keep the
                    // "unauthorized" error; if none is known, the last error stays.
                    for(error in errors.errors) {
                        loginError = error
                        if (LoginError.getErrorFromString(error.code) != LoginError.UNKNOWN) break
                    }
                }
            }

            // update those statuses
            if (isLoginSuccess || loginError != null) {
                // A failure without an error body posts nothing, so observers in that case never
                // receive a result.
                loginResult.postValue( LoginResult(isLoginSuccess, loginError) )
                Timber.d("XYZ: posted loginresult")
            }

            if (!isLoginSuccess) {
                return@launchExceptionSafeCoroutine
            }

            // pull down the user data, and track any value to the analytics endpoint
            try {
                // Queuing starts before the user fetch, and the finally block clears the queue
                // even when the fetch or the analytics update throws.
                AnalyticsManager.startQueuingAdobeEvents()
                val userResponse = sonicRestApi.getUser().body()?.get()

                if (userResponse != null) {
                    // Stores the username and id of whoever logged in, which also re-posts
                    // localUser.
                    saveUser(
                        email = userResponse.username,
                        sonicUserId = userResponse.id
                    )
                    updateSubscriptionAnalytics(userResponse)
                }
            } finally {
                AnalyticsManager.clearAdobeQueue()
            }

            // post the analytics if the user is anonymous or not
            AnalyticsManager.trackUserRegisterOrLogin(
                shouldTrackBoth = false
            )
        }
    }

    /**
     * Fetches every subscription of the user, picks one by status priority and reports it together
     * with the user id; a null user is reported as anonymous.
     */
    private suspend fun updateSubscriptionAnalytics(
        userObject: SonicUser?
    ) {
        try {
            val userSubscriptions = sonicRestApi.getAllUserSubscriptions()
                .body()?.get()

            val mostImportantSubscription = obtainCorrectSubscription(userSubscriptions)

            AnalyticsManager.onUserInfoUpdate(
                UpdateUserInfo(
                    userId = userObject?.id,
                    pricePlanID = mostImportantSubscription?.pricePlan?.id,
                    subscriptionId = mostImportantSubscription?.id,
                    subscriptionStatus = mostImportantSubscription?.status,
                    isAnonymous = userObject?.anonymous ?: true,// false for registered users
                )
            )
        } finally {
            AnalyticsManager.clearAdobeQueue()
        }
    }

    /**
     * Returns the first match of the highest-priority status: active, paused, canceled,
     * pre_active, created, terminated, then the one with the latest startDate, then the last in
     * the list. Example: [canceled A, paused B, active C] returns C; [terminated D, created E]
     * returns E. A null or empty list returns null.
     */
    private fun obtainCorrectSubscription(userSubscriptions: List<SonicSubscription>?) : SonicSubscription? {
        // 1 active
        userSubscriptions
            ?.firstOrNull {
                // Status is compared ignoring case, so "ACTIVE" and "active" both match.
                it.status.equals(ServerConstants.SubscriptionStatus.ACTIVE.toString(), true)
            }
            ?.let {
                return it
            }

        // 2 paused
        userSubscriptions
            ?.firstOrNull {
                it.status.equals(ServerConstants.SubscriptionStatus.PAUSED.toString(), true)
            }
            ?.let {
                return it
            }

        // 3 canceled
        userSubscriptions
            ?.firstOrNull {
                it.status.equals(ServerConstants.SubscriptionStatus.CANCELED.toString(), true)
            }
            ?.let {
                return it
            }

        // 4 pre_active
        userSubscriptions
            ?.firstOrNull {
                it.status.equals(ServerConstants.SubscriptionStatus.PRE_ACTIVE.toString(), true)
            }
            ?.let {
                return it
            }

        // 5 created
        userSubscriptions
            ?.firstOrNull {
                it.status.equals(ServerConstants.SubscriptionStatus.CREATED.toString(), true)
            }
            ?.let {
                return it
            }

        // 6 terminated
        userSubscriptions
            ?.firstOrNull {
                it.status.equals(ServerConstants.SubscriptionStatus.TERMINATED.toString(), true)
            }
            ?.let {
                return it
            }

        // 7 latest subscription
        userSubscriptions
            ?.filter { it.startDate!=null }
            ?.maxByOrNull { it.startDate!! }
            ?.let {
                return it
            }

        // 8 last of the list
        userSubscriptions
            ?.lastOrNull()
            ?.let {
                return it
            }

        // 9 no subscription
        return null
    }

    private lateinit var countryCode : MutableLiveData<String>
    private fun getUserLocationAsync() {
        // debugModeSupport posts the looked-up country code into countryCode itself, so this
        // LiveData must exist before the call.
        debugModeSupport.getUserLocationAsync(sonicRestApi, countryCode)
    }

    private fun getUserIpAsync() {
        // The lookup result is posted into userIpData, which must be created first, as the userIp
        // getter does.
        debugModeSupport.getUserIPAsync( userIpData )
    }

    /**
     * Returns the country code of the user as live data; the lookup is only started once.
     */
    val userLocation: LiveData<String>
        @Synchronized get() {
        if (!::countryCode.isInitialized) {
            countryCode = MutableLiveData<String>()
            getUserLocationAsync()
            return countryCode
        }
        return countryCode
    }

    private lateinit var userIpData : MutableLiveData<String>
    val userIp: LiveData<String>
        /**
         * The first read creates the LiveData and starts one lookup; later reads return the same
         * object without asking again.
         */
        @Synchronized get() {
        if (!::userIpData.isInitialized) {
            userIpData = MutableLiveData<String>()
            getUserIpAsync()
            return userIpData
        }
        return userIpData
    }

    /**
     * Looks the IP up again with the spoof setting as it is now. Only a changed answer is posted,
     * so an observer that asks again on a null IP is not woken for nothing. Main thread only.
     */
    @Synchronized
    fun refreshUserIp() {
        // A throwaway LiveData takes the fresh answer, so the shared userIpData only changes when
        // the IP differs.
        val freshIp = MutableLiveData<String>()
        freshIp.observeForever(object : Observer<String> {
            override fun onChanged(ip: String?) {
                // The observer removes itself on the first value, so each refresh reacts to
                // exactly one answer.
                freshIp.removeObserver(this)
                // Reading userIp first goes through its getter, which creates userIpData if needed
                // before the direct assignment; setValue is why this must run on the main thread.
                if (ip != userIp.value) userIpData.value = ip
            }
        })
        // A new DebugModeSupport is built so the lookup uses the spoof setting as stored at this
        // moment.
        DebugModeSupport(context).getUserIPAsync(freshIp)
    }

    private fun acceptAllTermsAsync() {

        launchExceptionSafeCoroutine {
            var allPassed = true
            // A missing body becomes an empty list, in which case no consent is sent and true is
            // posted.
            val allTerms = sonicRestApi.listAllTerms().body()?.get().orEmpty()

            for (term in allTerms) {
                val termId = term.id
                // A term with no options gets an empty alias and is therefore consented to with
                // true.
                val alias = term.options.firstOrNull()?.alias.orEmpty()

                // Only the communication settings term follows the user's choice; every other term
                // is approved.
                val userConsent : Boolean = when (alias) {
                    "communication-settings" -> consentedToGdpr
                    else -> true
                }

                val consentUpdateResponse = sonicRestApi.submitUserConsent(
                    UpdateUserConsentRequest.Builder()
                        .consentId(termId)
                        .consentAlias(alias)
                        .approvedConsent(userConsent)
                        .build()
                )

                Timber.d("INSTRUMENTED_TEST: consent $userConsent to $alias")

                // One failed consent makes the posted result false, but the loop still sends all
                // remaining terms.
                if (!consentUpdateResponse.isSuccessful) {
                    allPassed = false
                }
            }

            allTermsAccepted.postValue(allPassed)
        }
    }

    private lateinit var allTermsAccepted: MutableLiveData<Boolean>
    @Synchronized
    fun consentToAllTerms() : LiveData<Boolean> {
        // The LiveData is reused across calls, while each call starts a new round of consent
        // submissions.
        if (!::allTermsAccepted.isInitialized) {
            allTermsAccepted = MutableLiveData<Boolean>()
        }

        acceptAllTermsAsync()

        return allTermsAccepted
    }

    /*
     *  LOGOUT
     */
    @Synchronized
    fun logUserOut() : LiveData<SonicToken> {
        // A new LiveData for each logout, so observers only see the result of this call.
        loggedOutUser = MutableLiveData()
        logUserOutAsync()
        return loggedOutUser
    }

    @Synchronized
    fun logUserOutAsync() {
        launchExceptionSafeCoroutine {
            val logoutResponse = sonicRestApi.logOut()
            // The local user is reset whatever status the server returned; the posted token is the
            // response body, or null if the body is missing.
            resetLocalUser()
            loggedOutUser.postValue( logoutResponse.body()?.get() )
        }
    }
    @Synchronized
    fun resetLocalUser() {
        // Clearing order: blank user, no cached profile, forced refresh on the next getProfile,
        // then notification preference, push subscription and recent searches.
        saveUser("", "")
        sharedPrefsHandler.saveProfile(null)
        forceRefreshProfile = true
        sharedPrefsHandler.setNotiPref()
        disableBrazeNotifications()
        sharedPrefsHandler.clearRecentSearches()

        // Other parts of the app listening on the default EventBus are told to drop their
        // user-specific overrides.
        EventBus.getDefault().post(ClearUserDataOverrides())
    }
    private lateinit var loggedOutUser : MutableLiveData<SonicToken>

    /*
     *  Forgot Password
     */
    private lateinit var forgotPasswordResponse: MutableLiveData<Pair<Boolean, Error?>>
    @Synchronized
    fun forgotPassword(
        email: String,
        arkoseSiteKey: String?=null,
        arkoseResponseToken: String?=null
    ) : LiveData<Pair<Boolean, Error?>> {
        // A new LiveData per request; both reset helpers post into this field, so it must exist
        // before they run.
        forgotPasswordResponse = MutableLiveData()
        forgotPasswordRequestAsync(email, arkoseSiteKey, arkoseResponseToken)
        return forgotPasswordResponse
    }

    @Throws(IOException::class)
    private suspend fun forgotPasswordRequest(
        email: String,
        arkoseSiteKey: String?=null,
        arkoseResponseToken: String?=null
    ) {
        var forgotPasswordError: Error? = null

        val forgotPasswordResult = sonicRestApi.resetPassword(
            arkoseSiteKey,
            arkoseResponseToken,
            ResetPassword(email)
        )

        val isResetPasswordSuccess = forgotPasswordResult.isSuccessful
        Timber.i("reset password isResetPasswordSuccess:: $isResetPasswordSuccess")

        if (!forgotPasswordResult.isSuccessful) {
            val errorBody = forgotPasswordResult.errorBody()?.byteStream()
            if (errorBody != null) {
                val errors = jacksonObjectMapper().readValue<Errors>(errorBody)
                Timber.i("reset password errors:: $errors")
                for (error in errors.errors) {
                    forgotPasswordError = error
                    // Keeps the first error with a known reset code, otherwise the last error
                    // read, as in the login flow.
                    if (ResetPasswordError.getErrorFromString(error.code) != ResetPasswordError.UNKNOWN) break
                }
            }
        }

        // success is the HTTP status alone; a failed response without a body posts (false, null).
        forgotPasswordResponse.postValue(Pair(isResetPasswordSuccess, forgotPasswordError))
    }

    fun forgotPasswordRequestAsync(
        email: String,
        arkoseSiteKey: String?=null,
        arkoseResponseToken: String?=null
    ) {
        // Exceptions stay inside launchExceptionSafeCoroutine here, so no result is posted when
        // the request itself fails.
        launchExceptionSafeCoroutine {
            var forgotPasswordError: Error? = null

            val forgotPasswordResult = sonicRestApi.resetPassword(
                arkoseSiteKey,
                arkoseResponseToken,
                ResetPassword(email)
            )

            val isResetPasswordSuccess = forgotPasswordResult.isSuccessful
            Timber.i("reset password isResetPasswordSuccess:: $isResetPasswordSuccess")

            if (!forgotPasswordResult.isSuccessful) {
                val errorBody = forgotPasswordResult.errorBody()?.byteStream()
                if (errorBody != null) {
                    val errors = jacksonObjectMapper().readValue<Errors>(errorBody)
                    Timber.i("reset password errors:: $errors")
                    for (error in errors.errors) {
                        forgotPasswordError = error
                        if (ResetPasswordError.getErrorFromString(error.code) != ResetPasswordError.UNKNOWN) break
                    }
                }
            }

            forgotPasswordResponse.postValue(Pair(isResetPasswordSuccess, forgotPasswordError))
        }
    }

    /*
     *  Update Password
     */
    private lateinit var updatePasswordResult: MutableLiveData<Pair<Boolean, Error?>>
    @Synchronized
    fun updatePassword(currentPassword: String, newPassword: String) : LiveData<Pair<Boolean, Error?>> {
        // A new LiveData per call; with no local user loaded, no request starts and this LiveData
        // never receives a value.
        updatePasswordResult = MutableLiveData<Pair<Boolean, Error?>>()

        if (::userObject.isInitialized && userObject.value != null) {
            launchExceptionSafeCoroutine {
                // The view model is passed in so the called function can reach its members, such
                // as updatePasswordRequest and updatePasswordResult.
                updatePasswordLambda(this@UserViewModel, currentPassword, newPassword)
            }
        }
        return updatePasswordResult
    }

    internal suspend fun updatePasswordRequest(changePassword: ChangePassword) {
        var updatePasswordError: Error? = null
        // Posts into updatePasswordResult, so updatePassword must have created that LiveData
        // before this runs.
        val updatePasswordRequestResult = sonicRestApi.changePassword(changePassword)

        val isUpdatePasswordSuccess = updatePasswordRequestResult.isSuccessful
        Timber.i("update password isUpdatePasswordSuccess:: $isUpdatePasswordSuccess")

        if (!updatePasswordRequestResult.isSuccessful) {
            val errorBody = updatePasswordRequestResult.errorBody()?.byteStream()
            if (errorBody != null) {
                val errors = jacksonObjectMapper().readValue<Errors>(errorBody)
                Timber.i("update password errors:: $errors")
                for (error in errors.errors) {
                    updatePasswordError = error
                    // Keeps the first error with a known change code, otherwise the last error
                    // read.
                    if (UpdatePasswordError.getErrorFromString(error.code) != UpdatePasswordError.UNKNOWN) break
                }
            }
        }

        updatePasswordResult.postValue(Pair(isUpdatePasswordSuccess, updatePasswordError))
    }

    /*
     * Recent Search: Will store search listing in Shared Preference and return same when asked
     */
    private lateinit var recentSearches: MutableLiveData<List<String>>

    @Synchronized
    fun getRecentSearches(): LiveData<List<String>> {
        // A new LiveData per call; a missing stored list is posted as an empty list.
        recentSearches = MutableLiveData()
        sharedPrefsHandler.getRecentSearches()?.let { recentSearches.postValue(it) } ?: recentSearches.postValue(
            emptyList()
        )
        return recentSearches
    }

    @Synchronized
    fun setRecentSearch(recentSearch: String) {
        // Rebuilds the list with the new term first and other entries after it, skipping
        // case-insensitive duplicates and stopping at maxRecentSearchSize. Example: stored
        // ["Cats", "dogs"] plus "cats" saves ["cats", "dogs"].
        var newRecentSearches = mutableListOf<String>()
        sharedPrefsHandler.getRecentSearches()?.let {
            newRecentSearches.add(recentSearch)
            for (item in it) {
                if (!item.equals(recentSearch, true)) {
                    newRecentSearches.add(item)
                    if (newRecentSearches.size >= maxRecentSearchSize) break
                }
            }
        }
        sharedPrefsHandler.setRecentSearches(newRecentSearches)
        // Re-reads storage and posts only if getRecentSearches has already created the LiveData.
        sharedPrefsHandler.getRecentSearches()?.let {
            if (::recentSearches.isInitialized)
                recentSearches.postValue(it)
        }
    }

    @Synchronized
    fun deleteRecentSearch(recentSearch: String) {
        // Removes every entry equal to the term ignoring case, so "Cats" also deletes "cats".
        sharedPrefsHandler.setRecentSearches(
            sharedPrefsHandler.getRecentSearches().filterNot { it.equals(recentSearch, true) })
        if (::recentSearches.isInitialized)
            recentSearches.postValue(sharedPrefsHandler.getRecentSearches())
    }

    /*
     * Customer Support Center
     */
    fun openCustomerSupportCenter(activity: Activity) {
        Apptentive.showMessageCenter(activity)
    }

    private lateinit var canShowMessageCenter: MutableLiveData<Boolean>
    /**
     * The SDK is asked only once; later calls return the same LiveData with the answer it posted.
     */
    fun canShowMessageCenterButton() : LiveData<Boolean> {
        if (!::canShowMessageCenter.isInitialized) {
            canShowMessageCenter = MutableLiveData()
            val showMessageCenterBtn = object: Apptentive.BooleanCallback {
                override fun onFinish(canShow: Boolean) {
                    canShowMessageCenter.postValue(canShow)
                }
            }
            Apptentive.canShowMessageCenter(showMessageCenterBtn)
        }

        return canShowMessageCenter
    }

    /*
     * Push notification Local Setting
     */
    private lateinit var notificationEnabled: MutableLiveData<Boolean>
    val localNotificationEnabled: LiveData<Boolean>
        @Synchronized get() {
        if (!::notificationEnabled.isInitialized) {
            notificationEnabled = MutableLiveData()
        }

        // Re-posts the stored preference on every read, so observers get the current value even if
        // nothing changed.
        notificationEnabled.postValue(sharedPrefsHandler.getNotiPref())
        return notificationEnabled
    }

    @Synchronized
    fun setLocalNotificationEnabled(isEnabled: Boolean) {
        sharedPrefsHandler.setNotiPref(isEnabled)

        // Posted only if localNotificationEnabled created the LiveData. The preference and
        // Braze are updated either way.
        if (::notificationEnabled.isInitialized) {
            notificationEnabled.postValue(isEnabled)
        }

        if(isEnabled) enableBrazeNotifications() else disableBrazeNotifications()
    }

    private fun enableBrazeNotifications() {
        // Does nothing when the SDK has no current user.
        val brazeUser = Appboy.getInstance(context).currentUser ?: return
        brazeUser.setPushNotificationSubscriptionType(
                //Enable push notification
                NotificationSubscriptionType.SUBSCRIBED)
    }

    private fun disableBrazeNotifications() {
        // Does nothing when the SDK has no current user.
        val brazeUser = Appboy.getInstance(context).currentUser ?: return
        brazeUser.setPushNotificationSubscriptionType(
            //Disable push notification
            NotificationSubscriptionType.UNSUBSCRIBED)
    }

    fun isFreeUser(): Boolean {
        return sharedPrefsHandler.getIsExploring()
    }

    fun isRegisteredUser(): Boolean {
        // Reads the profile's current value, which is null until a fetch has posted, giving false;
        // the first call may also start that fetch.
        return getProfile().value?.packages?.contains("Registered") == true
    }

    /**
     * Built on first use with whatever IP userIp holds at that moment; reading userIp may start
     * the IP lookup, and later IP changes do not rebuild this client.
     */
    private val sonicRestApi: SonicInterface by lazy {
       RestApi.createSonic(context.applicationContext, userIp.value)
    }
}
