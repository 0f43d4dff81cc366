/*
 * Builds one of eighteen kinds of object, picked by the integer type given at construction, from
 * exactly two dependencies. Each call to get reads one value from firstProvider and then one from
 * secondProvider, casts both to the classes that branch expects and passes them to a constructor
 * in that order. A provider that yields the wrong class makes get throw ClassCastException. Every
 * call runs a constructor, so this factory keeps no instance of its own. Several branches consume
 * what other branches produce, such as the DealsDbService of type 12 used by type 0 and the
 * AnalyticsManager of type 2 used by types 3, 4, 16 and 17.
 */
package app.database.schema

import android.content.Context
import analytics.AnalyticsManager
import app.callbacks2.BacsViewModel
import cb.Dispatcher
import app.database.DealDao
import app.database.RetailerDao
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeViewModel
import com.dallemex.dallemex.presentation.balance.BalanceViewModel
import com.dallemex.core.utils.images.IntentImageProvider
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.repositories.CodeRepository
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.PushRepository
import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.data.repositories.WebdriverRepository
import com.dallemex.data.services.CodeApiService
import com.dallemex.data.services.DealsDbService
import com.dallemex.data.services.FdnApiService
import com.dallemex.data.services.PushApiService
import com.dallemex.data.services.ReceiptApiService
import com.dallemex.data.services.ReviewsApiService
import com.dallemex.data.services.UserApiService
import com.dallemex.data.services.WebdriverApiService
import app.paypal.ui.PayPalViewModel
import app.api.LogApi
import app.api.ReviewsApi
import app.api.UserApi
import io.gallero.sdk.core.contourdetector.ContourDetector
import repositories.ClaimRepository
import app.domain.models.Preferences
import app.scanner.ContourDetectorFrameHandler
import app.dispatch.DispatchConfig
import app.di2.GetUserCardsUseCase
import app.di2.GetUserSettingsUseCase
import app.di2.RedeemCodeUseCase
import app.di2.SaveBacsPaymentMethodUseCase
import app.di2.SavePayPalPaymentMethodUseCase
import app.deals.SortingController
import app.settings.SettingsViewModel
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The two providers are positional, so their order must match the constructor that type selects.
 * For example, type 6 needs a Context first and an IntentImageProvider second, and swapping them
 * fails at the first cast.
 */
class RepositoryFactory(
    val firstProvider: Provider<Any>,
    val secondProvider: Provider<Any>,
    val type: Int
) : Factory<Any> {
    override fun get(): Any {
        // Example: type 9 reads a PushApiService from firstProvider and a Dispatcher from
        // secondProvider and returns a PushRepository. Any value not listed, including negatives
        // or 18 and above, falls to the else branch.
        return when (type) {
            0 -> {
                val userPreferences = firstProvider.get() as Preferences
                val dealsDbService = secondProvider.get() as DealsDbService
                // Needs a DealsDbService, which type 12 of this factory builds from the two DAOs.
                DealsCacheHandler(userPreferences, dealsDbService)
            }
            1 -> {
                val getUserSettingsUseCase = firstProvider.get() as GetUserSettingsUseCase
                val getUserCardsUseCase = secondProvider.get() as GetUserCardsUseCase
                BalanceViewModel(getUserSettingsUseCase, getUserCardsUseCase)
            }
            2 -> {
                val context = firstProvider.get() as Context
                val userPreferences = secondProvider.get() as Preferences
                // The AnalyticsManager built here is the second dependency that the view models of
                // types 3, 4 and 16 and the SortingController of type 17 expect.
                AnalyticsManager(context, userPreferences)
            }
            3 -> {
                val saveBacsPaymentMethodUseCase = firstProvider.get() as SaveBacsPaymentMethodUseCase
                val analyticsManager = secondProvider.get() as AnalyticsManager
                BacsViewModel(saveBacsPaymentMethodUseCase, analyticsManager)
            }
            4 -> {
                val savePayPalPaymentMethodUseCase = firstProvider.get() as SavePayPalPaymentMethodUseCase
                val analyticsManager = secondProvider.get() as AnalyticsManager
                PayPalViewModel(savePayPalPaymentMethodUseCase, analyticsManager)
            }
            5 -> {
                val context = firstProvider.get() as Context
                val contourDetector = secondProvider.get() as ContourDetector
                // The ContourDetector comes from ServiceFactory type 17, which reads the SDK
                // component held in SdkComponentHolder.
                ContourDetectorFrameHandler(context, contourDetector)
            }
            6 -> {
                val context = firstProvider.get() as Context
                val intentImageProvider = secondProvider.get() as IntentImageProvider
                ClaimRepository(context, intentImageProvider)
            }
            // Types 7 to 11 share one shape: an API service wrapper comes first and a Dispatcher
            // comes second. Only the repository class differs.
            7 -> {
                val codeApiService = firstProvider.get() as CodeApiService
                val dispatcher = secondProvider.get() as Dispatcher
                CodeRepository(codeApiService, dispatcher)
            }
            8 -> {
                val fdnApiService = firstProvider.get() as FdnApiService
                val dispatcher = secondProvider.get() as Dispatcher
                FdnRepository(fdnApiService, dispatcher)
            }
            9 -> {
                val pushApiService = firstProvider.get() as PushApiService
                val dispatcher = secondProvider.get() as Dispatcher
                PushRepository(pushApiService, dispatcher)
            }
            10 -> {
                val receiptApiService = firstProvider.get() as ReceiptApiService
                val dispatcher = secondProvider.get() as Dispatcher
                ReceiptRepository(receiptApiService, dispatcher)
            }
            11 -> {
                val webdriverApiService = firstProvider.get() as WebdriverApiService
                val dispatcher = secondProvider.get() as Dispatcher
                WebdriverRepository(webdriverApiService, dispatcher)
            }
            12 -> {
                val dealDao = firstProvider.get() as DealDao
                val retailerDao = secondProvider.get() as RetailerDao
                // The two DAOs match what ServiceFactory types 4 and 5 take from the Room
                // database.
                DealsDbService(dealDao, retailerDao)
            }
            13 -> {
                val reviewsApi = firstProvider.get() as ReviewsApi
                val logApi = secondProvider.get() as LogApi
                // ServiceFactory types 14 and 11 create the ReviewsApi and LogApi Retrofit
                // interfaces used here.
                ReviewsApiService(reviewsApi, logApi)
            }
            14 -> {
                val userApi = firstProvider.get() as UserApi
                val preferences = secondProvider.get() as Preferences
                UserApiService(userApi, preferences)
            }
            15 -> {
                val context = firstProvider.get() as Context
                val dispatcher = secondProvider.get() as Dispatcher
                // Uses the same Context and Dispatcher types as other branches, so providers can
                // be shared among factories of different types.
                DispatchConfig(context, dispatcher)
            }
            16 -> {
                val redeemCodeUseCase = firstProvider.get() as RedeemCodeUseCase
                val analyticsManager = secondProvider.get() as AnalyticsManager
                RedeemCodeViewModel(redeemCodeUseCase, analyticsManager)
            }
            17 -> {
                val userPreferences = firstProvider.get() as Preferences
                val analyticsManager = secondProvider.get() as AnalyticsManager
                SortingController(userPreferences, analyticsManager)
            }
            else -> {
                val getUserSettingsUseCase = firstProvider.get() as GetUserSettingsUseCase
                val preferences = secondProvider.get() as Preferences
                SettingsViewModel(getUserSettingsUseCase, preferences)
            }
        }
    }
}
