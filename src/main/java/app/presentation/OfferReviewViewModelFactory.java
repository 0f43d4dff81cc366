/*
 * Object factory that builds an OfferReviewViewModel from eleven injected providers. The
 * constructor only stores the providers and resolves nothing. Each get() call then asks every
 * provider for its object, casts it to the type the view model expects and passes the results to a
 * new view model in the same order. All dependency lookups therefore happen lazily, at each get()
 * call.
 */
package app.presentation;

import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewViewModel;
import com.dallemex.dallemex.webdriver.WebDriver;
import com.dallemex.dallemex.webdriver.WebDriver_Factory;
import com.dallemex.data.providers.ResourceProvider;
import com.dallemex.domain.models.usecases.OfferUseCase;
import com.dallemex.domain.models.usecases.ReviewUseCase;

import analytics.AnalyticsTracker;
import di.ObjectFactory;
import inject.ObjectProvider;
import repository.AccountRepository;
import repository.OfferRepository;
import repository.PreferencesRepository;
import repository.RetailerRepository;
import repository.ReviewRepository;
import repository.SettingsRepository;

public final class OfferReviewViewModelFactory implements ObjectFactory {
    /**
     * Each field holds a provider, not a dependency; it is read only inside get().
     */
    public final ObjectProvider offerRepositoryProvider;
    public final ObjectProvider accountRepositoryProvider;
    public final ObjectProvider retailerRepositoryProvider;
    public final ObjectProvider resourceProviderProvider;
    public final ObjectProvider reviewRepositoryProvider;
    public final ObjectProvider offerUseCaseProvider;
    public final ObjectProvider reviewUseCaseProvider;
    public final ObjectProvider settingsRepositoryProvider;
    public final ObjectProvider preferencesRepositoryProvider;
    public final ObjectProvider webDriverProvider;
    public final ObjectProvider analyticsTrackerProvider;

    /**
     * Only stores the providers; no provider is called here, so the dependencies need not exist
     * yet when the factory is built.
     */
    public OfferReviewViewModelFactory(ObjectProvider offerRepositoryProvider, ObjectProvider accountRepositoryProvider,
            ObjectProvider retailerRepositoryProvider, ObjectProvider resourceProviderProvider,
            ObjectProvider reviewRepositoryProvider, ObjectProvider offerUseCaseProvider,
            ObjectProvider reviewUseCaseProvider, ObjectProvider settingsRepositoryProvider,
            ObjectProvider preferencesRepositoryProvider, WebDriver_Factory webDriverProvider,
            ObjectProvider analyticsTrackerProvider) {
        this.offerRepositoryProvider = offerRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.retailerRepositoryProvider = retailerRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.reviewRepositoryProvider = reviewRepositoryProvider;
        this.offerUseCaseProvider = offerUseCaseProvider;
        this.reviewUseCaseProvider = reviewUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
        this.webDriverProvider = webDriverProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns an object of the wrong type,
        // and then no view model is built.
        OfferRepository offerRepository = (OfferRepository) offerRepositoryProvider.get();
        AccountRepository accountRepository = (AccountRepository) accountRepositoryProvider.get();
        RetailerRepository retailerRepository = (RetailerRepository) retailerRepositoryProvider.get();
        ResourceProvider resourceProvider = (ResourceProvider) resourceProviderProvider.get();
        ReviewRepository reviewRepository = (ReviewRepository) reviewRepositoryProvider.get();
        OfferUseCase offerUseCase = (OfferUseCase) offerUseCaseProvider.get();
        ReviewUseCase reviewUseCase = (ReviewUseCase) reviewUseCaseProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) preferencesRepositoryProvider.get();
        // The provider result is cast to WebDriver, so this provider must return a WebDriver
        // instance.
        WebDriver driver = (WebDriver) webDriverProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) analyticsTrackerProvider.get();
        // The argument order must match the OfferReviewViewModel constructor; several parameters
        // are repository types, so a swap that still compiles is only possible between parameters
        // of the same type.
        return new OfferReviewViewModel(offerRepository, accountRepository, retailerRepository, resourceProvider,
                reviewRepository, offerUseCase, reviewUseCase, settingsRepository, preferencesRepository, driver,
                analyticsTracker);
    }
}
