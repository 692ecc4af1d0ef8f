package com.selvotra.mtodplay.start

import android.view.View
import android.widget.ImageView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs from the start against the backend stand-in: log-in and log-out, sign-up and
 * the paywall, forgot password, a purchase, campaign and promo links, and the account page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest : WithBackendStandIn() {
    private fun newEmail() = "user-${System.nanoTime()}@example.com"

    /** A link from outside while the user is in another app, as a browser hands it over. */
    private fun AppDriver.follow(link: String) {
        leave()
        open(link)
        comeBack()
    }

    /** From the start to the log-in form, for an account made earlier with this email. */
    private fun logInForm(email: String): AppDriver {
        backend.addUser(email, "Secret#123")
        return AppDriver().start().apply { until("the onboarding's log-in button") { tap("Log in") } }
    }

    /** From the log-in form: the email and password typed, submitted, and the challenge answered. */
    private fun AppDriver.submitLogIn(email: String, password: String) {
        until("the log-in form") { type("email_et", email) && type("password_et", password) }
        pump(500)
        tap("submit_button")
        until("the log-in challenge") { tap("Verify") }
    }

    @Test
    fun aUserLogsInAfterAWrongPasswordAndSignsOutFromSettings() {
        val email = newEmail()
        val driver = logInForm(email)

        driver.submitLogIn(email, "Wrong#123")
        driver.until("the wrong password's message") { "Incorrect email or password" in driver.screen() }
        driver.tap("OK")
        driver.submitLogIn(email, "Secret#123")
        // An account without a subscription explores for free.
        driver.until("home") { "HomeFragment" in driver.screen() }

        driver.openSettings()
        driver.until("the sign-out button") { driver.tap("signOutButton") }
        driver.until("the onboarding again") { "OnboardingFragment" in driver.screen() && driver.find("login_button") != null }
    }

    @Test
    fun signUpRefusesAnInvalidEmailAndAnUnpaidPlanChoiceKeepsThePaywall() {
        val email = newEmail()
        val driver = AppDriver().start()
        driver.until("the onboarding's sign-up button") { driver.tap("Start watching") }
        driver.until("the sign-up email form") { driver.type("email_et", "not-an-email") }
        driver.pump(500)
        assertTrue(driver.screen(), "Enter an email address such as name@example.com" in driver.screen())
        assertFalse(driver.find("next_button_layout")!!.isEnabled)

        driver.signUp(email)
        val paywall = driver.screen()
        // The account-problem panel is for accounts on hold or paused only.
        assertFalse(paywall, "Manage subscription" in paywall || "[effButton]" in paywall)
        assertTrue(paywall, "[planName] Monthly" in paywall && "[planName] Yearly" in paywall)

        assertTrue(driver.tap("Monthly"))
        driver.until("the paywall's message") { "A subscription is needed to watch this." in driver.screen() }
        assertTrue(driver.screen().contains("SubscriptionFragment"))
        assertEquals(emptyList<String>(), backend.activePlans(email))
    }

    @Test
    fun forgotPasswordSendsTheResetForTheTypedEmailAndReturnsToLogIn() {
        val email = newEmail()
        val driver = logInForm(email)
        driver.until("the log-in form") { driver.type("email_et", email) }
        driver.tap("Forgot Password")
        driver.until("the forgot-password form with the email") { "[email_et] $email" in driver.screen() }
        assertTrue(driver.screen(), "[caseAdjustedTitle] Forgot Password" in driver.screen())

        driver.until("the submit button") { driver.tap("submit_button") }
        driver.until("the challenge") { driver.tap("Verify") }
        driver.until("the email-sent message") { "Check $email for a link to reset your password." in driver.screen() }
        driver.tap("OK")
        driver.until("the log-in form again") { "LogInFragment" in driver.screen() }
    }

    @Test
    fun aBoughtPlanReachesTheBackendAndAPremiumEpisodePlays() {
        val email = newEmail()
        val driver = AppDriver().start().subscribe(email)
        assertEquals(listOf("plan-monthly"), backend.activePlans(email))

        driver.until("the Play services prompt answered") { driver.tap("No") }
        driver.openTab("Search", "SearchFragment")
        driver.until("the search field") { driver.type("search_src_text", "Rust") }
        var playing = false
        driver.atPlayStart { playing = true }
        driver.until("the search result") { driver.tap("Rust Removal") }
        val activity = driver.activity as MainActivity
        driver.until("the premium episode playing") { playing }
        assertFalse(driver.screen(), "[upsell_title_text]" in driver.screen())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.player_layout).visibility)
    }

    @Test
    fun aCampaignLinkShowsItsOfferAndLeadsThroughSignUpToItsPlan() {
        val driver = AppDriver().start()
        driver.until("the onboarding") { "OnboardingFragment" in driver.screen() }
        driver.follow("https://video.example/campaign/spring-campaign-config")
        driver.until("the campaign's offer") { "[header_title_tv] Spring offer" in driver.screen() }
        assertTrue(driver.screen(), "[header_description_tv] A year of Premium for less." in driver.screen())
        driver.until("the campaign's logo") { (driver.find("logo_imageView") as ImageView).drawable != null }

        driver.tap("Get the offer")
        driver.signUp(newEmail())
        val paywall = driver.screen()
        assertTrue(paywall, "[planName] Yearly" in paywall)
        assertFalse(paywall, "Monthly" in paywall)
    }

    @Test
    fun aPromoLinkShowsItsScreenAndItsButtonOpensTheShow() {
        val driver = AppDriver().start().exploreForFree()
        driver.follow("https://video.example/promo/garage-promo-config")
        driver.until("the promo") { "[header_title_tv] New season" in driver.screen() }

        driver.tap("Watch now")
        driver.until("the promoted show") { "ShowDetailFragment" in driver.screen() && "[toolbarTitle] Garage Builds" in driver.screen() }
    }

    @Test
    fun theAccountPageShowsTheSubscriptionAndUpdatesThePasswordAfterAWrongCurrentOne() {
        val email = newEmail()
        val driver = AppDriver().start().subscribe(email)
        driver.until("the Play services prompt answered") { driver.tap("No") }
        driver.openSettings()
        driver.until("the account button") { driver.tap("Account Info") }
        driver.until("the account page") { "[emailTv] $email" in driver.screen() }
        driver.until("the renewal date") { "Renews on" in driver.screen() }

        fun update(current: String) {
            driver.until("the password form") { driver.type("currentPasswordEt", current) }
            driver.type("newPasswordEt", "Newer#456")
            driver.type("confirmNewPasswordEt", "Newer#456")
            driver.tap("updatePasswordButton")
        }
        driver.tap("updatePasswordButton")
        update("Wrong#123")
        driver.until("the wrong current password's message") { "toast: The current password is incorrect" in driver.screen() }
        update("Secret#123")
        driver.until("the update's message") { "toast: Your password was updated" in driver.screen() }
        driver.until("the account page again") { "AccountPageFragment" in driver.screen() }
    }
}
