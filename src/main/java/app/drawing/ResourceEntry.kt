/*
 * Holds one value record whose meaning depends on the constructor used: an int type tag, an int
 * cursor and two untyped slots, primary and secondary. Each method casts those slots back to what
 * a particular constructor stored, so a method only works on an entry built for it. The companion
 * parses gradient and selector color XML into type-4 entries and offers two position checks on a
 * ByteSource. Type 8 entries collect a map through put2 and a list through add2, and copy turns
 * them into a type-7 entry.
 */
package app.drawing

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.hardware.camera2.CaptureRequest
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import androidx.media3.common.b_2
import app.bytes.ByteConstants
import app.bytes.ByteWriter
import app.bytes.SampleClock
import app.camera.CameraCallback
import app.core.Styleable
import app.extractor.ByteSource
import app.extractor.SeekState
import app.factory.PoolFactory
import app.gradient.ColorStops
import app.media.MediaEntry
import app.pool.Pools
import app.res.ColorResources
import app.res.ColorStateLists
import app.values.ValueSource
import com.google.android.material.textfield.m_2
import okhttp3.Protocol
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * The type tag is fixed per instance; cursor and both slots stay mutable, and their meaning
 * follows the type.
 */
public class ResourceEntry {
    @JvmField public val type: Int
    @JvmField public var cursor: Int = 0
    @JvmField public var primary: Any? = null
    @JvmField public var secondary: Any? = null

    /**
     * Only type 8 gets state here: cursor 1, an empty HashMap for put2 and an empty ArrayList for
     * add2. Any other type leaves both slots null and cursor 0.
     */
    public constructor(type: Int) {
        this.type = type
        if (type == 8) {
            cursor = 1
            primary = HashMap<Any?, Any?>()
            secondary = ArrayList<Any?>()
        }
    }

    /**
     * Stores the given map and list references as they are, so an entry made by copy shares its
     * map and list with the source entry.
     */
    public constructor(cursor: Int, currentState: Map<*, *>?, callbacks: List<*>?) {
        this.type = 7
        this.cursor = cursor
        primary = currentState
        secondary = callbacks
    }

    public constructor(format: b_2?, cursor: Int, label: String?) {
        type = 1
        primary = format
        this.cursor = cursor
        secondary = label
    }

    /**
     * Secondary holds a pool from Pools.create, built with a factory that is given this entry.
     */
    public constructor(owner: EntryOwner?) {
        type = 0
        secondary = Pools.create(150, PoolFactory(this, 11))
        primary = owner
    }

    /**
     * Cursor -1 means no lookup has run yet; getValueAt resets it to 0 before its first scan.
     */
    public constructor(source: ValueSource?) {
        type = 5
        primary = SparseArray<Any?>()
        secondary = source
        cursor = -1
    }

