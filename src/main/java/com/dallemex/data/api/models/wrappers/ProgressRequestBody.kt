/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and calls the listener with a
 * whole-number percentage before each chunk is written to the sink.
 */
package com.dallemex.data.api.models.wrappers

import java.io.File
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A [RequestBody] that emits its progress as it is written to the sink.
 */
class ProgressRequestBody(
    private val file: File, val listener: (Int) -> Unit
) : RequestBody() {

    companion object {
        const val DEFAULT_BUFFER_SIZE = 2048
    }

    override fun contentType() = ("application/x-www-form-urlencoded").toMediaTypeOrNull()

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {

        val fileLength = file.length()

        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        // An empty file reads -1 at once, so the listener is never called.
        file.inputStream().use {
            var read: Int
            var completed = 0f

            do {
                read = it.read(buffer)

                if (read != -1) {
                    // This is reported before the chunk's bytes are counted, so a 5000-byte file
                    // reports 0, 41 and 82.
                    listener((completed / fileLength * 100).roundToInt())
                    completed += read
                    sink.write(buffer, 0, read)
                }
            } while (read != -1)
        }
    }
}
