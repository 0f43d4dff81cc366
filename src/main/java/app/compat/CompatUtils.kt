/*
 * Gathers standalone helpers: argument checks that throw on bad input, character and string
 * comparisons, a text check on a byte buffer, clamped rounding, a picture-size chooser for the
 * legacy camera API, a cached database wrapper and two PopupWindow setters. On API 23 and above
 * the setters delegate directly. Below API 23 they look up a hidden member by reflection on the
 * first call, record that the lookup ran even if it failed, and reuse the cached handle on later
 * calls. Apart from that, only getFrameworkDatabase keeps state, and it keeps it in the holder the
 * caller passes in.
 */
package app.compat

import android.database.sqlite.SQLiteDatabase
import android.hardware.Camera
import android.os.Build
import android.os.Looper
import android.util.Log
import android.widget.PopupWindow
import androidx.appcompat.widget.d0_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.camera3.CameraHost
import app.camera3.CameraHost2
import app.db.RefHolder
import app.domain.models.SupportedRetailer
import buffer.Buffer
import com.dallemex.data.api.models.SupportedRetailerApiModel
import java.io.EOFException
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Cached reflection handles for the PopupWindow fallbacks used below API 23,
 * each with a flag telling whether the lookup was already attempted.
 */
var windowLayoutTypeMethod: Method? = null
var windowLayoutTypeChecked = false

var overlapAnchorField: Field? = null
var overlapAnchorChecked = false

/**
 * Returns the largest supported picture size. With [withinRange] only heights inside the
 * host's picture range count; if none does, any size is taken.
 */
fun pickPictureSize(cameraHost: CameraHost, parameters: Camera.Parameters, withinRange: Boolean): Camera.Size? {
    // Holds the largest-area candidate so far; a later size of equal area does not replace it, so
    // the first one listed wins ties.
    var size: Camera.Size? = null
    for (next in parameters.supportedPictureSizes) {
        if (withinRange) {
            val height = next.height
            val host = cameraHost as CameraHost2
            // Filtering by height needs a CameraHost2, because the range is read through that
            // cast; heights equal to min or max are kept.
            if (height > host.pictureRange.max || next.height < host.pictureRange.min) {
                continue
            }
        }
        if (size != null) {
            val area = size.width * size.height
            if (next.width * next.height <= area) {
                continue
            }
        }
        size = next
    }
    // With sizes 640x480, 1920x1080 and 4000x3000 and a height range of 480 to 1080, the result is
    // 1920x1080; if no height fits, the call repeats without filtering and returns 4000x3000, and
    // an empty size list gives null.
    return if (size == null && withinRange) pickPictureSize(cameraHost, parameters, false) else size
}

fun assertMainThread() {
    com.bumptech.glide.c_2.j("Not in application's main thread", Looper.getMainLooper().thread === Thread.currentThread())
}

fun requireNonNull(str: String, obj: Any?) {
    if (obj == null) {
        throw NullPointerException(str)
    }
}

