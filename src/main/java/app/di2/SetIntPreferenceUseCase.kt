/*
 * run and the public storeInt both return the safe preferences' hasRetailerCredentials result for
 * the given integer; this class makes no other call.
 */
package app.di2

import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.usecases.base.UseCase

class SetIntPreferenceUseCase(private val safePreferences: SafeSharedPreferences) : UseCase<Int, Any>() {
    override suspend fun run(p: Int) =
        storeInt(p as Int)

    suspend fun storeInt(p: Int): Any =
        safePreferences.hasRetailerCredentials(p)
}
