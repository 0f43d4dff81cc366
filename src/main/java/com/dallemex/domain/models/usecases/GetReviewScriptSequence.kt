package com.dallemex.domain.models.usecases

import app.helpers.failNotNull
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.usecases.base.UseCase

class GetReviewScriptSequence : UseCase<Any?, ScriptSequence>() {

    /**
     * The parameter type is Any?, so the signature accepts null or any value.
     */
    override suspend fun run(params: Any?): ScriptSequence {
        params.failNotNull()
        // Always fails: no review script sequence can be provided here.
        throw NullPointerException()
    }
}
