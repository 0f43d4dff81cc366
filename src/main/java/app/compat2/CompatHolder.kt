/*
 * Wraps one untyped delegate chosen by the constructor and implements many unrelated interfaces by
 * casting that delegate to whatever type each method needs. Which methods work depends on how the
 * instance was built: the Int constructor yields a HashSet, a LinkedHashSet or a camera config
 * object, the ByteArray constructor a b6.b_2 seeded with a fresh SecureRandom, and the companion
 * builds cached HMAC-SHA256 and HMAC-SHA512 holders around a0.a_2. Calling a method whose cast
 * does not match the delegate's runtime type throws ClassCastException. Companion helpers pull
 * Camera2 data out of l_2 camera infos and pick a session factory for hasExtensionMode.
 */
package app.compat2

import android.content.Context
import android.content.res.AssetManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.View
import androidx.appcompat.app.r_2
import androidx.appcompat.widget.d1_2
import androidx.appcompat.widget.h3_2
import androidx.appcompat.widget.n1_2
import androidx.appcompat.widget.p3_2
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.i_2
import androidx.camera.core.impl.r0_2
import androidx.camera.core.impl.v0_2
import androidx.camera.core.impl.y0_2
import androidx.media3.exoplayer.drm.DrmSession
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b1_2
import androidx.recyclerview.widget.c1_2
import androidx.recyclerview.widget.c2_2
import app.drawing.p_2
import app.compat.h1_2
import app.compat.m_2
import app.compat.o0_2
import app.compat.o_2
import com.google.gson.internal.k_2
import f0.d_2
import f3.q_2
import app.wrapper.holder.a0_2
import app.wrapper.holder.u_2
import app.wrapper.holder.v_2
import g0.h
import java.security.SecureRandom
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import l0.e_2
import l0.f_2
import l0.s_2
import app.media2.e0_2
import app.media2.f0_2
import app.media2.i0_2
import u2.l0_2
import w.l_2
import w0.g_2
import yl.b0_2
import z.n_2

open class CompatHolder : n1_2, h3_2, d1_2, c2_2, w7.a_2, f0.c_2, k_2, g_2, e0_2, v_2, f7.a_2 {
    /**
     * The single value every method casts; its runtime type is fixed by whichever constructor ran.
     */
    val delegate: Any?

     constructor(context: Context) {
         delegate = n6.d_2(context, 17)
    }

     constructor(y0: y0_2, kind: Int) {

       // Kind 2 stores the z.g_2 lookup itself; any other kind stores field a of the z.a_2 lookup,
       // or null when that lookup returns null.
       when(kind) {
           2 -> {
               delegate = y0.f(z.g_2::class.java)
           }
           else -> {
               delegate = y0.f(z.a_2::class.java)?.a
           }
       }

    }

    constructor(delegate: Any?) {
        this.delegate = delegate

    }

