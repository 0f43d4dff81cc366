/*
 * Independent top-level helpers with no shared state. Most of them append values to a
 * `StringBuilder`. The others write a list size to a `Parcel`, put two boxed ints into a map,
 * throw `ClassCastException`, post an error to `LiveData`, or do small bit masks and arithmetic. A
 * null `String` or object passed to `append` is written as the text "null", so `builderOf("a",
 * null, "b")` gives "anullb".
 */
@file:JvmName("ObjectHelpers")

package app.helpers

import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import app.core.results.ErrorResult

fun builderWithTwoInts(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}

fun builderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderOf(prefix: String, middle: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(middle).append(suffix)
}

@Suppress("NOTHING_TO_INLINE")
inline fun writeSize(list: List<*>, parcel: Parcel): Iterator<*> {
    // Only the count is written; the caller must write each element from the returned iterator,
    // and readers must read the count first.
    parcel.writeInt(list.size)
    return list.iterator()
}

@Suppress("NOTHING_TO_INLINE")
inline fun putBoxedIntPairs(value: Int, values: HashMap<String, Any?>, key1: String, value2: Int, key2: String) {
    // Both values are boxed before being stored.
    values[key1] = value
    values[key2] = value2
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.failNotNull() {
    // A null receiver passes silently; any non-null value throws.
    if (this != null) {
        throw ClassCastException()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun emitHttpError(message: Throwable, dataStore: MutableLiveData<in ErrorResult>) {
    // This assigns `value` directly, so it must run on the main thread as `LiveData.setValue`
    // requires.
    dataStore.value = ErrorResult(message)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.failClassCast() {
    // This throws for every receiver, null included.
    throw ClassCastException()
}

fun combineFlags(first: Int, second: Int, third: Int, fourth: Int): Int {
    // Bit 0x80 is always set; `combineFlags(1, 2, 4, 8)` returns 0x8F.
    return first or second or third or 0x80 or fourth
}

fun maskBits7And8(value: Int): Int {
    // Keeps only bits 7 and 8 (128 + 256); 0x1FF becomes 0x180.
    return value and 0x180
}

fun maskBit6(value: Int): Int {
    // Keeps only bit 6 (value 64); 0x7F becomes 0x40.
    return value and 0x40
}

fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
    // Maps `value` relative to `origin`: value 5, origin 1, scale 2 and offset 3 give 11.
    return (value - origin) * scale + offset
}

fun hashStep(offset: Int, multiplier: Int, text: String): Int {
    // The addition and the multiplication wrap on `Int` overflow without an error.
    return (text.hashCode() + offset) * multiplier
}

fun concatInt(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun wrapInt(value: Int, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun describeFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

fun concatWithObject(prefix: String, value: Any?): String {
    return StringBuilder(prefix).append(value).toString()
}

fun concat(first: String, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun concatThree(first: String, second: String?, third: String?): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun finishWithInt(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun finishWithBoolean(builder: StringBuilder, flag: Boolean, suffix: Char): String {
    builder.append(flag)
    builder.append(suffix)
    return builder.toString()
}
