/*
 * Runs one resumption of a coroutine continuation as a task: run() casts c() to a
 * DispatchedContinuation, takes state from g(), and resumes the inner continuation with a success
 * or a failure. The value from c_2.b is held in oldValue around the resume and handed back to
 * c_2.a in a finally block. Any Throwable from this path, including one from resumeWith, goes to
 * handleFatalException, which wraps it in CoroutinesInternalError and passes it to t_2.e with the
 * context of c().
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.a_2
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.c_2
import app.coroutines.n_2
import app.coroutines.q_2
import app.coroutines.t_2
import app.coroutines.x0_2

internal abstract class DispatchedTask<in T>(@JvmField public var c: Int) : xl.i_2(0L, xl.k_2.g) {
    public abstract fun c(): Continuation<T>

    public abstract fun g(): Any?

    public abstract fun b(state: Any?, cause: CancellationException)

    /**
     * Returns the a property when state is an n_2, otherwise null; run treats a non-null result as
     * a failed resumption.
     */
    public open fun d(state: Any?): Throwable? = (state as? n_2)?.a

    @Suppress("UNCHECKED_CAST")
    public open fun <T> e(state: Any?): T = state as T

    public final fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Both null means nothing to report. When both are set, the pair goes to zh.b_2.a and
        // exception stays the cause, so the !! below cannot fail.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            zh.b_2.a(exception, finallyException)
        }
        val cause = exception ?: finallyException
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        t_2.e(CoroutinesInternalError(reason, cause!!), c().context)
    }

    public final override fun run() {
        try {
            // If c() is not a DispatchedContinuation this throws ClassCastException, which the
            // outer catch sends to handleFatalException.
            val delegate = c() as DispatchedContinuation<T>
            val continuation = delegate.e
            val context = continuation.context
            val oldValue = c_2.b(context, delegate.g)
            // oldValue is compared with c_2.a by identity; only a different value leads to a call
            // to a_2.f, otherwise undispatchedCompletion stays null.
            val undispatchedCompletion = if (oldValue !== c_2.a) {
                a_2.f(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val state = g() // Must take state in any case, even if cancelled
                val exception = d(state)
                // The job is looked up under q_2.b only when the state carries no exception and
                // t_2.g accepts the mode field c.
                val job = if (exception == null && t_2.g(c)) continuationContext[q_2.b] else null
                val continuationState = if (job != null && !job.b()) {
                    // The job was cancelled: resume with its cancellation exception
                    val cause = (job as x0_2).n()
                    // b receives the state and cause before the continuation is resumed with that
                    // same cause.
                    b(state, cause)
                    Result.failure(cause)
                } else {
                    if (exception != null) Result.failure(exception) else Result.success(e<T>(state))
                }
                continuation.resumeWith(continuationState)
            } finally {
                // The restore runs even when resumeWith throws; it is skipped only when a
                // completion exists and its L() returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.L()) {
                    c_2.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        }
    }
}
