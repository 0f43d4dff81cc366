/*
 * Acts as one Dagger Factory that can stand for many bindings. The constructor pairs an upstream
 * Provider with an integer caseId, and get() reads the provider's value, casts it to the type that
 * case needs and wraps it in a use case, view model, holder or Retrofit client. The caseId fixed
 * at construction decides which binding an instance serves. Nothing is cached here: each get()
 * call queries the provider again and constructs a new object. Cases 0 through 27 name a type, and
 * every other id falls through to building a Retrofit client.
 */
package app.di2

import android.content.Context
import app.presentation.ReviewMediaViewModel
import bindings.MapBackedFactory
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel
import com.dallemex.dallemex.presentation.gallero.utils.GalleroImageProcessorImpl
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.CodeRepository
import com.dallemex.data.repositories.DealsRepository
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.PushRepository
import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.usecases.NotificationOpened
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveSubmittedReview
import com.dallemex.domain.models.usecases.SaveSubmittedReviewContent
import com.google.gson.Gson
import dagger.internal.Factory
import imaging.ImageProcessorHolder
import io.gallero.sdk.process.ImageProcessor
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Builds the binding selected by caseId from the value of the wrapped provider.
class DependencyFactory(val provider: Provider<*>, val caseId: Int) : Factory<Any> {
    /**
     * The no-argument form binds case 23, so get() wraps the value of
     * CarouselItemsUseCaseProvider.instance, which must be a CarouselItemsUseCase, in a
     * ReviewMediaViewModel.
     */
    constructor() : this(CarouselItemsUseCaseProvider.instance, 23)

    override fun get(): Any {
        // Nothing ties the provider's type to caseId at compile time. A mismatch, such as caseId 1
        // with a provider that yields SafeSharedPreferences, makes get() throw ClassCastException
        // instead of returning.
        when (caseId) {
            0 -> return SetIntPreferenceUseCase(provider.get() as SafeSharedPreferences)
            1 -> return LogInUseCase(provider.get() as UserRepository)
            2 -> return GetUserUseCase2(provider.get() as UserRepository)
            3 -> return NotificationOpened(provider.get() as PushRepository)
            4 -> return ProcessImageUseCase(provider.get() as GalleroImageProcessorImpl)
            5 -> return RedeemCodeUseCase(provider.get() as CodeRepository)
            6 -> return RemoveRetailerCredentials(provider.get() as SafeSharedPreferences)
            7 -> return GetDealUseCase(provider.get() as DealsRepository)
            8 -> return GetUserSettingsUseCase(provider.get() as UserRepository)
            9 -> return ResetPasswordUseCase(provider.get() as UserRepository)
            10 -> return GetDealDetailsUseCase(provider.get() as DealsRepository)
            11 -> return SaveReviewUseCase(provider.get() as ReviewsRepository)
            12 -> return SaveFdnOrderUseCase(provider.get() as FdnRepository)
            13 -> return SaveRetailerCredentials(provider.get() as SafeSharedPreferences)
            14 -> return SaveSubmittedReviewContent(provider.get() as ReviewsRepository)
            15 -> return SaveSubmittedReview(provider.get() as ReviewsRepository)
            16 -> return SaveUrlQueryParamsUseCase(provider.get() as DealsRepository)
            17 -> return SaveBacsPaymentMethodUseCase(provider.get() as UserRepository)
            18 -> return SavePayPalPaymentMethodUseCase(provider.get() as UserRepository)
            19 -> return SignUpUseCase(provider.get() as UserRepository)
            20 -> return UpdateUserUseCase(provider.get() as UserRepository)
            21 -> return GetReceiptUseCase(provider.get() as ReceiptRepository)
            22 -> return UploadReceiptUseCase(provider.get() as ReceiptRepository)
            23 -> return ReviewMediaViewModel(provider.get() as CarouselItemsUseCase)
            // Only the outer Map type can be checked here, because Map<*, *> carries no key or
            // value types at runtime.
            24 -> return MapBackedFactory(provider.get() as Map<*, *>)
            25 -> return ImageProcessorHolder(provider.get() as ImageProcessor)
            26 -> return io.gallero.sdk.SdkComponentHolder(provider.get() as Context)
            27 -> return LoginViewModel(provider.get() as LogInUseCase)
            else -> {
                // Any id outside 0 to 27 lands here, negative ones included. The provider must
                // then yield an OkHttpClient, which becomes the HTTP client of the built Retrofit.
                val httpLogTag = provider.get() as OkHttpClient
                // A fresh builder on each call means each get() returns a separate Retrofit
                // instance with its own configuration.
                val pdfDocument = Retrofit.Builder()
                // The base URL, client and converter must all be set before build(), which uses
                // the configuration as it stands at that moment. The setting "dallemex.apiBaseUrl"
                // points runs at another server.
                pdfDocument.baseUrl(System.getProperty("dallemex.apiBaseUrl", "https://mobileapi.receipt-cashback.example/api/2/"))
                pdfDocument.client(httpLogTag)
                val gson = Gson()
                // Gson converts request and response bodies for the service interfaces created
                // from this Retrofit.
                val converterFactory = GsonConverterFactory.create(gson)
                pdfDocument.addConverterFactory(converterFactory)
                return pdfDocument.build()
            }
        }
    }
}