    constructor(kind: Int) {
        when (kind) {
            3 -> {
                delegate = z.k_2.a.f(n_2::class.java)
                }
            // Kind 18 builds a config, requires its target class to be absent or
            // androidx.camera.core.b_2, writes that class, and adds a compatibility id tag only
            // when none is present.
            18 -> {
                val config: v0_2 = r0_2.f()
                delegate = config
                // An IllegalArgumentException from the lookup is treated the same as no stored
                // value.
                val targetClass: Class<*>? = try {
                            config.z(h.S0) as Class<*>?
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                // Passes when targetClass is null or equals b_2; any other class stops
                // construction with IllegalArgumentException naming that class.
                require(!(targetClass != null && targetClass != androidx.camera.core.b_2::class.java)) { "Invalid target class configuration for $this: $targetClass" }
                val options = delegate as r0_2
                options.m(h.S0, androidx.camera.core.b_2::class.java)

                var existingCompatibilityId: Any? = null
                try {
                    existingCompatibilityId = options.z(h.R0)
                } catch (e: IllegalArgumentException) {

                }

                // The tag is the canonical class name, "-" and a random UUID, so each holder built
                // this way gets a distinct tag unless one was already set.
                if (existingCompatibilityId == null) {
                    val compatibilityIdTag: String =
                        androidx.camera.core.b_2::class.java.canonicalName + "-" + UUID.randomUUID()

                    options.m(h.R0, compatibilityIdTag)
                }
            }
            // Kind 21 gives the LinkedHashSet that removeRoute needs; getItems also accepts it
            // because LinkedHashSet extends HashSet.
            21 -> delegate = LinkedHashSet<Any?>()
            else -> delegate = HashSet<Any?>()
        }

    }

    constructor(bs: ByteArray) {
        delegate = b6.b_2(bs, SecureRandom())

    }

    fun getDrmSessionException(): DrmSession.DrmSessionException {
        return delegate as DrmSession.DrmSessionException
    }

    /**
     * Stores b1 into f.b, passing the condition f.b == null with the "only set once" message, and
     * returns a label built from f's toString.
     */
    override fun B(b1: androidx.concurrent.futures.b_2): String {
        val f = delegate as d_2
               com.bumptech.glide.c_2.j("The result can only set once!", f.b == null)
        f.b = b1
        return "FutureChain[" + f + "]"
    }

    fun getItems(): Set<Any?> {
        // Locks on the set itself and returns an unmodifiable view, not a copy, so later changes
        // to the set show through it.
        return synchronized(delegate as HashSet<*>) { Collections.unmodifiableSet(delegate as HashSet<Any?>) }
    }

    fun getUuid(): UUID {
        return u2.g_2.a
    }

    fun getConstantOne(): Int {
        return 1
    }

    /**
     * Copies o's set, adds an extensions id for EXTENSION_MODE_AUTO built with session factory
     * kind 5, puts the result in a new selector, and returns true when that selector's b gives a
     * non-empty result over the j field of every camera the provider lists.
     */
    fun hasExtensionMode(o: o_2): Boolean {
        // Copying leaves o's own set unchanged when the extensions id is added.
        val baseConfigSet = LinkedHashSet(o.a)

        val sessionFactory: s_2 = createSessionFactory(5)
        val extensionsConfigId = androidx.camera.extensions.a_2(
            ":camera:camera-extensions-EXTENSION_MODE_AUTO",
            sessionFactory
        )

        baseConfigSet.add(extensionsConfigId)

        val selector = o_2()
        selector.a = baseConfigSet
        val cameraProvider = (delegate as c0.n_2) as p0.d_2
        val cameraInfos = ArrayList<Any?>()
        for (camera in cameraProvider.d.a.K()) {
            cameraInfos.add((camera as i_2).j)
        }
        return !selector.b(cameraInfos).isEmpty()
    }

    fun applyConfig(config: o0_2) {
        // Below API 26 the call does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            val builder = (delegate as g0.l_2)
            val value = config.b
            // Only the assignment of c happens under builder.b's lock; f(config.a) runs after the
            // lock is released.
            synchronized(builder.b) {
                builder.c = value
            }
            (delegate as g0.l_2).f(config.a)
        }
    }

    override fun J(): Int {
        return (delegate as b1_2).J()
    }

    override fun I(i: Int): View? {
        return (delegate as b1_2).v(i)
    }

    fun flushPending() {
        val loader = delegate as f3.k_2
        // Each call decrements t and returns while it stays positive, so only the call that brings
        // it to zero or below merges; with t = 2 the first call leaves 1 and returns, the second
        // reaches 0 and continues.
        if (--loader.t > 0) {
            return
        }
        // The first pass only sums counts so the combined array can be sized exactly; i.t() is
        // called before each read of i.I.
        var size = 0
        for (i in (delegate as f3.k_2).v) {
            i.t()

            size += i.I.a
        }

        val combinedData = arrayOfNulls<l0_2>(size)

        var k = 0
        // The second pass copies every item in list order, with k running across all entries; for
        // counts 2 and 3, slots 0–1 come from the first and 2–4 from the second.
        for (i in (delegate as f3.k_2).v) {
            i.t()

            val c = i.I
            val dataCount: Int = c.a
            for (j in 0 until dataCount) {
                i.t()

                combinedData[k++] = i.I.a(j)
            }
        }

        (delegate as f3.k_2).u = i0_2(*combinedData)
        (delegate as f3.k_2).s.e(delegate as f3.k_2)
    }

    /**
     * Ignores f0 and forwards the loader held in the delegate to s.b.
     */
    override fun b(f0: f0_2) {
        (delegate as f3.k_2).s.b((delegate as f3.k_2))
    }

    fun isSupported(): Boolean {
        return false
    }

