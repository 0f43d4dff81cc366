/*
 * Deletes the stored credentials for one retailer id through the preferences provider and returns
 * an empty result.
 */
package com.dallemex.domain.models.usecases

import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.usecases.base.UseCase
import app.domain.models.EmptyData

class RemoveRetailerCredentials(private val safePreferences: SafeSharedPreferences) : UseCase<Int, EmptyData>() {

    override suspend fun run(input: Int): EmptyData {
        return execute(id = input)
    }

    /**
     * When called directly, provider exceptions reach the caller; when reached through invoke,
     * they go to onError.
     */
    suspend fun execute(id: Int): EmptyData {
        safePreferences.removeRetailerCredentials(id)

        return EmptyData()
    }
}