fun checkRadix(radix: Int) {
    if (2 <= radix && radix < 37) {
        return
    }
    throw IllegalArgumentException("radix $radix was not in valid range " + (2..36))
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size passes, as for an exclusive end bound; only a larger value throws.
    if (toIndex <= size) {
        return
    }
    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Whether [current] equals [other], or is [other] wrapped in one pair of outer
 * parentheses (the inner text is trimmed before comparing).
 */
fun matchesParenthesized(current: String, other: String?): Boolean {
    if (current == other) return true
    if (current.isEmpty()) return false
    var depth = 0
    // Tracks nesting depth and fails as soon as the first character is not '(' or depth returns to
    // zero before the last character: for "(a)(b)" depth hits zero at index 2, so the result is
    // false, while "( a )" against "a" closes only at the end and its trimmed inner text matches.
    for ((i, ch) in current.withIndex()) {
        if (i == 0 && ch != '(') return false
        if (ch == '(') depth++ else if (ch == ')' && --depth == 0 && i != current.length - 1) return false
    }
    // Unbalanced input such as "((a)" ends with depth 1 and fails here.
    if (depth != 0) return false
    val inner = current.substring(1, current.length - 1)
    return inner.trim() == other
}

fun charsEqual(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
    if (ch1 == ch2) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // Comparing the lowercase forms of both uppercase results also matches characters whose
    // uppercase forms differ but share a lowercase form.
    val uc1 = ch1.uppercaseChar()
    val uc2 = ch2.uppercaseChar()
    return (uc1 == uc2 || uc1.lowercaseChar() == uc2.lowercaseChar())
}

fun getFrameworkDatabase(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): FrameworkSQLiteDatabase {
    // The holder caches one wrapper, which is reused only while it wraps this same database;
    // otherwise a new wrapper replaces it.
    var opener = refHolder.value as FrameworkSQLiteDatabase?
    if (opener == null || opener.delegate != sqLiteDatabase) {
        opener = FrameworkSQLiteDatabase(sqLiteDatabase)
        refHolder.value = opener
    }
    return opener
}

/** Checks up to 16 code points of the first 64 bytes for control characters other than whitespace. */
fun isTextBuffer(buffer: Buffer): Boolean {
    try {
        // Code points are read from this copy, not from buffer itself; a 10-byte buffer copies all
        // 10 bytes, a 200-byte one only the first 64.
        val prefix = Buffer()
        val byteCount = if (buffer.size > 64) 64L else buffer.size
        buffer.copyTo(prefix, 0, byteCount)
        var i = 0
        while (i < 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readCodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            i++
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

fun isWhitespaceChar(ch: Char): Boolean {
    return Character.isWhitespace(ch) || Character.isSpaceChar(ch)
}

fun roundToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Values beyond the Int range clamp to its ends, so 1e10 gives Int.MAX_VALUE; inside it
    // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
    return when {
        value > Int.MAX_VALUE -> {
            Int.MAX_VALUE
        }
        value < Int.MIN_VALUE -> {
            Integer.MIN_VALUE
        }
        else -> {
            Math.round(value).toInt()
        }
    }
}

fun setOverlapAnchor(popupWindow: d0_2, overlapAnchor: Boolean) {
    if (Build.VERSION.SDK_INT >= 23) {
        androidx.core.widget.l_2.c(popupWindow, overlapAnchor)
        return
    }
    // The flag is set even when the field is missing, so the lookup runs once and the cached
    // handle stays null after a failure.
    if (!overlapAnchorChecked) {
        try {
            val declaredField = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
            overlapAnchorField = declaredField
            declaredField.isAccessible = true
        } catch (e: NoSuchFieldException) {
            Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
        }
        overlapAnchorChecked = true
    }
    // With no field found nothing is set; an access failure is only logged.
    overlapAnchorField?.let {
        try {
            it.set(popupWindow, overlapAnchor)
        } catch (e2: IllegalAccessException) {
            Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e2)
        }
    }
}

fun setWindowLayoutType(window: PopupWindow, windowLayoutType: Int) {
    if (Build.VERSION.SDK_INT >= 23) {
        androidx.core.widget.l_2.d(window, windowLayoutType)
        return
    }
    // This is the same one-time lookup as in setOverlapAnchor, but any exception from the lookup
    // or the call is swallowed without logging.
    if (!windowLayoutTypeChecked) {
        try {
            val setWindowLayoutType = PopupWindow::class.java.getDeclaredMethod("setWindowLayoutType", Int::class.javaPrimitiveType)
            windowLayoutTypeMethod = setWindowLayoutType
            setWindowLayoutType.isAccessible = true
        } catch (ignored: Exception) {
        }
        windowLayoutTypeChecked = true
    }
    windowLayoutTypeMethod?.let {
        try {
            it.invoke(window, windowLayoutType)
        } catch (ignored: Exception) {
        }
    }
}

/**
 * A null id, name, colour or ordinal makes its cast throw; termsAndConditions is passed through as
 * it is.
 */
fun SupportedRetailerApiModel.toRetailerInfo() = SupportedRetailer(
    this.retailerId?.toInt() as Int,
    this.retailerName as String,
    this.textColour as String,
    this.ordinal as String,
    this.termsAndConditions,
)
