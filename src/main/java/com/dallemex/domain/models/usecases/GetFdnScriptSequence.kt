/*
 * Use case that fetches a script sequence for one retailer: run reads the request's retailerId and
 * returns FdnRepository.getScriptSequence's result unchanged.
 */
package com.dallemex.domain.models.usecases

import app.di2.FdnScriptRequest
import app.domain.models.FdnScriptSequence
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetFdnScriptSequence(
    private val fdnRepository: FdnRepository
) : UseCase<FdnScriptRequest, FdnScriptSequence>() {

    override suspend fun run(params: FdnScriptRequest): FdnScriptSequence {
        return fdnRepository.getScriptSequence(params.retailerId)
    }
}
