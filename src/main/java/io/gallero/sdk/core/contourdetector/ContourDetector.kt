/*
 * Wraps a native contour detector that finds a document outline in a bitmap, an encoded image
 * file, encoded bytes or an NV21 frame. Each public method is synchronized and reaches the native
 * instance through runDisposing, whose lambda receives the native pointer. Every setter records
 * its value in a Kotlin-side Config and also pushes it to native code, and configureNative replays
 * that whole stored config onto the native pointer it is given.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF

import java.io.IOException

import jni.NativeObject

class ContourDetector(private val contourDetectorType: Type) : NativeObject() {

  /**
   * Defaults are a size score of 80, an angle score of 75, no required aspect ratios and a rect of
   * interest from (0,0) to (1,1).
   */
  data class Config(
    val acceptedSizeScore: Double = 80.0,
    val acceptedAngleScore: Double = 75.0,
    val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    val rectOfInterest: RectF = RectF(0f, 0f, 1.0f, 1.0f)
  )

  /**
   * Mirrors each value sent through a setter so applyConfig can resend it; replaced by copy, never
   * mutated in place.
   */
  private var config = Config()

  enum class Type {
    EDGE_BASED, ML_BASED
  }

  /**
   * The native constructor takes a flag that is true only for ML_BASED; a zero pointer means
   * creation failed and becomes an IllegalStateException.
   */
  public override fun ctor(): Long = ctor(contourDetectorType == Type.ML_BASED).also {
    if (it == 0L) {
      throw IllegalStateException("Failed to create native resources.")
    }
  }

  private external fun ctor(useMlBased: Boolean): Long

  @Synchronized
  fun detect(bitmap: Bitmap): DetectionResult {
    return runDisposing { nativeObj -> detect(nativeObj, bitmap) } as DetectionResult;
  }

  private external fun detect(ptr: Long, bitmap: Bitmap): DetectionResult

  @Synchronized
  fun resetPolygonHistory() {
    runDisposing { nativeObj -> resetPolygonHistory(nativeObj) }
  }

  private external fun resetPolygonHistory(ptr: Long)

  @Synchronized
  fun setAcceptedAngleScore(acceptedAngleScore: Double) {
    config = config.copy(acceptedAngleScore = acceptedAngleScore)

    runDisposing { nativeObj -> setAcceptedAngleScore(nativeObj, acceptedAngleScore) }
  }

  @Synchronized
  fun setAcceptedSizeScore(acceptedSizeScore: Double) {
    config = config.copy(acceptedSizeScore = acceptedSizeScore)

    runDisposing { nativeObj -> setAcceptedSizeScore(nativeObj, acceptedSizeScore) }
  }

  @Synchronized
  fun setRectOfInterest(rectOfInterest: RectF) {
    config = config.copy(rectOfInterest = rectOfInterest)

    // Native code takes x, y, width and height rather than edges, so RectF(0.1, 0.2, 0.9, 0.8) is
    // sent as 0.1, 0.2, 0.8, 0.6.
    runDisposing { nativeObj -> setRectOfInterest(nativeObj, rectOfInterest.left.toDouble(), rectOfInterest.top.toDouble(),
      rectOfInterest.width().toDouble(), rectOfInterest.height().toDouble()) }
  }

  @Synchronized
  fun setRequiredAspectRatios(requiredPageAspectRatios: List<io.gallero.sdk.AspectRatio>) {
    // Each AspectRatio becomes a PageAspectRatio with the same width and height; the list is
    // mapped again for the native call.
    config = config.copy(requiredAspectRatios = requiredPageAspectRatios.map { io.gallero.sdk.core.contourdetector.PageAspectRatio(it.width, it.height) })

    runDisposing { nativeObj -> setRequiredAspectRatios(nativeObj, requiredPageAspectRatios.map { io.gallero.sdk.core.contourdetector.PageAspectRatio(it.width, it.height) }) }
  }

  private external fun setAcceptedSizeScore(ptr: Long, acceptedSizeScore: Double)

  private external fun setAcceptedAngleScore(ptr: Long, acceptedAngleScore: Double)

  private external fun setRequiredAspectRatios(ptr: Long, requiredAspectRatios: List<PageAspectRatio>)

  private external fun setRectOfInterest(ptr: Long, x: Double, y: Double, width: Double, height: Double)

  @Synchronized
  @Throws(IOException::class)
  fun detect(fileName: String): DetectionResult {
    // The decoded bitmap lives only for this call and is recycled after detection; a failed decode
    // throws IOException before native detection runs.
    return runDisposing { nativeObj ->
      val bitmap = createBitmapFromEncodedFile(fileName)

      val res = detect(nativeObj, bitmap)
      bitmap.recycle()

      res

    } as DetectionResult;
  }

  @Synchronized
  fun detect(data: ByteArray): DetectionResult {
    // Works like the file variant, but bytes that cannot be decoded throw
    // IllegalArgumentException.
    return runDisposing { nativeObj ->
      val bitmap = createBitmapFromEncodedData(data)

      val res = detect(nativeObj, bitmap)
      bitmap.recycle()

      res

    } as DetectionResult;
  }

  @Synchronized
  fun detect(nv21: ByteArray, width: Int, height: Int): DetectionResult {
    // NV21 frame data goes straight to native code without being decoded into a bitmap first.
    return runDisposing { nativeObj -> detectNV21(nativeObj, nv21, width, height) } as DetectionResult;
  }

  private external fun detectNV21(ptr: Long, nv21: ByteArray, width: Int, height: Int): DetectionResult

  /**
   * Sends all four stored settings to the given pointer, the rect in the same x, y, width, height
   * form as setRectOfInterest.
   */
  private fun applyConfig(nativeImplPtr: Long) {
      setAcceptedSizeScore(nativeImplPtr, config.acceptedSizeScore)
      setAcceptedAngleScore(nativeImplPtr, config.acceptedAngleScore)
      setRequiredAspectRatios(nativeImplPtr, config.requiredAspectRatios)
      setRectOfInterest(nativeImplPtr, config.rectOfInterest.left.toDouble(),
              config.rectOfInterest.top.toDouble(),
              config.rectOfInterest.width().toDouble(),
              config.rectOfInterest.height().toDouble()
      )
  }

  override fun configureNative(nativeImplPtr: Long) = applyConfig(nativeImplPtr)

  override external fun dtor(nativeImplPtr: Long)

  companion object {

    // Decodes into ARGB_8888 with dithering off; BitmapFactory returns null for unreadable data,
    // which becomes an IllegalArgumentException.
    @JvmStatic
    fun createBitmapFromEncodedData(data: ByteArray): Bitmap {
      val options: BitmapFactory.Options = BitmapFactory.Options()
      options.inDither = false
      options.inPreferredConfig = Bitmap.Config.ARGB_8888
      return BitmapFactory.decodeByteArray(data, 0, data.size, options)
        ?: throw IllegalArgumentException("Can't decode Bitmap")
    }

    // Same decoding as createBitmapFromEncodedData, but an unreadable or missing file throws
    // IOException.
    @JvmStatic
    @Throws(IOException::class)
    fun createBitmapFromEncodedFile(fileName: String?): Bitmap {
      val options: BitmapFactory.Options = BitmapFactory.Options()
      options.inDither = false
      options.inPreferredConfig = Bitmap.Config.ARGB_8888
      val bitmap = BitmapFactory.decodeFile(fileName, options)
        ?: throw IOException("Can't open Bitmap")
      return bitmap
    }
  }

}
