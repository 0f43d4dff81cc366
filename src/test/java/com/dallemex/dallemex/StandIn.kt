package com.dallemex.dallemex

import android.content.Context
import android.os.Looper
import app.domain.models.UserSession
import app.session.AppPreferences
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The stand-in server for a job's test: started on a free localhost port with the app's two base
 * URLs pointed at it, stopped after the test.
 */
class StandIn : ExternalResource() {
    val server = StandInServer()

    override fun before() {
        server.start(0)
        System.setProperty("dallemex.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("dallemex.commandBaseUrl", server.commandBaseUrl())
    }

    /**
     * Stops the server and lets go of the app's database, which the graph keeps in a static: the
     * next test's program opens its own, empty, as a new install does.
     */
    override fun after() {
        server.stop()
        com.dallemex.data.cache.DalleMexDatabase.instance = null
    }

    /** Posts JSON to the stand-in's API and gives back the answer's `data`. */
    fun post(path: String, json: String): com.google.gson.JsonElement? {
        val body = json.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.apiBaseUrl() + path).post(body).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")
        }
    }

    /**
     * Registers an account and stores its session as log-in does, so that the program starts logged
     * in (log-in itself has its own test).
     */
    fun logIn(context: Context, email: String = "ann@example.com", password: String = "Secret123!") {
        post("user/register", """{"email":"$email","password":"$password"}""")
        val data = post("user/login", """{"email":"$email","password":"$password"}""")!!.asJsonObject
        AppPreferences(context).setSession(
            UserSession(email, null, data.get("userId").asLong, data.get("sessionId").asString, null)
        )
    }

    /** Lets requests off the main thread answer, then runs what they posted. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calls the stand-in's API with the stored session, as another device of the logged-in user
     * would, and gives back the answer's `data`.
     */
    fun callAsUser(context: Context, path: String, post: Boolean = false): com.google.gson.JsonElement? {
        val request = Request.Builder().url(server.apiBaseUrl() + path)
            .header("X-User-Session", AppPreferences(context).sessionToken!!)
        if (post) request.post("".toRequestBody(null))
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")
        }
    }

    /**
     * Calls the stand-in's API in a session of the account's own, as another device of the user
     * would: POSTs the body when there is one (JSON, or the bytes of a photo), and gives back the
     * answer's `data`.
     */
    fun callAs(email: String, password: String, path: String, json: String? = null, photo: ByteArray? = null): com.google.gson.JsonObject {
        val session = post("user/login", """{"email":"$email","password":"$password"}""")!!.asJsonObject.get("sessionId").asString
        val request = Request.Builder().url(server.apiBaseUrl() + path).header("X-User-Session", session)
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        photo?.let { request.post(it.toRequestBody("image/jpeg".toMediaType())) }
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }
}