    /**
     * Caller chooses the type; fromXml uses type 4, with a Shader in primary or a ColorStateList
     * in secondary.
     */
    public constructor(primary: Any?, secondary: Any?, cursor: Int, type: Int) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.cursor = cursor
    }

    public constructor(protocol: Protocol, code: Int, message: String?) {
        type = 2
        primary = protocol
        cursor = code
        secondary = message
    }

    /**
     * Secondary holds the holder with the id, the clock and a new ByteWriter; writeAll later casts
     * secondary back to this holder and reads its ByteWriter from d.
     */
    public constructor(clock: SampleClock?, first: Long, last: Long, id: Int) {
        type = 9
        MediaEntry(11)
        val holder = m_2(0)
        holder.a = id
        holder.c = clock
        holder.b = 112800
        holder.d = ByteWriter()
        secondary = holder
        cursor = 940
        primary = SeekState()
    }

    /**
     * Works only on type-8 entries, whose secondary is the ArrayList made by the constructor.
     */
    public fun add2(entry: CameraCallback?) {
        (secondary as ArrayList<Any?>).add(entry)
    }

    /**
     * Works only on type-8 entries; a repeated key replaces the earlier value, as HashMap does.
     */
    public fun put2(key: CaptureRequest.Key<*>?, value: Any?) {
        (primary as HashMap<Any?, Any?>).put(key, value)
    }

    /**
     * Builds a type-7 entry that reuses this entry's map and list and takes its current cursor.
     */
    public fun copy(): ResourceEntry {
        return ResourceEntry(cursor, primary as HashMap<*, *>?, secondary as ArrayList<*>?)
    }

    /**
     * Finds the value for the largest key that is not greater than position, starting from the
     * last cursor so that nearby lookups need few steps. SparseArray keeps its keys in ascending
     * order. With keys 0, 10, 25 and cursor 0, position 12 moves the cursor to 1; a later position
     * 5 moves it back to 0. A position below the first key returns the first value.
     */
    public fun getValueAt(position: Int): Any? {
        if (cursor == -1) {
            cursor = 0
        }

        val values = primary as SparseArray<*>
        // Step the cursor back, then forward, to the last key not greater than the position
        while (cursor > 0 && position < values.keyAt(cursor)) {
            cursor -= 1
        }
        while (cursor < values.size() - 1 && position >= values.keyAt(cursor + 1)) {
            cursor += 1
        }

        return values.valueAt(cursor)
    }

    /**
     * True only when no shader is set and the color state list is present and stateful.
     */
    public fun hasStatefulColor(): Boolean {
        if ((primary as Shader?) == null) {
            val colorStates = secondary as ColorStateList?
            if (colorStates != null && colorStates.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Writes the empty buffer from ByteConstants through the ByteWriter stored by the type-9
     * constructor.
     */
    public fun writeAll() {
        val holder = secondary as m_2
        val buffer = ByteConstants.EMPTY
        val byteWriter = holder.d as ByteWriter
        byteWriter.write(buffer, buffer.size)
    }

    /**
     * On type-5 entries, this sets where the next getValueAt scan starts.
     */
    public fun setIndex(index: Int) {
        cursor = index
    }

    override fun toString(): String {
        // Only type 2 has its own text. HTTP_1_0 with code 200 and message OK gives "HTTP/1.0 200
        // OK"; every other protocol is written as HTTP/1.1.
        return when (type) {
            2 -> buildString {
                append(if ((primary as Protocol?) == Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                append(' ')
                append(cursor)
                append(' ')
                append(secondary as String?)
            }
            else -> super.toString()
        }
    }

    public companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        public fun fromXml(res: Resources, resId: Int, theme: Resources.Theme?): ResourceEntry {
            // The finally block closes the parser on every path, including the ones that throw.
            val xml: XmlResourceParser = res.getXml(resId)
            try {
            val attrs: AttributeSet = Xml.asAttributeSet(xml)
            var type: Int
            do {
                // Skip ahead to the first start tag or the end of the document.
                type = xml.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)

            if (type != XmlPullParser.START_TAG) throw XmlPullParserException(
                "No start tag found"
            )

            val tagName: String = xml.name

            // Only the root tag is checked: gradient becomes a shader entry, selector becomes a
            // color state list entry, and any other tag throws.
            if (tagName == "gradient") {
                return parseGradient(res, xml, attrs, theme)
            }
            if (tagName == "selector") {
                val colorStateList = ColorStateLists.inflate(res, xml, attrs, theme)
                // Cursor holds the list's default color, so callers can read a plain color without
                // resolving a state.
                return ResourceEntry(null, colorStateList, colorStateList.defaultColor, 4)
            }

            throw XmlPullParserException(
                (xml.positionDescription
                        + ": unsupported complex color tag " + tagName)
            )
            } finally {
                xml.close()
            }
        }

        /**
         * Reads the gradient attributes, gathers the colors and offsets of its child item tags,
         * and builds a sweep, radial or linear shader from them. The result is a type-4 entry with
         * the shader in primary.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        private fun parseGradient(
            resources: Resources,
            parser: XmlResourceParser,
            attributeSet: AttributeSet,
            theme: Resources.Theme?
        ): ResourceEntry {
            val name: String = parser.getName()
            if (name == "gradient") {
                val a: TypedArray = ColorResources.obtain(
                    resources,
                    theme,
                    attributeSet,
                    Styleable.GradientColor
                )
                // Each attribute is read only when the parser reports it present; otherwise it
                // falls back to 0, so a missing type gives a linear gradient and a missing
                // tileMode gives CLAMP.
                val startX = if (ColorResources.has(parser, "startX")) a.getFloat(Styleable.GradientColor_android_startX, 0f) else 0f
                val startY = if (ColorResources.has(parser, "startY")) a.getFloat(Styleable.GradientColor_android_startY, 0f) else 0f
                val endX = if (ColorResources.has(parser, "endX")) a.getFloat(Styleable.GradientColor_android_endX, 0f) else 0f
                val endY = if (ColorResources.has(parser, "endY")) a.getFloat(Styleable.GradientColor_android_endY, 0f) else 0f
                val centerX = if (ColorResources.has(parser, "centerX")) a.getFloat(Styleable.GradientColor_android_centerX, 0f) else 0f
                val centerY = if (ColorResources.has(parser, "centerY")) a.getFloat(Styleable.GradientColor_android_centerY, 0f) else 0f
                val type = if (ColorResources.has(parser, "type")) a.getInt(Styleable.GradientColor_android_type, 0) else 0
                val startColor = if (ColorResources.has(parser, "startColor")) a.getColor(Styleable.GradientColor_android_startColor, 0) else 0
                val hasCenterColor = ColorResources.has(parser, "centerColor")
                val centerColor = if (ColorResources.has(parser, "centerColor")) a.getColor(Styleable.GradientColor_android_centerColor, 0) else 0
                val endColor = if (ColorResources.has(parser, "endColor")) a.getColor(Styleable.GradientColor_android_endColor, 0) else 0
                val tileMode = if (ColorResources.has(parser, "tileMode")) a.getInt(Styleable.GradientColor_android_tileMode, 0) else 0
                val gradientRadius = if (ColorResources.has(parser, "gradientRadius")) a.getFloat(Styleable.GradientColor_android_gradientRadius, 0f) else 0f
                // The typed array is recycled before any child tag is parsed, which obtains new
                // arrays for each item.
                a.recycle()

                // Items count only when they are direct children of this gradient tag; deeper tags
                // are skipped.
                val innerDepth = parser.depth + 1
                val offsets = ArrayList<Float>(20)
                val colors = ArrayList<Int>(20)

                while (true) {
                    val event = parser.next()
                    if (event == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    val depth = parser.depth
                    // An end tag shallower than the items is the closing gradient tag, which ends
                    // the scan.
                    if (depth < innerDepth && event == XmlPullParser.END_TAG) {
                        break
                    }
                    if (event != XmlPullParser.START_TAG || depth > innerDepth || parser.name != "item") {
                        continue
                    }

                    val attrs: TypedArray = ColorResources.obtain(
                        resources,
                        theme,
                        attributeSet,
                        Styleable.GradientColorItem
                    )

                    val hasColor = attrs.hasValue(Styleable.GradientColorItem_android_color)
                    val hasOffset = attrs.hasValue(Styleable.GradientColorItem_android_offset)

                    // An item without both color and offset stops the whole parse rather than
                    // being skipped.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            parser.positionDescription
                                    + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }

                    val color = attrs.getColor(Styleable.GradientColorItem_android_color, 0)
                    val offset = attrs.getFloat(Styleable.GradientColorItem_android_offset, 0f)
                    attrs.recycle()

                    colors.add(color)
                    offsets.add(offset)
                }

                var colorStops: ColorStops? = null

                // Child items take precedence; the start, center and end colors are used only when
                // there are no items.
                if (colors.size > 0) {
                    colorStops = ColorStops(colors, offsets)
                }

                if (colorStops == null) {
                    if (hasCenterColor) {
                        // With a center color there are three stops, otherwise two; for example, a
                        // start color and an end color alone make a two-stop gradient.
                        colorStops = ColorStops(startColor, centerColor, endColor)
                    } else {
                        colorStops = ColorStops(startColor, endColor)
                    }
                }

                val shader: Shader
                // Type 2 gives a sweep gradient, which ignores tileMode and the radius. Type 1
                // gives a radial gradient, and any other value gives a linear one.
                when (type) {
                    2 -> shader = SweepGradient(
                        centerX,
                        centerY,
                        colorStops.colors as IntArray, colorStops.offsets as FloatArray?
                    )
                    1 -> {
                        // A radial gradient needs a positive radius. A missing radius reads as 0,
                        // so it fails here.
                        if (gradientRadius <= 0) {
                            throw XmlPullParserException(
                                "<gradient> tag requires 'gradientRadius' "
                                        + "attribute with radial type"
                            )
                        }
                        shader = RadialGradient(
                            centerX, centerY, gradientRadius,
                            colorStops.colors as IntArray, colorStops.offsets as FloatArray?,
                            tileModeToShaderTileMode(tileMode)
                        )
                    }
                    else -> shader = LinearGradient(
                        startX, startY, endX, endY,
                        colorStops.colors as IntArray, colorStops.offsets as FloatArray?,
                        tileModeToShaderTileMode(tileMode)
                    )
                }

                return ResourceEntry(shader, null, 0, 4)
            } else {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": invalid gradient color tag " + name)
                )
            }
        }

        /**
         * Anything other than 1 or 2, including the default 0, maps to CLAMP.
         */
        private fun tileModeToShaderTileMode(value: Int): Shader.TileMode {
            return when (value) {
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> Shader.TileMode.CLAMP
            }
        }

        @JvmStatic
        public fun Checkpoint(byteSource: ByteSource, expectedPosition: Long): Int {
            val position = byteSource.position
            if (expectedPosition == position) {
                return 0
            }
            return 1
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun skipWithinWindow(byteSource: ByteSource, offset: Long): Boolean {
            val position = byteSource.position
            // Negative means the target lies behind the current position, and that cannot be
            // reached by skipping.
            val offsetAdjustment = offset - position

            // With position 1000 and offset 5000 it skips 4000 bytes and returns true. A target
            // behind the position or past the window returns false without moving, and the bound
            // keeps the toInt conversion exact.
            if (offsetAdjustment >= 0 && offsetAdjustment <= 262144) {
                // Only skip forward when the target lies within 256 KiB of the current position
                byteSource.skip(offsetAdjustment.toInt())
                return true
            } else {
                return false
            }
        }
    }
}
