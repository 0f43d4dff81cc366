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

    override fun after() = server.stop()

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
     * Gives the account an awarded claim worth £5.00 (the payout minimum): a receipt for offers 101,
     * 102 and 104 at retailer 12 sent through the stand-in's own upload calls, then approved.
     */
    fun awardClaim(email: String = "ann@example.com", password: String = "Secret123!"): String {
        val session = post("user/login", """{"email":"$email","password":"$password"}""")!!.asJsonObject.get("sessionId").asString
        fun call(path: String, body: okhttp3.RequestBody) = OkHttpClient().newCall(
            Request.Builder().url(server.apiBaseUrl() + path).header("X-User-Session", session).post(body).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        val group = call("receipt/uploadPart?partNumber=1&uploadGroupId=0", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
            .get("mobileUploadGroupId").asInt
        call("receipt/upload", """{"uploadGroupId":$group,"receiptHint":{"retailerId":"12"},"dealHints":{"101":2,"102":3,"104":1},
            "barcodes":[{"dealId":"101","codes":{"5000000000017":1}}]}""".toRequestBody("application/json".toMediaType()))
        val receiptId = server.records("claims").last().get("receiptId").asString
        server.setStatus(receiptId, "awarded")
        return receiptId
    }
}
