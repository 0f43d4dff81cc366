/*
 * Builds one of thirty kinds of object from a single dependency, picked by the integer type given
 * at construction. Each call to get reads the provider once and casts its value to what the branch
 * needs. Most branches then run a constructor or a method on it. One group turns a shared Retrofit
 * into API interfaces, and another reads DAOs from the Room database. Some branches depend on
 * static state instead: type 3 keeps the database in DalleMexDatabase.instance, and types 17 and
 * 19 read SdkComponentHolder.component. Several outputs feed other branches, such as the
 * RedeemCodeApi of type 7 wrapped by type 26.
 */
package app.forms

import android.content.Context
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryViewModel
import com.dallemex.dallemex.presentation.claim.ClaimViewModel
import com.dallemex.data.cache.DalleMexDatabase
import com.dallemex.data.services.CodeApiService
import com.dallemex.data.services.ContentApiService
import com.dallemex.data.services.DealsApiService
import com.dallemex.data.services.FdnApiService
import com.google.gson.Gson
import app.security.prefs.CipherConfig
import app.callbacks3.BottomMenuViewModel
import app.api.CommandApi
import app.api.ContentApi
import app.api.DealsApi
import app.api.FdnApi
import app.api.LogApi
import app.api.PushApi
import app.api.ReceiptApi
import app.api.RedeemCodeApi
import app.api.ReviewsApi
import app.api.UserApi
import app.session.AppPreferences
import app.session.DeviceInfo
import io.gallero.sdk.SdkComponentHolder
import io.gallero.sdk.process.ImageProcessor
import repositories.ContentRepository
import app.domain.models.Preferences
import app.di.DetectorProvider
import app.di.SdkComponent
import retrofit2.Retrofit
import app.di2.RefreshUserUseCase
import app.di2.SetOffersFlagUseCase
import app.di2.SignUpUseCase
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider
import androidx.room.Room
import dagger.internal.Factory
import okhttp3.OkHttpClient

/**
 * The provider must supply the class the chosen type casts to. A wrong one makes get throw
 * ClassCastException.
 */
