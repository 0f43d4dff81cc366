/*
 * Each invoke builds a new ActionRunnable over the same source object.
 */
package io.gallero.core

import jni.NativeObject
import app.camera2.ActionRunnable

class SchedulerFactory(private val source: NativeObject) : () -> Any {
    override fun invoke(): Any = ActionRunnable(source, 20)
}
