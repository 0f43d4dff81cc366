/*
 * Factory that builds one of three objects from four positional providers, chosen by kind. Each
 * call reads every provider's get() once and returns a newly constructed instance. The view-model
 * branches only pass the values on, while the client branch also fixes the interceptor order and
 * the timeouts.
 */
package accountmenu

import app.di2.GetUserCardsUseCase
import app.di2.GetUserUseCase2
import app.di2.ProcessImageUseCase
import app.domain.models.Preferences
import okhttp3.logging.HttpLoggingInterceptor
import app.gallero.GalleroViewModel
import analytics.AnalyticsManager
import com.dallemex.dallemex.presentation.account.menu.AccountMenuViewModel
import com.dallemex.data.api.retrofit.interceptors.ApiErrorInterceptor
import com.dallemex.data.api.retrofit.interceptors.AuthorizationInterceptor
import com.dallemex.data.api.retrofit.interceptors.HeadersDataInterceptor
import java.util.concurrent.TimeUnit
import app.scanner.ContourDetectorFrameHandler
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The four providers are used by position, and their types depend on kind. 0 builds
 * AccountMenuViewModel, 1 builds GalleroViewModel, and any other value builds the HTTP client.
 * Every cast below must match what the provider yields.
 */
class ViewModelDependenciesProvider(
    private val loggingProvider: Provider<*>,
    private val headersProvider: Provider<*>,
    private val authorizationProvider: Provider<*>,
    apiErrorFactory: Factory<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Dagger's Factory extends Provider, so the factory is stored and read the same way as the
     * other three.
     */
    private val apiErrorProvider: Provider<*> = apiErrorFactory

    override fun get(): Any {
        when (kind) {
            0 -> {
                val preferences = loggingProvider.get() as Preferences
                val userUseCase = headersProvider.get() as GetUserUseCase2
                val analyticsManager = authorizationProvider.get() as AnalyticsManager
                val userCardsUseCase = apiErrorProvider.get() as GetUserCardsUseCase
                return AccountMenuViewModel(
                    preferences, userUseCase, analyticsManager, userCardsUseCase
                )
            }

            1 -> {
                val frameHandler = loggingProvider.get() as ContourDetectorFrameHandler
                val preferences = headersProvider.get() as Preferences
                val processImageUseCase =
                    authorizationProvider.get() as ProcessImageUseCase
                // The fourth provider must yield a boxed Boolean here; a null or any other type
                // makes the cast throw.
                val isScanProfileEnabled = apiErrorProvider.get() as Boolean
                return GalleroViewModel(
                    frameHandler, preferences, processImageUseCase, isScanProfileEnabled
                )
            }

            else -> {
                val loggingInterceptor = loggingProvider.get() as HttpLoggingInterceptor
                val headersDataInterceptor =
                    headersProvider.get() as HeadersDataInterceptor
                val authorizationInterceptor =
                    authorizationProvider.get() as AuthorizationInterceptor
                val apiErrorInterceptor =
                    apiErrorProvider.get() as ApiErrorInterceptor
                val builder = OkHttpClient.Builder()
                val interceptors = builder.interceptors()
                // OkHttp runs application interceptors in list order, so the API error interceptor
                // sees each request first and its response last.
                interceptors.add(apiErrorInterceptor)
                // Logging runs before headers and authorization, so the logged request lacks
                // whatever those two interceptors add to it.
                interceptors.add(loggingInterceptor)
                interceptors.add(headersDataInterceptor)
                interceptors.add(authorizationInterceptor)

                // Build the HTTP client with the interceptors and timeouts
                val unit = TimeUnit.SECONDS
                // Connect and read use one value.
                builder.connectTimeout(60, unit)
                // Only connect and read timeouts are set; write and call timeouts keep the
                // builder's defaults.
                builder.readTimeout(60, unit)
                return builder.build()
            }
        }
    }
}
