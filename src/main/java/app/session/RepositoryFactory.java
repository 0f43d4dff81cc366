/*
 * A Dagger factory whose kind picks one of four objects, each built from seven providers. Kind 0
 * builds DefaultOffersStore and 1 builds ReceiptUploadViewModel. Kind 2 builds
 * FdnCredentialsViewModel, and any other kind builds AccountUpdateViewModel. Each get() call asks
 * every provider for a value once, in slot order first to seventh, and passes the values straight
 * to a fresh constructor. What each slot means depends on kind, so the caller must line up
 * providers with the chosen kind.
 */
package app.session;

import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel;
import com.dallemex.dallemex.presentation.account.update.AccountUpdateViewModel;
import com.dallemex.core.utils.images.IntentImageProvider;
import com.dallemex.data.cache.DealsCacheHandler;
import com.dallemex.data.providers.DefaultOffersStore;
import com.dallemex.data.providers.SafeSharedPreferences;
import com.dallemex.data.repositories.DealsRepository;
import com.dallemex.domain.models.usecases.GetFdnScriptSequence;
import com.dallemex.domain.models.usecases.GetSupportedRetailers;
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials;
import com.dallemex.domain.models.usecases.SaveRetailerCredentials;

import analytics.AnalyticsManager;
import cb.Dispatcher;
import app.deals.DealsStateHolder;
import app.deals.DealsViewModel;
import app.deals.SortingController;
import app.di2.ClearCacheUseCase;
import app.di2.DeleteUserUseCase;
import app.di2.GetClaimUseCase;
import app.di2.GetIntPreferenceUseCase;
import app.di2.GetReceiptUseCase;
import app.di2.GetUserCardsUseCase;
import app.di2.SaveReviewUseCase;
import app.di2.UpdateUserUseCase;
import app.di2.UploadReceiptUseCase;
import app.domain.models.Preferences;
import dagger.internal.Factory;
import fdn.FdnCredentialsViewModel;
import io.gallero.sdk.SdkComponentHolder;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory {

    /**
     * Chooses which object get() builds. It is fixed at construction and never changes.
     */
    public final int kind;

    /**
     * The seven slots are untyped. get() casts each one to the type the chosen kind expects, so a
     * provider of the wrong type fails with ClassCastException only when get() runs, not when the
     * factory is built.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;

    /**
     * The trailing int is the kind. The providers are stored in the order given and must follow
     * the constructor parameter order of the target class for that kind.
     */
    public RepositoryFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, int i) {
        this.kind = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Nothing is cached. Every call resolves all seven providers again and returns a new instance,
     * so any sharing between results must come from the providers themselves.
     */
    @Override
    public final Object get() {

        switch (this.kind) {
            case 0: {
                // The first two slots both hold a SortingController: the first feeds the offers
                // list and the second the saved-offers list. Swapping them still compiles and runs
                // but exchanges the two orderings.
                SortingController offersSorter = (SortingController) this.firstProvider.get();
                SortingController savedOffersSorter = (SortingController) this.secondProvider.get();
                DealsRepository dealsRepository = (DealsRepository) this.thirdProvider.get();
                DealsViewModel dealsViewModel = (DealsViewModel) this.fourthProvider.get();
                DealsStateHolder dealsStateHolder = (DealsStateHolder) this.fifthProvider.get();
                Dispatcher dispatcher = (Dispatcher) this.sixthProvider.get();
                AppPreferences appPreferences = (AppPreferences) this.seventhProvider.get();
                return new DefaultOffersStore(offersSorter, savedOffersSorter, dealsRepository, dealsViewModel, dealsStateHolder, dispatcher, appPreferences);
            }
            // This case reads Preferences from the sixth slot, while the default case reads it
            // from the fourth. A provider wired for one kind therefore cannot be reused unchanged
            // for another.
            case 1: {
                ClearCacheUseCase clearCacheUseCase = (ClearCacheUseCase) this.firstProvider.get();
                GetReceiptUseCase getReceiptUseCase = (GetReceiptUseCase) this.secondProvider.get();
                UploadReceiptUseCase uploadReceiptUseCase = (UploadReceiptUseCase) this.thirdProvider.get();
                IntentImageProvider intentImageProvider = (IntentImageProvider) this.fourthProvider.get();
                GetClaimUseCase getClaimUseCase = (GetClaimUseCase) this.fifthProvider.get();
                Preferences preferences = (Preferences) this.sixthProvider.get();
                SdkComponentHolder galleroSdk = (SdkComponentHolder) this.seventhProvider.get();
                return new ReceiptUploadViewModel(clearCacheUseCase, getReceiptUseCase, uploadReceiptUseCase, intentImageProvider, getClaimUseCase, preferences, galleroSdk);
            }
            // Retailer credential handling: SafeSharedPreferences comes from the sixth slot and
            // the review-saving use case from the seventh.
            case 2: {
                SaveRetailerCredentials saveRetailerCredentials = (SaveRetailerCredentials) this.firstProvider.get();
                GetIntPreferenceUseCase getIntPreferenceUseCase = (GetIntPreferenceUseCase) this.secondProvider.get();
                RemoveRetailerCredentials removeRetailerCredentials = (RemoveRetailerCredentials) this.thirdProvider.get();
                GetSupportedRetailers getSupportedRetailers = (GetSupportedRetailers) this.fourthProvider.get();
                GetFdnScriptSequence getFdnScriptSequence = (GetFdnScriptSequence) this.fifthProvider.get();
                SafeSharedPreferences safePreferences = (SafeSharedPreferences) this.sixthProvider.get();
                SaveReviewUseCase saveReviewUseCase = (SaveReviewUseCase) this.seventhProvider.get();
                return new FdnCredentialsViewModel(saveRetailerCredentials, getIntPreferenceUseCase, removeRetailerCredentials, getSupportedRetailers, getFdnScriptSequence, safePreferences, saveReviewUseCase);
            }
            // Reached for every kind other than 0, 1 or 2, so a mistyped kind silently builds
            // AccountUpdateViewModel, then fails on its first cast if the providers do not match.
            default: {
                UpdateUserUseCase updateUserUseCase = (UpdateUserUseCase) this.firstProvider.get();
                DeleteUserUseCase deleteUserUseCase = (DeleteUserUseCase) this.secondProvider.get();
                GetUserCardsUseCase getUserCardsUseCase = (GetUserCardsUseCase) this.thirdProvider.get();
                Preferences preferences = (Preferences) this.fourthProvider.get();
                AnalyticsManager analyticsManager = (AnalyticsManager) this.fifthProvider.get();
                DealsCacheHandler dealsCacheHandler = (DealsCacheHandler) this.sixthProvider.get();
                SafeSharedPreferences safePreferences = (SafeSharedPreferences) this.seventhProvider.get();
                return new AccountUpdateViewModel(updateUserUseCase, deleteUserUseCase, getUserCardsUseCase, preferences, analyticsManager, dealsCacheHandler, safePreferences);
            }
        }
    }
}
