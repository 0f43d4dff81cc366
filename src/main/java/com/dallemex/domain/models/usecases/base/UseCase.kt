package com.dallemex.domain.models.usecases.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Use case wrapper for all commands / queries.
 *
 * Represents a single operation endpoint as a user action (ie. "Will Record Score"). Connects distributed data sources to deal with the action, ie. one or more repositories & managers. Fetches the data in UI-friendly format from these sources / runs the necessary data comparisons / filtering / processing on it.
 */
abstract class UseCase<in I, out O> {

    /**
     * Executes the desired use case asynchronously / with the given parameters.
     *
     * @return The [Job] for the started request / operation.
     * @param [scope] The [CoroutineScope] in which to start the job. Determines job cancellation behavior.
     * @param [params] The input data for this use case. The concrete implementations can specify in more detail what data makes sense.
     * @param [onSuccess] The optional callback that is executed after successful completion of the job, with its output data / result.
     * @param [onError] The optional callback that is executed after unsuccessful completion of the job.
     */
    operator fun invoke(
        scope: CoroutineScope,
        params: I,
        onSuccess: (output: O) -> Unit = { _: O -> },
        onError: (exception: Throwable) -> Unit = { _: Throwable -> }
    ): Job {
        // Trigger the operation asynchronously
        return scope.launch {
            // Every Throwable from run is captured here, cancellation included, so it reaches
            // onError instead of failing the scope. Exactly one of the two callbacks fires, on
            // the launched coroutine's context. An exception thrown inside onSuccess or onError
            // is not caught and propagates to the scope.
            val outcome = runCatching { run(params) }
            // Broadcast the operation's outcome
            outcome.onSuccess(onSuccess)
            // Broadcast the failure
            outcome.onFailure(onError)
        }
    }

    /**
     * Submits the actual operation that addresses this use case.
     *
     * @param [input] The data that the use case needs to deal with the operation, ie. the parameters for a submitted request. Since use cases are, in most cases, class-based, each variant needs to define what input data is required in order to process it / deal with the necessary parameters.
     *
     * @return The operation's response / output data.
     */
    abstract suspend fun run(input: I): O
}
