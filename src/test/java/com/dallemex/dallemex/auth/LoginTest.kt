package com.dallemex.dallemex.auth

import android.os.Looper
import android.view.inputmethod.EditorInfo
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import app.session.AppPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Log in, from the program's start: a logged-out user taps the claim button, takes the auth sheet's
 * log-in button and signs in with an account the server knows; the session is stored.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("dallemex.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("dallemex.commandBaseUrl", server.commandBaseUrl())
        val body = """{"email":"ann@example.com","password":"Secret123!"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.apiBaseUrl() + "user/register").post(body).build()).execute().close()
    }

    @After
    fun tearDown() = server.stop()

    /** Lets requests off the main thread answer, then runs what they posted. */
    private fun settle() {
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun logInStoresTheSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<android.view.View>(R.id.buttonMenuClaim).performClick()
        settle()
        val sheet = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AuthBottomSheetDialogFragment>().single()
        sheet.dialog!!.findViewById<android.view.View>(R.id.buttonAuthBottomSheetLogin).performClick()
        settle()
        val email = main.findViewById<TextInputLayout>(R.id.layoutLoginEmail).editText!!
        val password = main.findViewById<TextInputLayout>(R.id.layoutLoginPassword).editText!!
        email.setText("ann@example.com")
        password.setText("Secret123!")
        settle()
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertTrue(AppPreferences(main).isLoggedIn())
    }
}
