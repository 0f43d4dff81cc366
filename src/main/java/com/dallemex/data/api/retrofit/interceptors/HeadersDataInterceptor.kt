/*
 * Adds device and app headers to every outgoing OkHttp request, plus a session header and
 * push-registration headers when the stored preferences hold them, then writes the response's push
 * flag back into the preferences.
 */
package com.dallemex.data.api.retrofit.interceptors

import app.domain.models.Preferences
import app.session.DeviceInfo
import com.dallemex.data.api.models.wrappers.ApiRequestHeader
import com.dallemex.data.api.retrofit.applyHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Contains default headers for each request, unique to the device
 */
class HeadersDataInterceptor(private val deviceInfoProvider: DeviceInfo, private val preferences: Preferences) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {

		var request = chain.request()

		val hostName = request.url.host

		request = request.applyHeaders(
			ApiRequestHeader("Host", hostName),
			ApiRequestHeader("X-App-Version", "2.4.3"),
			ApiRequestHeader("X-Device", "Android"),
			ApiRequestHeader("X-Device-Model", deviceInfoProvider.deviceSignature),
			ApiRequestHeader("X-Handset-Id", deviceInfoProvider.preferences.deviceIdentifier)
		)

		val sessionToken = preferences.sessionToken

		// A null or empty token means no session header is sent.
		if (!sessionToken.isNullOrEmpty()) {
			request = request.applyHeaders(
				ApiRequestHeader("X-User-Session", sessionToken)
			)
		}

		val pushEnabled = preferences.pushEnabled
		val pushRegToken = preferences.pushRegToken

		// Push headers go out only while a token exists and a sync is pending.
		if(!pushRegToken.isNullOrEmpty() && preferences.needsToSyncWithApi) {
			val doPrompt = "1" // signals to API if we want to prompt the user
			request = request.applyHeaders(
				ApiRequestHeader("X-Push-Enabled", if (pushEnabled) "1" else "0"),
				ApiRequestHeader("X-Push-Prompts", doPrompt),
				ApiRequestHeader("X-Push-Token", pushRegToken)
			)
		}

		var response = chain.proceed(request)

		// "1" sets needsToSyncWithApi to false, which stops the push headers on later requests;
		// any other value sets it back to true; a missing header leaves it unchanged.
		response.header("X-Push-Updated")?.let { header ->
			val pushUpdated = header == "1"
			preferences.needsToSyncWithApi = !pushUpdated
		}
		
		return response
	}
}
