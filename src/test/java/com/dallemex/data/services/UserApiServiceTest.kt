package com.dallemex.data.services

import app.api.UserApi
import app.session.AppPreferences
import app.session.DeviceInfo
import com.dallemex.data.api.retrofit.interceptors.HeadersDataInterceptor
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.api.requests.SignUpRequest
import com.dallemex.domain.models.exceptions.ApiException
import com.dallemex.domain.models.exceptions.ApiExceptionType
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/** Log in and sign up, data side: the session the server returns is stored and sent again. */
@RunWith(RobolectricTestRunner::class)
class UserApiServiceTest {
    private val server = StandInServer().apply { start(0) }
    private val preferences = AppPreferences(RuntimeEnvironment.getApplication())
    private val service = UserApiService(
        Retrofit.Builder().baseUrl(server.apiBaseUrl())
            .client(OkHttpClient.Builder().addInterceptor(HeadersDataInterceptor(DeviceInfo(preferences), preferences)).build())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(UserApi::class.java),
        preferences
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun signUpStoresTheSessionThatLaterRequestsCarry() = runBlocking {
        val session = service.signUp(SignUpRequest("ann@example.com", "secret12", false))
        assertTrue(preferences.isLoggedIn())
        assertEquals(session.sessionId, preferences.sessionToken)
        // user/summary answers only a known session.
        service.getUserSummary()
        Unit
    }

    @Test
    fun wrongPasswordIsTheServersErrorAndNoSession() = runBlocking {
        service.signUp(SignUpRequest("bob@example.com", "secret12", false))
        preferences.clearUserSession()
        try {
            service.logIn(LogInRequest("bob@example.com", "wrong-one"))
            fail()
        } catch (e: ApiException) {
            assertEquals(ApiExceptionType.API, e.type)
            assertEquals(111, e.code)
        }
        assertFalse(preferences.isLoggedIn())
    }
}
