package app.di2

import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.usecases.base.UseCase

class GetIntPreferenceUseCase(private val safePreferences: SafeSharedPreferences) : UseCase() {
    /**
     * p must be an Int, and it is passed to getRetailerCredentials.
     */
    override suspend fun run(p: Any) =
        safePreferences.getRetailerCredentials(p as Int)
}
