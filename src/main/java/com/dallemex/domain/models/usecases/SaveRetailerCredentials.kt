/*
 * Stores one retailer's credentials through the preferences provider and returns an empty result
 * once the save call returns.
 */
package com.dallemex.domain.models.usecases

import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.usecases.base.UseCase
import app.domain.models.EmptyData
import app.domain.models.RetailerCredentials

class SaveRetailerCredentials(private val safePreferences: SafeSharedPreferences) : UseCase<RetailerCredentials, EmptyData>() {

    override suspend fun run(input: RetailerCredentials): EmptyData {
        return execute(credentials = input)
    }

    /**
     * run forwards here, so calls started through invoke deliver provider exceptions to onError
     * instead of failing the scope.
     */
    suspend fun execute(credentials: RetailerCredentials): EmptyData {
        safePreferences.saveRetailerCredentials(credentials)

        return EmptyData()
    }
}
