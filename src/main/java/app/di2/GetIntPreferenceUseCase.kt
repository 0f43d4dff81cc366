/*
 * Looks up retailer credentials for an integer key through the safe preferences'
 * getRetailerCredentials; the result may be null, and callers must handle that.
 */
package app.di2

import com.dallemex.data.providers.SafeSharedPreferences
import app.domain.models.RetailerCredentials
import com.dallemex.domain.models.usecases.base.UseCase

class GetIntPreferenceUseCase(private val safePreferences: SafeSharedPreferences) : UseCase<Int, RetailerCredentials?>() {
    override suspend fun run(p: Int) =
        safePreferences.getRetailerCredentials(p as Int)
}
