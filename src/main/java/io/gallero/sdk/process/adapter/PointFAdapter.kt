/*
 * Gson adapter that stores a PointF as a two-element JSON array of x and y, written as doubles and
 * narrowed back to floats when read.
 */
package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PointFAdapter : TypeAdapter<PointF>() {

    override fun write(out: JsonWriter, point: PointF) {
        out.beginArray().value(point.x.toDouble()).value(point.y.toDouble()).endArray()
    }

    override fun read(reader: JsonReader): PointF {
        reader.beginArray()
        // x is read before y, which matches write's order; an array of any other length fails at
        // nextDouble or endArray.
        val point = PointF(reader.nextDouble().toFloat(), reader.nextDouble().toFloat())
        reader.endArray()
        return point
    }

}
