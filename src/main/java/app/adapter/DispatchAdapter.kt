/*
 * Lets one object serve many unrelated callback interfaces: the constructor fixes kind and fills
 * target, and each method casts target to the type it needs. A method therefore works only on an
 * instance built with the matching target, and a wrong pairing fails with ClassCastException. The
 * work includes Reed-Solomon style error correction on an int array and reading EXIF events into a
 * tag container. It also covers content-provider queries, profile-installer result logging, and
 * connection-state updates under a lock. The rest is inset-listener swaps, focus and keyboard
 * handling, session cleanup, and completing futures or continuations from HTTP call outcomes.
 */
package app.adapter

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.r_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.mms.exif.ExifInvalidFormatException
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.core.ui.ConfirmDialogFragment
import com.google.android.gms.common.ConnectionResult
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.microsoft.appcenter.crashes.Crashes

import app.wrapper.holder.a0_2
import app.wrapper.holder.u_2
import app.wrapper.holder.v_2

import app.adapter.b_2
import app.adapter.d_2
import app.adapter.h

import app.wrapper.w_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import kotlin.Result

import app.camera2.k_2

import nd.d0_2
import nd.o0_2
import nd.p0_2

import om.j0

import app.lifecycle.s_2
import app.lifecycle.v1_2

import retrofit2.HttpException

import w.t0_2

