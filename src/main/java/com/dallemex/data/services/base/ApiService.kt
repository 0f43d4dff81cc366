package com.dallemex.data.services.base

import com.dallemex.data.api.models.BaseApiWithMessageModel
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.exceptions.ApiErrorException
import com.dallemex.domain.models.exceptions.NullDataException
import errors.ErrorHandler

abstract class ApiService {
    /**
     * Makes a network request that is expecting a base model, or something like it.
     */
    suspend fun <T: BaseApiModel> request(block: suspend () -> ApiResponse<T>) : T {
        try {
            with(block()) {
                return when (success) {
                    true  -> data ?: throw NullDataException()
                    // A failure without data or errorCode is reported as NullDataException, not
                    // ApiErrorException.
                    false -> data?.errorCode?.let {
                        // Only message-carrying models supply a message; other failures get null.
                        if (this.data is BaseApiWithMessageModel) {
                            throw ApiErrorException(it, this.data.message)
                        }
                        throw ApiErrorException(it, null)
                    } ?: throw NullDataException()
                }
            }
        } catch (error: Throwable) {
            // Also catches the exceptions thrown above, so callers only ever see what
            // ErrorHandler.wrap returns.
            throw ErrorHandler.wrap(error)
        }
    }

    /**
     * Makes a network request that doesn't have any valuable response content. A successful
     * response without data yields an empty base model.
     */
    suspend fun requestNoData(block: suspend () -> ApiResponse<BaseApiModel>) : BaseApiModel {
        try {
            with(block()) {
                return when (success) {
                    // Unlike request, a success without data yields an empty BaseApiModel instead
                    // of throwing.
                    true  -> data ?: BaseApiModel()
                    false -> data?.errorCode?.let {
                        throw ApiErrorException(it, null)
                    } ?: throw NullDataException()
                }
            }
        } catch (error: Throwable) {
            throw ErrorHandler.wrap(error)
        }
    }
}
