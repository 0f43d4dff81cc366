/*
 * A Dagger factory that builds one of nine objects from three providers, chosen by kind. The
 * objects cover SafeSharedPreferences, the deals and reviews repositories, PushService,
 * IntentImageProvider and five view models. get() resolves the three providers in slot order,
 * casts each to the type the kind expects and passes the values to a new instance on every call.
 * The two-argument constructor fixes the setup for IntentImageProvider. The four-argument one lets
 * the caller choose any kind. Kind 4 also reads Preferences from the app-wide component instead of
 * from a slot.
 */
package app.session;

import android.content.Context;

import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingViewModel;
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsViewModel;
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsViewModel;
import com.dallemex.dallemex.webdriver.WebDriver;
import com.dallemex.core.utils.images.IntentImageProvider;
import com.dallemex.data.cache.DealsCacheHandler;
import com.dallemex.data.providers.SafeSharedPreferences;
import com.dallemex.data.repositories.DealsRepository;
import com.dallemex.data.repositories.PushRepository;
import com.dallemex.data.repositories.ReviewsRepository;
import com.dallemex.data.services.DealsApiService;
import com.dallemex.data.services.ReviewDbService;
import com.dallemex.data.services.ReviewsApiService;
import com.dallemex.domain.models.usecases.GetSupportedFdns;
import com.dallemex.domain.models.usecases.GetSupportedRetailers;

import analytics.AnalyticsManager;
import cb.Dispatcher;
import app.di2.GetIntPreferenceUseCase;
import app.di2.ResetPasswordUseCase;
import app.di2.SetIntPreferenceUseCase;
import app.di3.ConstantProvider;
import app.di3.Providers;
import app.dispatch.DispatchConfig;
import app.domain.models.Preferences;
import app.di3.AppState;
import viewmodels.ResetPasswordBottomSheetViewModel;
import app.push.PushService;
import app.security.prefs.CipherConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory {

    /**
     * Fixed per instance. Values 0 to 7 map to the switch cases in get(), and anything else falls
     * to the default.
     */
    public final int kind;

    /**
     * Untyped slots. Their meaning, and the cast each gets, depends on kind.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Fixed to kind 5, with Providers.packageName as the third provider. That provider is read as the
     * applicationId string.
     */
    public ServiceProviderFactory(Provider firstProvider, Provider secondProvider) {
        this.kind = 5;
        // A shared constant provider stands in as the third slot, so callers of this constructor
        // only wire the dispatch config and the context.
        ConstantProvider constantProvider = Providers.packageName;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = constantProvider;
    }

    /**
     * kind must match the providers' types, or get() fails with ClassCastException. Any kind other
     * than 0 to 7 builds ResetPasswordBottomSheetViewModel.
     */
    public ServiceProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int i) {
        this.kind = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * No instance is cached: each call asks the providers again and builds a new object.
     */
    @Override
    public final Object get() {

        switch (this.kind) {
            case 0: {
                Context context = (Context) this.firstProvider.get();
                CipherConfig cipherConfig = (CipherConfig) this.secondProvider.get();
                Dispatcher dispatcher = (Dispatcher) this.thirdProvider.get();
                return new SafeSharedPreferences(context, cipherConfig, dispatcher);
            }
            // DealsRepository takes the API service, the cache handler and the dispatcher in that
            // order.
            case 1: {
                DealsApiService dealsApiService = (DealsApiService) this.firstProvider.get();
                DealsCacheHandler dealsCacheHandler = (DealsCacheHandler) this.secondProvider.get();
                Dispatcher dispatcher = (Dispatcher) this.thirdProvider.get();
                return new DealsRepository(dealsApiService, dealsCacheHandler, dispatcher);
            }
            // Unlike cases 0 and 1, the dispatcher here sits in the second slot, not the third.
            case 2: {
                ReviewsApiService reviewsApiService = (ReviewsApiService) this.firstProvider.get();
                Dispatcher dispatcher = (Dispatcher) this.secondProvider.get();
                ReviewDbService reviewDbService = (ReviewDbService) this.thirdProvider.get();
                return new ReviewsRepository(reviewsApiService, dispatcher, reviewDbService);
            }
            case 3: {
                Context context = (Context) this.firstProvider.get();
                Preferences preferences = (Preferences) this.secondProvider.get();
                PushRepository pushRepository = (PushRepository) this.thirdProvider.get();
                return new PushService(context, preferences, pushRepository);
            }
            // The Preferences argument bypasses the slots: it is read from the static
            // AppState.appComponent and cast. That component must already be set, or this case
            // fails with NullPointerException.
            case 4: {
                WebDriver webDriver = (WebDriver) this.firstProvider.get();
                SetIntPreferenceUseCase setIntPreferenceUseCase = (SetIntPreferenceUseCase) this.secondProvider.get();
                GetIntPreferenceUseCase getIntPreferenceUseCase = (GetIntPreferenceUseCase) this.thirdProvider.get();
                return new AmazonScrappingViewModel(webDriver, setIntPreferenceUseCase, getIntPreferenceUseCase, (Preferences) AppState.appComponent.contextHolder.get());
            }
            // The third slot's value is passed on as the application id string that
            // IntentImageProvider receives.
            case 5: {
                DispatchConfig dispatchConfig = (DispatchConfig) this.firstProvider.get();
                Context context = (Context) this.secondProvider.get();
                String applicationId = (String) this.thirdProvider.get();
                return new IntentImageProvider(dispatchConfig, context, applicationId);
            }
            // Cases 6 and 7 share their first two slot types and differ only in the third:
            // supported FDNs here, supported retailers in case 7.
            case 6: {
                SetIntPreferenceUseCase setIntPreferenceUseCase = (SetIntPreferenceUseCase) this.firstProvider.get();
                SafeSharedPreferences safePreferences = (SafeSharedPreferences) this.secondProvider.get();
                GetSupportedFdns getSupportedFdns = (GetSupportedFdns) this.thirdProvider.get();
                return new FdnSettingsViewModel(setIntPreferenceUseCase, safePreferences, getSupportedFdns);
            }
            case 7: {
                SetIntPreferenceUseCase setIntPreferenceUseCase = (SetIntPreferenceUseCase) this.firstProvider.get();
                SafeSharedPreferences safePreferences = (SafeSharedPreferences) this.secondProvider.get();
                GetSupportedRetailers getSupportedRetailers = (GetSupportedRetailers) this.thirdProvider.get();
                return new ReviewsSettingsViewModel(setIntPreferenceUseCase, safePreferences, getSupportedRetailers);
            }
            // Any kind outside 0 to 7 builds the password-reset bottom sheet view model from
            // preferences, the reset use case and analytics.
            default: {
                Preferences preferences = (Preferences) this.firstProvider.get();
                ResetPasswordUseCase resetPasswordUseCase = (ResetPasswordUseCase) this.secondProvider.get();
                AnalyticsManager analyticsManager = (AnalyticsManager) this.thirdProvider.get();
                return new ResetPasswordBottomSheetViewModel(preferences, resetPasswordUseCase, analyticsManager);
            }
        }
    }
}
