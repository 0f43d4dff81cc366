/*
 * Turns a photo saved in the app cache under compressedFileName into a smaller JPEG copy and
 * returns that copy's URI. The caller must set compressedFileName first. getCompressedIntentPhoto
 * then decodes the photo on the IO dispatcher and re-encodes it at quality 50 into a new temp
 * file. It copies the EXIF orientation across, deletes the original and clears the name.
 * removeTempImage separately deletes a fixed file in the cache.
 */
package com.dallemex.core.utils.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.dispatch.DispatchConfig
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.withContext

class IntentImageProvider(
    private val compressor: DispatchConfig,
    val appContext: Context,
    val applicationId: String
){

    /**
     * Name of the source photo inside cacheDir; it is null between uses.
     */
    var compressedFileName: String? = null

    suspend fun getCompressedIntentPhoto(): URI {
        val absoluteCacheDir = appContext.cacheDir
        // requireNotNull throws IllegalArgumentException if the name was not set before this call.
        val photoFile = File(absoluteCacheDir, requireNotNull(compressedFileName))
        val externalFilesDir = appContext.cacheDir

        // Re-encode the photo as a JPEG temp file off the main thread
        val compressedImageFile: File =
            withContext(compressor.dispatcher.io){
                @Suppress("DEPRECATION")
                val imageBitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    MediaStore.Images.Media.getBitmap(
                        compressor.appContext.contentResolver,
                        Uri.fromFile(photoFile)
                    )
                } else {
                    val source = ImageDecoder.createSource(
                        compressor.appContext.contentResolver,
                        Uri.fromFile(photoFile)
                    )
                    ImageDecoder.decodeBitmap(source)
                }
                val timestampFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.UK)
                timestampFormat.timeZone = TimeZone.getTimeZone("UTC")
                val fileName = "temp_photo" + timestampFormat.format(Date())
                // createTempFile inserts a unique number between this prefix and ".jpeg", so two
                // calls in the same second still get different files.
                val tmpFile = File.createTempFile(fileName, ".jpeg", externalFilesDir)
                val fos = FileOutputStream(tmpFile)
                fos.use {
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                }
                imageBitmap.recycle()

                //get raw exif rotation data
                val sourceEI = ExifInterface(photoFile.path)
                val rotation = sourceEI.getAttribute(ExifInterface.TAG_ORIENTATION)
                val currentEI = ExifInterface(tmpFile.path)
                currentEI.setAttribute(ExifInterface.TAG_ORIENTATION, rotation)
                currentEI.saveAttributes()
                tmpFile
            }


        val photoURI = compressedImageFile.toURI()

        //delete photo file and reset value
        photoFile.delete()
        // Cleared so that a later call fails fast unless a new photo name has been set.
        compressedFileName = null

        return photoURI
    }

    /**
     * Deletes the offer image kept in the cache for sharing ("offer.jpg"), if there is one.
     */
    fun removeTempImage() {
        File(appContext.cacheDir, "offer.jpg").delete()
    }
}
