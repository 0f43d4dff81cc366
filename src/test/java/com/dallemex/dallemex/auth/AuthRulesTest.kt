package com.dallemex.dallemex.auth

import android.content.Intent
import android.os.Looper
import app.di2.LogInUseCase
import app.di2.ResetPasswordUseCase
import app.di2.SignUpUseCase
import app.forms.SignUpViewModel
import app.session.AppPreferences
import app.ui.dialogs.DialogUtils
import com.dallemex.core.ui.InfoDialogFragment
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.DalleMexApplication
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.splash.SplashActivity
import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.exceptions.ApiException
import com.dallemex.domain.models.exceptions.ApiExceptionType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodels.ResetPasswordBottomSheetViewModel

/**
 * The rules the auth jobs rest on: the e-mail and password checks of log in, sign up and reset
 * password, and the handling of error 110 (an ended session).
 */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    @get:Rule val standIn = StandIn()

    private val app = RuntimeEnvironment.getApplication() as DalleMexApplication
    private val users get() = app.component.navigatorProvider.get() as UserRepository

    @Before
    fun setUp() = installKeyStore()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A call through the program's own HTTP client, with its interceptors. */
    private fun call(path: String): JsonObject {
        val client = app.component.retrofitProvider.get() as OkHttpClient
        return client.newCall(Request.Builder().url(standIn.server.apiBaseUrl() + path).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    @Test
    fun logInNeedsAnAddressAndAPasswordOfSixCharacters() {
        val form = LoginViewModel(LogInUseCase(users))
        form.canLogin.observeForever { }
        form.email.value = "ann@example.com"
        form.password.value = "abcde"
        assertEquals(false, form.canLogin.value)
        form.password.value = "abcdef"
        assertEquals(true, form.canLogin.value)
        form.email.value = "ann.example.com"
        assertEquals(false, form.canLogin.value)
    }

    @Test
    fun signUpCanBeSentOnlyOnceBothFieldsAreValid() {
        val form = SignUpViewModel(SignUpUseCase(users))
        form.canSubmitView.observeForever { }
        form.onEmailInputChange("bob@example.com")
        idle()
        assertEquals(false, form.canSubmitView.value)
        form.onPasswordInputChange("abcde")
        idle()
        assertEquals(false, form.canSubmitView.value)
        form.onPasswordInputChange("abcdef")
        idle()
        assertEquals(true, form.canSubmitView.value)
        form.onEmailInputChange("bob@example")
        idle()
        assertEquals(false, form.canSubmitView.value)
    }

    @Test
    fun resetPasswordNeedsAValidAddressUnlessLoggedIn() {
        val prefs = AppPreferences(app)
        val loggedOut = ResetPasswordBottomSheetViewModel(prefs, ResetPasswordUseCase(users), app.component.createHelper())
        loggedOut.signedIn.observeForever { }
        assertEquals(false, loggedOut.signedIn.value)
        loggedOut.email.value = "ann@example"
        assertEquals(false, loggedOut.signedIn.value)
        loggedOut.email.value = "ann@example.com"
        assertEquals(true, loggedOut.signedIn.value)
        standIn.logIn(app)
        val loggedIn = ResetPasswordBottomSheetViewModel(prefs, ResetPasswordUseCase(users), app.component.createHelper())
        loggedIn.signedIn.observeForever { }
        assertEquals(true, loggedIn.signedIn.value)
    }

    @Test
    fun otherCodesAndTheSummarysError110KeepTheSession() {
        standIn.logIn(app)
        standIn.server.failNext("deal/deals", 111)
        assertEquals(111, call("deal/deals")["data"].asJsonObject["errorCode"].asInt)
        assertTrue(AppPreferences(app).isLoggedIn())
        standIn.server.expireSessions()
        assertEquals(110, call("user/summary")["data"].asJsonObject["errorCode"].asInt)
        assertTrue(AppPreferences(app).isLoggedIn())
    }

    @Test
    fun error110ReachingAScreenOffersToStartTheProgramAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val offers = main.shown<OffersFragment>()
        offers.showError(ApiException(110, ApiExceptionType.API, null))
        settle()
        val dialog = offers.childFragmentManager.findFragmentByTag(DialogUtils.INFO_DIALOG_TAG) as InfoDialogFragment
        dialog.binding.okButton.performClick()
        settle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