class DispatchAdapter : v_2,
    s6.a_2,
    je.e_2,
    je.d_2,
    je.b_2,
    lh.a_2,
    d0_2,
    o1.a_2,
    o3.c_2,
    om.g_2,
    s_2,
    t4.c_2,
    vh.b_2,
    f0.c_2 {

    /**
     * Decides which branch kind-dependent methods such as f, x and z take; it is fixed once a
     * constructor sets it.
     */
    val kind: Int

    /**
     * Holds the single collaborator every method casts and acts on; only constructors assign it
     * here.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Unlisted kinds, 0 included, fall to the else branch and get f7.s_2(0); kind 4 gets a
        // one-count latch that b, e and f release.
        when(kind){
            4 -> target = CountDownLatch(1)
            9 -> target = m0.a_2.a.f(m0.b_2::class.java)
            15 -> target = ji.c_2(18)
            19 -> target = CopyOnWriteArrayList<Any>()
            20 -> target = ArrayList<Any>()
            else -> target = f7.s_2(0)
        }
    }

    /**
     * Leaves target null, so any method that dereferences target without a null check fails on
     * such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 14
        // The client may be null when no provider matches the uri; close and l both check for
        // that.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(view: TextView) {
        this.kind = 5
        // Argument check runs before the view is wrapped, so a null view never reaches k2.h.
        com.bumptech.glide.c_2.i("textView cannot be null", view)
        target = k2.h(view)
    }

    /**
     * Only the adapter is kept; the exception argument is ignored.
     */
    constructor(adapter: w_2, e: Exception) {
        this.kind = 27
        target = adapter
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(source: nd.s_2) {
        this.kind = 11
        // A weak reference lets the source be garbage-collected while this object lives;
        // refreshRef then does nothing.
        target = WeakReference(source)
    }

    constructor(attributes: u2.e_2) {
        this.kind = 25
        val builder = AudioAttributes.Builder()
        // The builder is set up fully before the version-specific calls so those calls only add to
        // it.
        val configured = builder.setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = x2.u_2.a
        // The two extra settings are applied only on SDK 29 and above and on SDK 32 and above.
        if (sdkInt >= 29) {
            u2.c_2.a(configured, 1)
        }
        if (sdkInt >= 32) {
            u2.d_2.a(configured, 0)
        }
        target = configured.build()
    }

    override fun B() {
        val m = (target as w_2).a
        (m as Crashes).k.javaClass
    }

    /**
     * Corrects errors in inputs in place and returns how many were fixed, or 0 when every syndrome
     * is zero. Target must be an sg.a_2. outputLen is the number of check symbols. It throws
     * ReedSolomonException when the error count cannot be solved.
     */
    @Throws(ReedSolomonException::class)
    fun decodeErrors(inputs: IntArray, outputLen: Int): Int {
        var received = inputs
        // Strip leading zero terms.
        if (inputs.isEmpty()) {
            throw IllegalArgumentException()
        }

        val length = inputs.size
        // For example [0,0,5,3] becomes [5,3], and [0,0,0] becomes [0]; inputs itself is not
        // trimmed.
        if (length > 1 && inputs[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            while (firstNonZero < length && inputs[firstNonZero] == 0) {
                firstNonZero++
            }
            received =
                if (firstNonZero == length) {
                    intArrayOf(0)
                } else {
                    val strippedReceived = IntArray(length - firstNonZero)
                    System.arraycopy(inputs, firstNonZero, strippedReceived, 0, strippedReceived.size)
                    strippedReceived
                }
        }

        // Compute the syndromes
        var noError = true
        // Syndromes are stored in reverse, so with outputLen 4 the value for i = 0 lands at index
        // 3, giving the highest-degree-first order p0_2 expects.
        val syndrom = IntArray(outputLen)
        for (i in 0 until outputLen) {
            var eval = 0
            val coeff = (target as sg.a_2).g + i
            val a = (target as sg.a_2).a.get(coeff)
            when (a) {
                0 ->
                    // Evaluation at 0 is the constant term
                    eval = received[received.size - 1]
                1 ->
                    // Evaluation at 1 is the sum of all coefficients
                    run {
                        for (j in received.indices) {
                            eval = eval xor received[j]
                        }
                    }
                else -> {
                    // Horner's rule starts from the highest-degree coefficient, received[0], and
                    // folds in each later coefficient.
                    eval = received[0]
                    for (j in 1 until received.size) {
                        // eval * a + received[j] using Horner's method
                        eval = (target as sg.a_2).b(a, eval) xor received[j]
                    }
                }
            }
            syndrom[outputLen - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }
        // An all-zero syndrome means nothing to correct, so the polynomial work below is skipped.
        if (noError) return 0

        val field = target as sg.a_2
        val syndrome = p0_2(field, syndrom)
        if (outputLen < 0) {
            throw IllegalArgumentException()
        }
        // Monomial x^outputLen
        val monomialCoefficients = IntArray(outputLen + 1)
        monomialCoefficients[0] = 1
        var rLast = syndrome
        var r = p0_2(field, monomialCoefficients)
        // The higher-degree polynomial must start in rLast, because the loop swaps r and rLast
        // before each step.
        if (r.n() >= rLast.n()) {
            val temp = r
            r = rLast
            rLast = temp
        }

        // Euclidean algorithm
        val zero = field.c
        var t = field.d
        var tLast = zero
        while (true) {
            val temp = r
            r = rLast
            rLast = temp
            // The loop stops once the remainder degree is below half the check count; with
            // outputLen 4 that means degree 0 or 1.
            if (rLast.n() * 2 < outputLen) {
                break
            }
            if (rLast.x()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            // Each step divides r by rLast using the inverse of rLast's leading coefficient, so
            // that coefficient cannot be zero.
            val dltInverse = field.a(rLast.m(rLast.n()))
            var q = zero
            // Each pass cancels r's leading term with a scaled, shifted copy of rLast and adds the
            // same monomial to the quotient q.
            while (r.n() >= rLast.n() && !r.x()) {
                val degreeDiff = r.n() - rLast.n()
                val scale = field.b(r.m(r.n()), dltInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial =
                    if (scale == 0) {
                        zero
                    } else {
                        val coefficients = IntArray(degreeDiff + 1)
                        coefficients[0] = scale
                        p0_2(field, coefficients)
                    }
                q = q.g(monomial)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val rLastField = rLast.b as sg.a_2
                val shifted =
                    if (scale == 0) {
                        rLastField.c
                    } else {
                        val rLastCoefficients = rLast.c as IntArray
                        val size = rLastCoefficients.size
                        // The extra degreeDiff zero slots at the end shift rLast up by degreeDiff
                        // powers while it is scaled.
                        val product = IntArray(degreeDiff + size)
                        for (k in 0 until size) {
                            product[k] = rLastField.b(rLastCoefficients[k], scale)
                        }
                        p0_2(rLastField, product)
                    }
                // Addition here is XOR, so adding the scaled copy removes r's leading term.
                r = r.g(shifted)
            }
            val tField = t.b as sg.a_2
            val qField = q.b as sg.a_2
            if (qField != tField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            // Plain polynomial multiply of q by t, with XOR accumulation; a zero operand gives the
            // zero polynomial.
            val product =
                if (!q.x() && !t.x()) {
                    val qCoefficients = q.c as IntArray
                    val qSize = qCoefficients.size
                    val tCoefficients = t.c as IntArray
                    val tSize = tCoefficients.size
                    val productCoefficients = IntArray(qSize + tSize - 1)
                    for (i in 0 until qSize) {
                        val qCoefficient = qCoefficients[i]
                        for (j in 0 until tSize) {
                            productCoefficients[i + j] =
                                productCoefficients[i + j] xor qField.b(qCoefficient, tCoefficients[j])
                        }
                    }
                    p0_2(qField, productCoefficients)
                } else {
                    qField.c
                }
            // The next t is q·t + tLast, so t tracks the locator side of the remainder sequence.
            val newT = product.g(tLast)
            // The remainder must have dropped below the divisor's degree, or the division made no
            // progress.
            if (r.n() >= rLast.n()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + r + ", rLast: " + rLast)
            }
            tLast = t
            t = newT
        }

        // Both polynomials are divided by t's constant term so that sigma has constant 1.
        val sigmaTildeAtZero = t.m(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.a(sigmaTildeAtZero)
        // sigma is the error locator and omega the error evaluator for the magnitude step.
        val solution = arrayOf(t.z(inverse), rLast.z(inverse))

        val sigma = solution[0]
        val omega = solution[1]

        // Error locations: roots of the error locator polynomial
        val numErrors = sigma.n()
        val result: IntArray
        // A degree-1 locator yields its root directly from coefficient 1 without a search.
        if (numErrors == 1) {
            result = intArrayOf(sigma.m(1))
        } else {
            result = IntArray(numErrors)
            var found = 0
            var i = 1
            // The others are found by trying every nonzero element i and recording field.a(i)
            // wherever sigma is zero at i.
            while (i < field.e && found < numErrors) {
                if (sigma.l(i) == 0) {
                    result[found] = field.a(i)
                    found++
                }
                i++
            }
            // Fewer roots than the degree means the error pattern cannot be located.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Error magnitudes
        val errorCount = result.size
        val errorMagnitudes = IntArray(errorCount)
        for (i in 0 until errorCount) {
            val xiInverse = field.a(result[i])
            var denominator = 1
            for (j in 0 until errorCount) {
                if (i != j) {
                    val term = field.b(result[j], xiInverse)
                    // The selected expression equals term xor 1, for example 6 → 7 and 5 → 4, so
                    // each factor is 1 + X_j·X_i⁻¹.
                    denominator = field.b(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            // The magnitude is omega at X_i⁻¹ divided by the product of the denominator factors.
            errorMagnitudes[i] = field.b(omega.l(xiInverse), field.a(denominator))
            // A nonzero g adds one more factor of X_i⁻¹ to the magnitude.
            if (field.g != 0) {
                errorMagnitudes[i] = field.b(errorMagnitudes[i], xiInverse)
            }
        }

        for (i in result.indices) {
            val lastIndex = inputs.size - 1
            val location = result[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count back from the end of inputs; with 10 inputs and field.b[location] of
            // 3, position is 6.
            val position = lastIndex - field.b[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // XOR adds the magnitude to correct the symbol in the caller's array.
            inputs[position] = inputs[position] xor errorMagnitudes[i]
        }
        return result.size
    }

    /**
     * Releases the latch so a thread waiting on it can continue; e and kind 4 of f do the same.
     */
    override fun b() { (target as CountDownLatch).countDown() }

    /**
     * Maps profile-installer result codes to names for logging; codes outside the list keep an
     * empty name, then the code is passed on to the receiver.
     */
    override fun c(resultCode: Int, exception: Serializable?) {
        var resultName = ""
        when (resultCode) {
            1 -> {
                resultName = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                resultName = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                resultName = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                resultName = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                resultName = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                resultName = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }

        // Only codes 6, 7 and 8 log at error level with the exception; every other code logs at
        // debug level.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", resultName, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }

        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Does nothing when no client was acquired.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * Sets the result under the lock, then calls o0_2.f so the update runs with the lock held;
     * finally frees the lock even on failure.
     */
    override fun d(options: Bundle?) {
        (target as o0_2).m.lock()
        try {
            (target as o0_2).k = ConnectionResult.e
            o0_2.f((target as o0_2))
        } finally {
            (target as o0_2).m.unlock()
        }
    }

    override fun e(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Only kind 4 releases the latch; other kinds only cast the argument.
     */
    override fun f(r: Any?) {
        when(kind) {
            4 -> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                val v: Void? = r as Void?
            }
        }
    }

    /**
     * Same locked sequence as d, but stores the given result.
     */
    override fun g(result: ConnectionResult) {
        (target as o0_2).m.lock()
        try {
            (target as o0_2).k = result
            o0_2.f((target as o0_2))
        } finally {
            (target as o0_2).m.unlock()
        }
    }

    /**
     * Synchronized so the list is not scanned while another synchronized call on this object runs.
     */
    @Synchronized
    fun findByClass(c: Class<*>): z6.i_2? {
        val al = (target as ArrayList<*>)
        // The first entry whose class a is a supertype of c wins, so list order decides ties; no
        // match returns null.
        for(i in 0..<al.size){
            val pair = (al[i] as q7.d_2)
            if(pair.a.isAssignableFrom(c)){
                return pair.b
            }
        }
        return null
    }

    override fun i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun j(list: List<*>?) {}

    /**
     * Replaces any previous inset callback with one built from the new insets and applied to the
     * window; insets are returned unchanged.
     */
    override fun k(v: View, insets: v1_2): v1_2 {
        (target as pe.d_2).m?.let { (target as pe.d_2).f.W.remove(it) }
        (target as pe.d_2).m = pe.c_2((target as pe.d_2).i, insets)

        (target as pe.d_2).m!!.e((target as pe.d_2).window)
        val m1 = (target as pe.d_2).m
        val m11 = (target as pe.d_2).f
        // The containment check keeps the callback from being registered twice.
        if (!m11.W.contains(m1)) {
            m11.W.add(m1)
        }

        return insets
    }

    /**
     * Returns null when no client exists or the call raises RemoteException; the selection binds
     * query to the "query = ?" placeholder.
     */
    override fun l(uri: Uri, projection: Array<String>?, query: Array<String>?): Cursor? {
        if (target as ContentProviderClient? == null) {
            return null
        }
        return try {
            (target as ContentProviderClient?)!!.query(
                uri,
                projection,
                "query = ?", query,
                null /* sort order */,
                null /* cancellation signal */
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Wraps target, which must be an f7.s_2, such as the one the Int constructor builds for
     * unlisted kinds.
     */
    override fun q(callState: a0_2): u_2 = g7.a_2(target as f7.s_2)

    /**
     * Uses the view's window token; a null target is ignored.
     */
    fun hideKeyboard() {
        (target as View?)?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Calls state.f only while state.a is set, inside a block synchronized on state, then posts
     * the result to j_2.
     */
    override fun n(result: lh.b_2) {
        (target as k_2).b.a.c()
        val state = (target as k_2).i
        synchronized(state) {
            if (state.a) {
                state.f()
            }
        }
        (target as k_2).j_2.post(r_2(this, 28, result))
    }

    /**
     * Toggles l under the lock: a set flag is cleared along with k and j after forwarding index to
     * e, and a clear flag is set before forwarding to f.b.
     */
    override fun o(index: Int) {
        (target as o0_2).m.lock()
        try {
            if ((target as o0_2).l) {
                (target as o0_2).l = false
                (target as o0_2).e.o(index)
                (target as o0_2).k = null
                (target as o0_2).j = null
            } else {
                (target as o0_2).l = true
                (target as o0_2).f.b(index)
            }
        } finally {
            (target as o0_2).m.unlock()
        }
    }

    /**
     * Dismisses every ConfirmDialogFragment among the activity's fragments, then calls s0; a null
     * fragment list throws at the !! assertion.
     */
    override fun onTimeUp() {
        val fragments = ((target as BottomMenuFragment).s() as MainActivity).u().c.g()!!
        // Dismiss any open confirmation dialogs
        fragments.takeIf { it.isNotEmpty() }?.map { fragment ->
            if (fragment is ConfirmDialogFragment) {
                fragment.k0(false, false)
            }
        }
        (target as BottomMenuFragment).s0()
    }

    override fun onTick(current: Int, total: Int) {
    }

    /**
     * c must be set before h is built, since h receives the stored source; e runs last with b
     * already set.
     */
    fun bindSource(source: u5.g_2) {
        (target as b_2).c = source
        val current = (target as b_2).c as u5.g_2
        val factory = ji.c_2(19)
        (target as b_2).b = h(current, factory)
        ((target as b_2).a as d_2).e()
    }

    /**
     * Pulls events from the reader until event 5, filing tags into per-IFD maps and copying
     * thumbnail and strip bytes into the output.
     */
    @Throws(ExifInvalidFormatException::class, IOException::class)
    fun readExifTags(stream: ByteArrayInputStream): v6.b_2 {
        val reader = v6.g_2(stream, target as v6.c_2)
        val input = reader.a
        val output = v6.b_2(input.c.order())
        while(true) {
            val event = reader.f()
            if (event == 5) {
                // End of the data
                return output
            }
            val ifds = output.a
            when (event) {
                0 -> {
                    // Start of a new IFD
                    val t = v6.i_2(reader.e)
                    ifds[t.a] = t
                }
                1 -> {
                    val f = reader.f
                    // A tag without a value is queued by offset in reader.p for later, only when
                    // the offset is at least input.a.
                    if (f.f == null) {
                        // If this is an uninitialized pointer tag, defer until we can get the data
                        // and load the associated IFDs.
                        val offset = f.g
                        if (offset >= input.a) {
                            reader.p.put(offset, v6.d_2(f, true))
                        }
                    } else {
                        val ifdId = f.e
                        var t: v6.i_2? = null
                        // Only IFD ids 0 to 4 are looked up; any other id leaves t null, and the
                        // !! below then throws.
                        if (ifdId == 0 || ifdId == 1 || ifdId == 2 || ifdId == 3 || ifdId == 4) {
                            t = ifds[ifdId]
                        }
                        f.e = t!!.a
                        t.b.put(f.a, f)
                    }
                }
                2 -> {
                    val f = reader.f
                    // Tags with type 7 get their value read through reader.g before being stored.
                    if (f.b == 7) {
                        reader.g(f)
                    }
                    val ifdId = f.e
                    var t: v6.i_2? = null
                    if (ifdId == 0 || ifdId == 1 || ifdId == 2 || ifdId == 3 || ifdId == 4) {
                        t = ifds[ifdId]
                    }
                    f.e = t!!.a
                    t.b.put(f.a, f)
                }
                3 -> {
                    var size = 0
                    val thumbnailInfo = reader.i
                    if (thumbnailInfo != null) {
                        size = thumbnailInfo.b(0).toInt()
                    }
                    val compressedThumbnailBuffer = ByteArray(size)
                    // A short read leaves output.b unset and only logs a warning; missing
                    // thumbnail info keeps size at 0.
                    if (size == input.read(compressedThumbnailBuffer)) {
                        output.b = compressedThumbnailBuffer
                    } else {
                        Log.w("ExifReader", "Failed to read the compressed thumbnail")
                    }
                }
                4 -> {
                    var size = 0
                    val stripInfo = reader.h_2
                    if (stripInfo != null) {
                        size = stripInfo.b(0).toInt()
                    }
                    val stripBuffer = ByteArray(size)
                    if (size == input.read(stripBuffer)) {
                        val stripIndex = reader.g.a
                        val strips = output.c
                        if (stripIndex < strips.size) {
                            strips.set(stripIndex, stripBuffer)
                        } else {
                            // Pads with nulls up to the index, so a list of size 1 and stripIndex
                            // 3 gains two nulls, and the buffer then lands at index 3.
                            for (k in strips.size until stripIndex) {
                                strips.add(null)
                            }
                            strips.add(stripBuffer)
                        }
                    } else {
                        Log.w("ExifReader", "Failed to read the strip bytes")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true when target's flag a is set, or when Build matches either of two brand and
     * device pairs. The second pair also needs security "0" or "1" and api 1. A null target
     * returns false.
     */
    fun isBlockedDevice(api: Int, security: String?): Boolean {
        if ((target as m0.b_2?) != null) {
            if ((target as m0.b_2?)?.a == true) {
                return true
            }

            if ("google".equals(Build.BRAND, ignoreCase = true)
                && "redfin".equals(Build.DEVICE, ignoreCase = true)
                && !((target as m0.b_2?)?.a == true)
            ) {
                return true
            }

            if ("motorola".equals(Build.BRAND, ignoreCase = true) &&
                "smith".equals(Build.DEVICE, ignoreCase = true) &&
                ("0" == security || "1" == security) && api == 1
            ) {
                return true
            }
        }
        return false
    }

    fun focusEditText() {
        val currentView = target as View? ?: return
        // A view that is neither in edit mode nor a text editor defers to whatever already has
        // focus; otherwise it requests focus and is used itself.
        var focusTarget: View? = if(!currentView.isInEditMode && !currentView.onCheckIsTextEditor()){
            currentView.rootView.findFocus()
        } else {
            currentView.requestFocus()
            currentView
        }
        if (focusTarget == null) {
            // Falls back to the window's content view when nothing has focus.
            focusTarget = currentView.rootView.findViewById(android.R.id.content)
        }
        // Posting is skipped unless the chosen view's window has focus.
        if (focusTarget != null && focusTarget.hasWindowFocus()) {
            focusTarget.post(com.google.android.material.datepicker.k_2(focusTarget, 1))
        }
    }

    /**
     * Returns quietly once the referent has been collected.
     */
    fun refreshRef() {
        val referent = (target as WeakReference<*>).get() as nd.s_2? ?: return
        nd.s_2.f(referent)
    }

    /**
     * Calls o on the failed session and on every session listed before it in opener.m(). It then
     * removes the failed session from opener.e under opener.b. If the session is absent from the
     * list, every listed session gets o.
     */
    override fun w(e: Throwable) {
        val session = target as t0_2
        session.o()
        val opener = session.b

        for (other in opener.m() as ArrayList<t0_2>) {
            if (other === session) {
                break
            }
            other.o()
        }
        synchronized(opener.b) { (opener.e as LinkedHashSet<Any?>).remove(session) }
    }

    override fun x(call: om.d_2?, response: j0) {
        when(kind){
            16 -> {
                val stage = target as CompletableFuture<*>
                // Kind 16 completes the future with the body when response.a.i() holds and
                // otherwise fails it with an HttpException; other kinds resume the continuation
                // with the whole response.
                if (response.a.i()) {
                    val body = response.b
                    n1.m_2.r(stage as om.h, body)
                } else {
                    val e: Throwable = HttpException(response)
                    n1.m_2.s(stage as om.h, e)
                }
            }
            else -> {
                ((target as ql.f_2) as ql.g_2).resumeWith(response)
            }
        }
    }

    /**
     * Kind 16 fails the future with the error; other kinds resume the continuation with a failure
     * result.
     */
    override fun z(call: om.d_2?, e: Throwable) {
        when(kind){
            16 -> {
                val stage: CompletableFuture<*> = target as CompletableFuture<*>
                n1.m_2.q(stage, e)
            }
            else -> {
                ((target as ql.f_2) as ql.g_2).resumeWith(Result.failure<Any?>(e));
            }
        }
    }
}