class ServiceFactory(val provider: Provider<Any>, val type: Int) : Factory<Any> {
    override fun get(): Any {
        // Example: type 27 casts the provider value to ContentApi and returns a ContentApiService.
        // Type 25 then needs that service to build a ContentRepository.
        return when (type) {
            0 -> {
                val useCase = provider.get() as SignUpUseCase
                SignUpViewModel(useCase)
            }
            1 -> {
                val userPreferences = provider.get() as Preferences
                CipherConfig(userPreferences)
            }
            2 -> {
                val refreshUserUseCase = provider.get() as RefreshUserUseCase
                BalanceHistoryViewModel(refreshUserUseCase)
            }
            3 -> {
                val context = provider.get() as Context
                // The provider is read even when the database already exists, so a Context must
                // always be available.
                val lock = DalleMexDatabase.lock
                // The instance is only created under the lock when none exists yet
                DalleMexDatabase.instance ?: synchronized(lock) {
                    DalleMexDatabase.instance ?: run {
                    // The application context outlives any single screen, so the database kept in
                    // the static field does not hold on to a shorter-lived context.
                    val applicationContext = context.applicationContext
                    val builder = Room.databaseBuilder(applicationContext, DalleMexDatabase::class.java, "dallemex_database")
                    // When the stored schema version has no migration path, Room drops and
                    // rebuilds the tables, so data cached on the device is lost.
                    builder.fallbackToDestructiveMigration()
                    val database = builder.build() as DalleMexDatabase
                    // The database is published before the lock is released, so the unlocked read
                    // in later calls finds it.
                    DalleMexDatabase.instance = database
                    database
                    }
                }
            }
            4 -> {
                // Types 4, 5 and 6 expect the database from type 3. Each call asks it for a DAO
                // rather than keeping one.
                val database = provider.get() as DalleMexDatabase
                database.dealDao()
            }
            5 -> {
                val database = provider.get() as DalleMexDatabase
                database.retailerDao()
            }
            6 -> {
                val database = provider.get() as DalleMexDatabase
                database.submittedReviewDao()
            }
            7 -> {
                // Types 7 to 15 use whatever Retrofit the provider gives, so its base URL and
                // client decide where these interfaces send requests.
                val retrofit = provider.get() as Retrofit
                retrofit.create(RedeemCodeApi::class.java)
            }
            8 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(ContentApi::class.java)
            }
            9 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(DealsApi::class.java)
            }
            10 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(FdnApi::class.java)
            }
            11 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(LogApi::class.java)
            }
            12 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(PushApi::class.java)
            }
            13 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(ReceiptApi::class.java)
            }
            14 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(ReviewsApi::class.java)
            }
            15 -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(UserApi::class.java)
            }
            16 -> {
                val okHttpClient = provider.get() as OkHttpClient
                // This branch does not use an injected Retrofit. It builds its own from the
                // supplied OkHttpClient, so only the client settings are shared with types 7 to
                // 15.
                val builder = Retrofit.Builder()
                // The trailing slash makes relative endpoint paths resolve under this base instead
                // of replacing its last segment. The setting "dallemex.commandBaseUrl" points runs
                // at another host.
                builder.baseUrl(System.getProperty("dallemex.commandBaseUrl", "https://retailerrequestprocessor.shopper.example/"))
                builder.client(okHttpClient)
                // Responses and request bodies are mapped to and from JSON with a default Gson
                // instance.
                val converterFactory = GsonConverterFactory.create(Gson())
                builder.addConverterFactory(converterFactory)
                builder.build().create(CommandApi::class.java)
            }
            17 -> {
                val galleroSdk = provider.get() as SdkComponentHolder
                // SdkComponentHolder.component must already be set when this runs. Otherwise !! throws
                // NullPointerException.
                val component: SdkComponent = SdkComponentHolder.component!!
                // The result is the ContourDetector that RepositoryFactory type 5 passes to
                // ContourDetectorFrameHandler.
                DetectorProvider.createContourDetector(component.coreComponent)
            }
            18 -> {
                val context = provider.get() as Context
                // Returns a Boolean instead of an object, true only when the device reports a
                // camera flash.
                context.packageManager.hasSystemFeature("android.hardware.camera.flash")
            }
            19 -> {
                val galleroSdk = provider.get() as SdkComponentHolder
                // The same precondition as type 17 applies: the component must be set or !!
                // throws.
                val component: SdkComponent = SdkComponentHolder.component!!
                // The image processor is obtained from the component on each call and cast to
                // ImageProcessor.
                component.imageProcessor.get() as ImageProcessor
            }
            20 -> {
                val context = provider.get() as Context
                // A new SdkComponentHolder is constructed on every call; nothing here keeps it.
                SdkComponentHolder(context)
            }
            21 -> {
                val preferences = provider.get() as Preferences
                // The single dependency for types 21 and 24 is the user Preferences.
                BottomMenuViewModel(preferences)
            }
            22 -> {
                val offersFlagUseCase = provider.get() as SetOffersFlagUseCase
                ClaimViewModel(offersFlagUseCase)
            }
            23 -> {
                val context = provider.get() as Context
                // Needs only a Context, unlike most preference consumers here, which take the
                // Preferences model.
                AppPreferences(context)
            }
            24 -> {
                val userPreferences = provider.get() as Preferences
                DeviceInfo(userPreferences)
            }
            25 -> {
                val contentApiService = provider.get() as ContentApiService
                ContentRepository(contentApiService)
            }
            26 -> {
                val codeApi = provider.get() as RedeemCodeApi
                // Wraps the RedeemCodeApi of type 7. The result is the CodeApiService that
                // RepositoryFactory type 7 turns into a CodeRepository.
                CodeApiService(codeApi)
            }
            27 -> {
                val contentApi = provider.get() as ContentApi
                ContentApiService(contentApi)
            }
            28 -> {
                val dealsApi = provider.get() as DealsApi
                // Takes the DealsApi proxy that type 9 creates from Retrofit.
                DealsApiService(dealsApi)
            }
            else -> {
                // Every type not matched above, including negatives and values over 28, ends here
                // and needs an FdnApi, such as the one from type 10.
                val fdnApi = provider.get() as FdnApi
                FdnApiService(fdnApi)
            }
        }
    }
}
