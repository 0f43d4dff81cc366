package app.helpers

import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.b_2
import androidx.camera.core.impl.l1_2
import androidx.camera.core.impl.r0_2
import androidx.camera.core.impl.v0_2
import androidx.camera.core.impl.w_2
import androidx.camera.core.impl.z0_2
import androidx.fragment.app.y_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.y0_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackAdapter
import com.google.common.collect.ImmutableList
import java.util.HashMap
import app.core.results.ErrorResult
import x2.u_2

/**
 * A null middle or suffix is appended as the text "null".
 */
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
    // The count is written before any element, so the reader knows how many follow. The caller
    // must write each element from the returned iterator.
    parcel.writeInt(list.size)
    return list.iterator()
}

@Suppress("NOTHING_TO_INLINE")
inline fun validateBounds(
    value1: Int,
    value2: Int,
    value3: Int,
    value4: Int,
    value5: Int
) {
    // Each value is passed to u_2.E on its own, in argument order.
    u_2.E(value1)
    u_2.E(value2)
    u_2.E(value3)
    u_2.E(value4)
    u_2.E(value5)
}

@Suppress("NOTHING_TO_INLINE")
inline fun putBoxedIntPairs(value: Int, values: HashMap<String, Any?>, key1: String, value2: Int, key2: String) {
    // Both values are boxed through ch.j.b before being stored.
    values[key1] = ch.j.b(value)
    values[key2] = ch.j.b(value2)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.failNotNull() {
    // Passes only for null. Any non-null receiver throws.
    if (this != null) {
        throw ClassCastException()
    }
}

fun logMessage(prefix: String, message: String?, tag: String?) {
    x2.a_2.A(tag, StringBuilder(prefix).append(message).toString())
}

@Suppress("NOTHING_TO_INLINE")
inline fun emitHttpError(message: Throwable, dataStore: g0_2<in ErrorResult>) {
    dataStore.j(ErrorResult(message))
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.failClassCast() {
    // Throws for every receiver, null included.
    throw ClassCastException()
}

fun mergeConfigs(extendedConfig: w_2?, baseConfig: w_2?): v0_2 {
    // With both inputs null, the shared v0_2.c is returned instead of a new object.
    if (extendedConfig == null && baseConfig == null) {
        return v0_2.c
    }
    val builder: r0_2 =
        if (baseConfig != null) {
            // The base options are copied first. Extended options written afterwards replace any
            // base entry with the same key, along with its priority.
            r0_2.i(baseConfig)
        } else {
            r0_2.f()
        }

    if (extendedConfig != null) {
        for (config: b_2<Any?> in extendedConfig.D() as Set<b_2<Any?>>) {
            builder.k(config, extendedConfig.V(config), extendedConfig.z(config))
        }
    }

    return v0_2.b(builder)
}

fun setUpEditTextFocus(vararg texts: EditText) {
    // Returns early because texts[0] would fail on an empty array.
    if (texts.isEmpty()) {
        return
    }
    val focusListener = com.google.android.material.datepicker.j(texts, 0)
    for (text in texts) {
        text.setOnFocusChangeListener(focusListener)
    }
    val view: View = texts[0]
    // Runs k_2 on the first EditText 100 ms after posting, once the listeners are attached.
    view.postDelayed(com.google.android.material.datepicker.k_2(view, 0), 100L)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.isOptionInConfig(configOption: b_2<Any?>): Boolean {
    return t().h(configOption)
}

@Suppress("NOTHING_TO_INLINE")
inline fun createViewModel(factory: b1_2, modelClass: nl.c_2, extras: r2.c_2?): y0_2 {
    return factory.b(pf.a_2.m(modelClass), extras)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.addOptionListener(listener: b0.e_2) {
    t().a(listener)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getOptionPriority(configOption: b_2<Any?>): Config.OptionPriority {
    return t().V(configOption)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getPriorities(configOption: b_2<Any?>): Set<*> {
    return t().K(configOption)
}

@Suppress("NOTHING_TO_INLINE")
inline fun l1_2.getIntOption(): Int {
    // Yields 0 when M0 is not set.
    return W(l1_2.M0, 0) as Int
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getAllOptionKeys(): Set<*> {
    return t().D()
}

fun parseCues(parser: f4.h, data: ByteArray, length: Int): f4.b_2 {
    // static read kept for its class initialization
    ImmutableList.b
    val builder = lf.h()
    // CallbackAdapter.accept adds each parsed item to builder whatever the kind, so 25 does not
    // change that path.
    parser.j(data, 0, length, CallbackAdapter(builder, 25))
    return f4.b_2(builder.h())
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getOptionValue(configOption: b_2<Any?>): Any? {
    return t().z(configOption)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getOptionValueOrDefault(configOption: b_2<Any?>, defaultValue: Any?): Any? {
    return t().W(configOption, defaultValue)
}

@Suppress("NOTHING_TO_INLINE")
inline fun z0_2.getOptionValueWithPriority(
    configOption: b_2<Any?>,
    priority: Config.OptionPriority
): Any? {
    return t().l(configOption, priority)
}

fun combineFlags(first: Int, second: Int, third: Int, fourth: Int): Int {
    // Bit 0x80 is always set. For example, combineFlags(1, 2, 4, 8) is 0x8F.
    return first or second or third or 0x80 or fourth
}

fun maskBits7And8(value: Int): Int {
    // Keeps only 0x100 and 0x80. For example, 0x1FF becomes 0x180.
    return value and 0x180
}

fun maskBit6(value: Int): Int {
    return value and 0x40
}

fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
    // For example, value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
    return (value - origin) * scale + offset
}

fun hashStep(offset: Int, multiplier: Int, text: String): Int {
    // Int arithmetic wraps on overflow. For example, "a" hashes to 97, so offset 1 and multiplier
    // 31 give 98 * 31 = 3038.
    return (text.hashCode() + offset) * multiplier
}

fun concatInt(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun wrapInt(value: Int, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun appendRecyclerInfo(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.C())
    return builder.toString()
}

fun describeFragment(prefix: String, fragment: y_2?, suffix: String?): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

fun concatObject(prefix: String, value: Any?): String {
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
