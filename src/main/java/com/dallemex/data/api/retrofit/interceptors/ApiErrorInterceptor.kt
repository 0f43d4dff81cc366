package com.dallemex.data.api.retrofit.interceptors

import com.dallemex.data.cleaner.DataCleaner
import java.io.EOFException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import okio.Buffer

/**
 * The session expired error code.
 *
 * Returned by the API when the session token has expired.
 */
private const val SESSION_EXPIRED_ERROR_CODE = 110

/**
 * The number of bytes to peek from the response body.
 */
private const val BODY_PEEK_BYTE_COUNT = 512L

/**
 * Interceptor that handles API error responses.
 *
 * Parses error codes that may be attached to responses from the API and performs actions based on the code.
 *
 * @param dataCleaner [DataCleaner] used to clear user data when the session has expired.
 */
class ApiErrorInterceptor(
    private val dataCleaner: DataCleaner
) : Interceptor {

    /**
     * Regex for when parsing an error response from the API, it will match the error code in the response that should
     * ALWAYS come last.
     */
    private val errorResponseRegex = """\{"success":false.*\{"errorCode":(\d{3})""".toRegex()

    /**
     * Return an error code read from the passed [responseBody] or `null` if no error code could be found.
     *
     * @param responseBody The response string to find an error code in.
     */
    private fun getErrorResponseCode(responseBody: String): Int? {
        // The only group is the three-digit capture, so codes with other digit counts are never
        // returned. The greedy `.*` makes the last errorCode inside the match win.
        return errorResponseRegex.find(responseBody)?.groups?.lastOrNull()?.value?.toIntOrNull()
    }

    /**
     * Return `true` if the session should be cleared for this particular API error response that has been returned.
     *
     * Responses for the "user/summary" path never clear the session; otherwise the following error code
     * will return `true` when put through this function:
     *
     * * [SESSION_EXPIRED_ERROR_CODE]
     *
     * @param response The [Response] from the API.
     */
    private fun shouldClearSession(response: Response): Boolean {
        val body = response.body!!
        val encodedPath = response.request.url.encodedPath
        // Peek so that the response body stays unconsumed for the caller.
        val source = body.source().peek()
        val buffer = Buffer()

        // This loads up to 512 bytes and returns false on a shorter body, which is not an error
        // here.
        source.request(BODY_PEEK_BYTE_COUNT)

        // Very important that we check that the buffer's size is large enough to hold the amount of data requested.
        // Otherwise, when attempting to read the characters we might get an EOFException because there were a lack of
        // bytes found from the source.
        val waitUntilRead = minOf(BODY_PEEK_BYTE_COUNT, source.buffer.size)
        var remaining = waitUntilRead

        while (remaining > 0L) {
            val read = source.read(buffer, remaining)

            if (read == -1L)
                throw EOFException()

            remaining -= read
        }

        val contentType = body.contentType()
        val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        val content = buffer.use {
            // A byte order mark, if present, overrides the charset declared in the content type.
            val contentCharset = it.readBomAsCharset(charset)
            it.readString(it.size, contentCharset)
        }
        val errorResponseCode = getErrorResponseCode(content)

        return errorResponseCode == SESSION_EXPIRED_ERROR_CODE && !encodedPath.contains("user/summary")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read the response; if it reports an expired session, clear the user data and re-send the original request.
        var response = chain.proceed(chain.request())

        if (shouldClearSession(response)) {
            // This blocks the OkHttp thread until the user data is cleared, so the retry never
            // races the clearing.
            runBlocking {
                // Clear the stored user data before retrying the request.
                dataCleaner.clearUserData()

                // The first response must be closed before the request is sent again.
                response.close()

                // Retry the original request.
                response = chain.proceed(chain.request())
            }
        }

        return response
    }
}
