/*
 * Builds, on first access, a stack-trace element under a _COROUTINE-prefixed class name with the
 * initializer frame's file and line. It also resolves two class names, falling back to fixed
 * strings if the lookup throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.scheduling

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object StackTraceInfo {
    const val ZERO = 0

    init {
        val exception = Exception()
        val name = coroutine.ApiResultMapper::class.java.simpleName
        // Index 0 is the initializer's own frame, where the Exception was created.
        val current = exception.stackTrace[ZERO] // current caller
        val element = StackTraceElement("_COROUTINE.$name", "_", current.fileName, current.lineNumber)

        val coroutineTraceIgnoredCallerName = runCatching {
            BaseContinuationImpl::class.java.canonicalName
        }.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

        val stacktraceRecoveryFQN = runCatching {
            StackTraceInfo::class.java.canonicalName
        }.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
    }
}
