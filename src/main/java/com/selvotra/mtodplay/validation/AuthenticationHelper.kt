/*
 * Holds the log-in, sign-up and forgot-password form inputs and their validation results as
 * LiveData, and runs the sign-up network call. Each form's request and validity LiveData are
 * lateinit fields that only their getters create, so the getters must be called before
 * tryFullValidation or signUp reads them. tryFullValidation reads the current request, runs the
 * matching validator in a lenient pass and possibly a strict pass, and posts a FormValidity to
 * that form's LiveData. signUp reads the sign-up credentials, calls the Sonic API inside a
 * coroutine and posts a token/error pair to signUpResponse. The ignoreEmptyFields flag is shared
 * by all three forms.
 */
package com.selvotra.mtodplay.validation

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.jasminb.jsonapi.models.errors.Error
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.UpdateUserInfo
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.lib.accountvalidation.LogInValidator.FormValidity
import com.selvotra.mtodplay.network.RestApi

import timber.log.Timber

class AuthenticationHelper(val context: Context) {

    private val signUpValidator = SignUpValidator(context)
    private val logInValidator = LogInValidator(context)
    private val forgotPasswordValidator = ForgotPasswordValidator(context)

    /**
     * Built on first use with whatever requestingIp holds then, so requestingIp must be set before
     * the first signUp; later changes to it do not reach the already created interface.
     */
    private val sonicRestApi: SonicInterface by lazy { RestApi.createSonic(context.applicationContext, requestingIp) }

    var requestingIp: String? = null

    /**
     * Starts lenient and is switched to strict once a lenient pass and a strict pass agree. The
     * flag is shared, so after any form flips it, every form's validation reports empty fields as
     * errors.
     */
    private var ignoreEmptyFields = true

    /**
     * Reading any of these lateinit fields before its getter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var credentials: MutableLiveData<Credentials>
    private lateinit var logInRequest: MutableLiveData<UsernamePasswordRequest>
    private lateinit var forgotPasswordRequest: MutableLiveData<ResetPassword>
    private lateinit var signUpResponse: MutableLiveData<Pair<SonicToken?, Error?>>

    private lateinit var formValidityLogIn: MutableLiveData<FormValidity>
    private lateinit var formValiditySignUp: MutableLiveData<FormValidity>
    private lateinit var formValidityForgotPassword: MutableLiveData<FormValidity>

    /**
     * Orchestrates full validation by running an initial iteration and also another iteration that does not ignore empty fields
     * **/
    fun tryFullValidation(validationType: ValidationType, ignorePasswordField: Boolean) {
        // These defaults are posted when the chosen request LiveData has no value: invalid, with
        // an empty error list.
        var validity = FormValidity(false, arrayListOf())
        var ignoreEmptyFieldValidity = FormValidity(false, arrayListOf())

        when (validationType) {
            ValidationType.LOGIN -> logInRequest.value?.let {
                validity = logInValidator.validate(it, ignoreEmptyFields)
            }
            ValidationType.SIGN_UP -> credentials.value?.let {
                validity = signUpValidator.validate(it, ignoreEmptyFields, ignorePasswordField)
            }
            ValidationType.FORGOT_PASSWORD -> forgotPasswordRequest.value?.let {
                validity = forgotPasswordValidator.validate(it, ignoreEmptyFields)
            }
        }

        // validate fields again with ignoreEmptyFields = false, so the form errors on the empty fields
        if (ignoreEmptyFields) {
            when (validationType) {
                ValidationType.LOGIN -> logInRequest.value?.let {
                    ignoreEmptyFieldValidity = logInValidator.validate(it, false)
                }
                ValidationType.SIGN_UP -> credentials.value?.let {
                    ignoreEmptyFieldValidity = signUpValidator.validate(it, false, ignorePasswordField)
                }
                ValidationType.FORGOT_PASSWORD -> forgotPasswordRequest.value?.let {
                    ignoreEmptyFieldValidity = forgotPasswordValidator.validate(it, false)
                }
            }

            //Only update the overall 'valid' variable if the validity has changed
            if (ignoreEmptyFieldValidity != validity) {
                when (validationType) {
                    ValidationType.LOGIN -> formValidityLogIn.postValue(
                        validity.copy(valid = ignoreEmptyFieldValidity.valid)
                    )
                    ValidationType.SIGN_UP -> formValiditySignUp.postValue(
                        validity.copy(valid = ignoreEmptyFieldValidity.valid)
                    )
                    ValidationType.FORGOT_PASSWORD -> formValidityForgotPassword.postValue(
                        validity.copy(valid = ignoreEmptyFieldValidity.valid)
                    )
                }
                return
            }

            // Reached only when treating empty fields strictly changes nothing. From here on, the
            // lenient pass is skipped and the strict result is posted directly.
            ignoreEmptyFields = false
        }

        when (validationType) {
            ValidationType.LOGIN -> formValidityLogIn.postValue(validity)
            ValidationType.SIGN_UP -> formValiditySignUp.postValue(validity)
            ValidationType.FORGOT_PASSWORD -> formValidityForgotPassword.postValue(validity)
        }
    }

    fun getSignUpRequest(): MutableLiveData<Credentials> {
        if (!this::credentials.isInitialized) {
            credentials = MutableLiveData()
        }
        return credentials
    }