    /**
     * Both items present compares them with b_2.a; exactly one present throws AssertionError; both
     * absent counts as equal.
     */
    fun areContentsTheSame(i: Int, i1: Int): Boolean {
        val cb = delegate as androidx.recyclerview.widget.c_2
        val oldItem = cb.a.get(i)
        val newItem = cb.b.get(i1)
        if (oldItem != null && newItem != null) {
            return (cb.e.b.b as androidx.recyclerview.widget.b_2).a(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    fun onEvent(c: e3.c_2) {

    }


    override fun w(e: Throwable) {}

    /**
     * Returns b1_2.E(child) plus the child's right margin; u below uses b1_2.B(child) minus the
     * left margin.
     */
    override fun O(child: View): Int {
        val lp = child.getLayoutParams() as c1_2

            return b1_2.E(child) + lp.rightMargin

    }

    /**
     * Under lock a, returns at once when e is set; otherwise sets f and snapshots q, t and u so
     * the later call and the error path use values taken together.
     */
    override fun f(value: Any?) {
        val a1 = (delegate as c0.d1_2).a
        val processor: c0.d1_2
        val request: h1_2
        val callback: a0.g_2?
        val executor: Executor?
        synchronized(a1) {
            processor = delegate as c0.d1_2
            if (processor.e) {
                return
            }
            processor.f = true
            request = processor.q
            callback = processor.t
            executor = processor.u
        }

            try {
                // Runs outside the lock, so other threads taking a are not blocked during n.c.
                processor.n.c(request)
            } catch (e: Exception) {
                // On failure, q.f() runs under the lock, and the exception is posted with r_2 on
                // the executor only when both callback and executor were captured.
                synchronized((delegate as c0.d1_2).a) {


                        (delegate as c0.d1_2).q.f()


                    if (callback != null && executor != null) {
                        executor.execute(r_2(callback, 17, e))
                    }
                }
            }
            // f is cleared under the lock on both the success and failure paths before d() is
            // called.
            synchronized((delegate as c0.d1_2).a) { (delegate as c0.d1_2).f = false }
            (delegate as c0.d1_2).d()

    }

    override fun u(child: View): Int {
       val lp = child.getLayoutParams() as c1_2

            return b1_2.B(child) - lp.leftMargin

    }

    /**
     * Unlike areContentsTheSame, a single missing item returns false instead of throwing; two
     * missing items count as the same.
     */
    fun areItemsTheSame(i: Int, i1: Int): Boolean {
        val cb = delegate as androidx.recyclerview.widget.c_2
        val oldItem = cb.a.get(i)
        val newItem = cb.b.get(i1)
        return if (oldItem == null || newItem == null) {
            oldItem == null && newItem == null
        } else (
                cb.e.b.b as androidx.recyclerview.widget.b_2
                ).b(oldItem, newItem)
    }

    /**
     * The lock is this holder, not the set; the cast needs the delegate from kind 21.
     */
    @Synchronized
    fun removeRoute(route: b0_2) {
        (delegate as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Throws AssertionError when either item is missing; otherwise it only casts the callback and
     * returns nothing.
     */
    fun checkItemsEqual(i: Int, i1: Int) {
        val cb = delegate as androidx.recyclerview.widget.c_2
        val oldItem = cb.a.get(i)
        val newItem = cb.b.get(i1)
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }

        cb.e.b.b as androidx.recyclerview.widget.b_2

    }

    /**
     * Returns field n minus K() of the b1_2 delegate.
     */
    override fun m(): Int {
        return (delegate as b1_2).n - (delegate as b1_2).K()
    }

    /**
     * A present child is passed to r() and its animation cleared before removal; removeViewAt runs
     * even when no child exists at i.
     */
    fun removeChildAt(i: Int) {
        val child = (delegate as RecyclerView).getChildAt(i)
        if (child != null) {
            (delegate as RecyclerView).r(child)
            child.clearAnimation()
        }
        (delegate as RecyclerView).removeViewAt(i)
    }

    /**
     * Turns specSalt into a key with e, then asks x5.e_2 built on the same a0.a_2 with 19 for i
     * bytes from that key and digest.
     */
    fun deriveKeyPart(i: Int, specSalt: ByteArray?, digest: ByteArray?): ByteArray {
        val pHash = (delegate as a0.a_2)
        val keySpec = pHash.e(specSalt)
        return  x5.e_2(pHash, 19).J(keySpec, digest, i)
    }

    fun deriveKeyMaterial(
        salt: ByteArray?,
        inputKeyingMaterial: ByteArray?,
        digest: ByteArray?,
        size: Int
    ): ByteArray {
        var key = (delegate as a0.a_2).e(salt)
        val pHash = x5.e_2((delegate as a0.a_2), 19)
        // When e(salt) gives null, the key is built instead from a zero-filled array as long as
        // the MAC's output.
        if (key == null) {
            key = (delegate as a0.a_2).e(ByteArray((delegate as a0.a_2).d().macLength))
        }
        // Null or empty keying material is rejected before any MAC is computed.
        if (inputKeyingMaterial == null || inputKeyingMaterial.size <= 0) {
            throw IllegalArgumentException("provided inputKeyingMaterial must be at least of size 1 and not null")
        }
        // The MAC of the keying material under key becomes the new key prk, which J then uses with
        // digest and size.
        val t = (delegate as a0.a_2).c(key).doFinal(inputKeyingMaterial)
        val prk = (delegate as a0.a_2).e(t)

        return  pHash.J(prk, digest, size)

    }




    /**
     * Puts the caller's own camera first, since LinkedHashMap keeps insertion order, then each
     * other id from L().
     */
    fun getCameraCharacteristicsMap(): LinkedHashMap<String, CameraCharacteristics> {
        val map = LinkedHashMap<String, CameraCharacteristics>()

        val cameraCharacteristicsFromCallerCompat: x.o_2 =
            (delegate as l_2).b
        val cameraCharacteristicsFromCaller =
            cameraCharacteristicsFromCallerCompat.b.a as CameraCharacteristics
        map[(delegate as l_2).a_3] = cameraCharacteristicsFromCaller
        for (idStr in cameraCharacteristicsFromCallerCompat.b.L() as Set<String>) {
            // The caller's own id is skipped so it is not looked up a second time.
            if (Objects.equals(idStr, (delegate as l_2).a_3)) {
                continue
            }
            try {
                val cameraCharacteristics =
                    (delegate as l_2).k.b(idStr).b.a as CameraCharacteristics

                map[idStr] = cameraCharacteristics
            } catch (e: CameraAccessExceptionCompat) {
                ik.a_2.l(
                    "Camera2CameraInfo",
                    "Failed to get CameraCharacteristics for cameraId $idStr",
                    e
                )
            }
        }
        return map
    }

    fun getCameraId(): String {
        return (delegate as l_2).a_3
    }

    fun isAvailable(s1: String): Boolean {
        return false
    }


    override fun x(): com.bumptech.glide.load.engine.e_2 {
        val engineDefault = com.bumptech.glide.load.engine.e_2.z

        val holder = delegate as p3_2

        // Holder fields a, b, c and d fill the first four constructor arguments in that order,
        // followed by e, f and g.
        val firstExecutor = holder.a as e7.e_2
        val jobListener = holder.e as b7.n_2
        val resourceListener = holder.f as p_2
        val secondExecutor = holder.b as e7.e_2
        val thirdExecutor = holder.c as e7.e_2
        val fourthExecutor = holder.d as e7.e_2
        val pool = holder.g as lb.g_2

        return com.bumptech.glide.load.engine.e_2(
           firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, jobListener, resourceListener, pool
        )
    }

    /**
     * Builds an instance of the delegate class through s_2.a; any Exception is rethrown as
     * RuntimeException naming the type.
     */
    override fun S(): Any? {
        val type = delegate as Class<*>
        try {
            return com.google.gson.internal.s_2.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type
                        + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    fun getNullConfig(): a3.b_2? {
        return null
    }


    override fun y(manager: AssetManager, assetPath: String): com.bumptech.glide.load.data.e_2 {
         return com.bumptech.glide.load.data.k_2(manager, assetPath, 1)
    }

    /**
     * Ignores factory and passes the delegate AssetManager, 0 and this holder to f7.b_2.
     */
    override fun q(factory: a0_2): u_2 {
        return f7.b_2((delegate as AssetManager), 0, this)
    }

    fun onDetached(c: e3.c_2?) {}

    override fun d(i: Int, offset: Float) {}

    override fun c(i: Int) {}

    override fun a(i: Int) {}

    companion object {
        /**
         * Each is filled on the first call to its getter; later calls return that same holder.
         */
        @JvmField var  hmacSha256Instance: CompatHolder? = null
        @JvmField var  hmacSha512Instance: CompatHolder? = null
        @Volatile  var instance: CompatHolder? = null


        /**
         * When k_2.j().a(f_2.f) is negative, l0.g_2 is used; otherwise e_2 is used only if
         * k_2.g().p() is true.
         */
        fun createSessionFactory(i: Int): s_2 {
            return if (if (l0.k_2.j().a(f_2.f) < 0) false else l0.k_2.g().p()) e_2(i) else l0.g_2(i)
        }


        /**
         * Only l_2 infos carry the characteristics, read from b.b.a.
         */
        fun getCameraCharacteristics(m: m_2): CameraCharacteristics {
            com.bumptech.glide.c_2.j(
                "CameraInfo does not contain any Camera2 information.",
                m is l_2
            )

            return ((m as l_2).b.b.a) as CameraCharacteristics
        }


        /**
         * Returns the c field of the l_2 info after checking its type.
         */
        fun getCamera2Info(m: m_2): CompatHolder {
            com.bumptech.glide.c_2.d("CameraInfo doesn't contain Camera2 implementation.",
                m is l_2
            )
            return  (m as l_2).c

        }

        fun getHmacSha256(): CompatHolder {
            if (hmacSha256Instance == null) {

                val pHash = a0.a_2(
                    "HmacSHA256",
                    3
                )
                hmacSha256Instance = CompatHolder(pHash)
            }
            return hmacSha256Instance !!
        }

        fun getHmacSha512(): CompatHolder {
            if (hmacSha512Instance == null) {

                val pHash = a0.a_2(
                    "HmacSHA512",
                    3
                )
                hmacSha512Instance = CompatHolder(pHash)
            }
            return hmacSha512Instance !!
        }
    }




}