    fun getLogInRequest(): MutableLiveData<UsernamePasswordRequest> {
        if (!this::logInRequest.isInitialized) {
            logInRequest = MutableLiveData()
        }
        return logInRequest
    }

    fun getForgotPasswordRequest(): MutableLiveData<ResetPassword> {
        if (!this::forgotPasswordRequest.isInitialized) {
            forgotPasswordRequest = MutableLiveData()
        }
        return forgotPasswordRequest
    }

    /**
     * The else branch serves FORGOT_PASSWORD. Each branch creates its LiveData on first request,
     * so repeated calls return the same instance that tryFullValidation posts to.
     */
    fun getFormValidity(validationType: ValidationType): MutableLiveData<FormValidity> {
        return when (validationType) {
            ValidationType.LOGIN -> {
                if (!this::formValidityLogIn.isInitialized) {
                    formValidityLogIn = MutableLiveData()
                }
                formValidityLogIn
            }
            ValidationType.SIGN_UP -> {
                if (!this::formValiditySignUp.isInitialized) {
                    formValiditySignUp = MutableLiveData()
                }
                formValiditySignUp
            }
            else -> {
                if (!this::formValidityForgotPassword.isInitialized) {
                    formValidityForgotPassword = MutableLiveData()
                }
                formValidityForgotPassword
            }
        }
    }

    /**
     * Both credentials and signUpResponse are lateinit and are read inside the coroutine, so
     * getSignUpRequest and getSignUpResponse must have run first. If credentials has no value, the
     * coroutine ends without posting anything.
     */
    fun signUp(arkoseSiteKey: String? = null, arkoseResponseToken: String? = null) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val request = credentials.value ?: return@launchExceptionSafeCoroutine

            val resp = sonicRestApi.signUp(arkoseSiteKey, arkoseResponseToken, request)

            // Null on a failed response, and also on a successful response whose body or contained
            // token is null.
            val data = if (resp.isSuccessful) resp.body()?.get() else null

            var errors: Error? = null

            if (!resp.isSuccessful) {
                resp.errorBody()?.byteStream()?.let { byteStream ->
                    val parsed = try {
                        jacksonObjectMapper().readValue<Errors>(byteStream)
                    } catch (e: Exception) {
                        Timber.e(e, "sign up error body could not be parsed")
                        // Skips error extraction, so errors stays null and the post below sends a
                        // pair of two nulls.
                        return@let
                    }
                    Timber.i("sign up errors:: $parsed")
                    // keep the first known error, otherwise the last one
                    for (error in parsed.errors) {
                        errors = error
                        if (SignUpError.getErrorFromString(error.code) != SignUpError.UNKNOWN) break
                    }
                }
            } else {
                try {
                    // Events are queued while the user is fetched. The finally block clears the
                    // queue even if getUser throws. That exception is logged, and the tracking
                    // call and the response post still run.
                    AnalyticsManager.startQueuingAdobeEvents()
                    sonicRestApi.getUser().body()?.get()?.also { user ->
                        AnalyticsManager.onUserInfoUpdate(
                            UpdateUserInfo(
                                user.id,
                                null,
                                null,
                                null,
                                user.anonymous
                            )
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "user fetch after sign up failed")
                } finally {
                    AnalyticsManager.clearAdobeQueue()
                }
                // Runs after the user fetch whether that fetch returned a user, returned no body
                // or threw.
                AnalyticsManager.trackUserRegisterOrLogin(true)
            }

            // Posted on every path that reaches here. On success the pair is (token or null,
            // null). On failure it is (null, selected error or null).
            signUpResponse.postValue(Pair(data, errors))

        }
    }

    fun getSignUpResponse(): MutableLiveData<Pair<SonicToken?, Error?>> {
        if (!this::signUpResponse.isInitialized) {
            signUpResponse = MutableLiveData()
        }
        return signUpResponse
    }

    /**
     * Chooses which request LiveData, validator and validity LiveData tryFullValidation and
     * getFormValidity use.
     */
    enum class ValidationType {
        LOGIN,
        SIGN_UP,
        FORGOT_PASSWORD
    }

    companion object {
        /**
         * errorSt holds the code string compared against the code of each error returned by the
         * sign-up endpoint.
         */
        enum class SignUpError(val errorSt: String) {
            INVALID_PASSWORD("invalid.password"),
            INVALID_PAYLOAD("invalid.payload"),
            CONFLICT_FACEBOOK("conflict.1"),
            CONFLICT_USERNAME("conflict.2"),
            CONFLICT_GOOGLE("conflict.3"),
            ARKOSE_REQUIRED("arkose.required"),
            ARKOSE_INVALID_TOKEN("arkose.invalid.token"),
            UNKNOWN("");

            companion object {
                /**
                 * Scans the constants in declaration order and returns the first whose errorSt
                 * equals name exactly, with case counting. When nothing matches, UNKNOWN is
                 * returned, which signUp treats as a reason to keep looking.
                 */
                fun getErrorFromString(name: String): SignUpError {
                    values().forEach {
                        if (it.errorSt == name) return it
                    }

                    return UNKNOWN
                }
            }

        }
    }
}
