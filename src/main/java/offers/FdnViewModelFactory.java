/*
 * Builds a new FdnViewModel on each get call from eight providers, asking each for its value at
 * that moment. The constructor stores the providers in order, and get casts each value to the type
 * FdnViewModel takes in the same position. A provider that yields another type therefore fails
 * with ClassCastException only when get runs, not at construction.
 */
package offers;

import com.dallemex.dallemex.presentation.offers.fdn.FdnViewModel;
import com.dallemex.data.providers.DataProvider;
import com.dallemex.domain.models.usecases.DealUseCase;
import com.dallemex.domain.models.usecases.OffersUseCase;

import factory.BindingFactory;
import inject.ValueProvider;
import injection.InstanceProvider;
import app.di2.SaveReviewUseCase;
import app.di2.SaveFdnOrderUseCase;
import app.di2.GetLastFdnOrderUseCase;
import app.di2.GetIntPreferenceUseCase;
import app.di2.SetIntPreferenceUseCase;
import app.di2.DependencyFactory;

public final class FdnViewModelFactory implements BindingFactory {

    /**
     * Supplies the SetIntPreferenceUseCase, the view model's first argument.
     */
    public final ValueProvider viewModelProvider;
    /**
     * Supplies the GetIntPreferenceUseCase, the second argument.
     */
    public final ValueProvider offersProvider;
    public final ValueProvider dealUseCaseProvider;
    /**
     * Supplies the GetLastFdnOrderUseCase, the fourth argument.
     */
    public final ValueProvider cartProvider;
    public final ValueProvider offersUseCaseProvider;
    public final ValueProvider dataProviderProvider;
    /**
     * Supplies the SaveFdnOrderUseCase, the seventh argument.
     */
    public final ValueProvider currencyProvider;
    /**
     * Supplies the SaveReviewUseCase, the last argument.
     */
    public final ValueProvider localeProvider;

    public FdnViewModelFactory(
            ValueProvider preferencesUseCaseProvider,
            InstanceProvider offersProvider,
            ValueProvider dealUseCaseProvider,
            InstanceProvider cartProvider,
            InstanceProvider offersUseCaseProvider,
            ValueProvider dataProviderProvider,
            DependencyFactory currencyProvider,
            DependencyFactory localeProvider) {

        // The first parameter lands in this field, and get reads it as a SetIntPreferenceUseCase.
        this.viewModelProvider = preferencesUseCaseProvider;
        this.offersProvider = offersProvider;
        this.dealUseCaseProvider = dealUseCaseProvider;
        this.cartProvider = cartProvider;
        this.offersUseCaseProvider = offersUseCaseProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.currencyProvider = currencyProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public final Object get() {
        return new FdnViewModel(
                (SetIntPreferenceUseCase) viewModelProvider.get(),
                (GetIntPreferenceUseCase) offersProvider.get(),
                (DealUseCase) dealUseCaseProvider.get(),
                (GetLastFdnOrderUseCase) cartProvider.get(),
                (OffersUseCase) offersUseCaseProvider.get(),
                (DataProvider) dataProviderProvider.get(),
                (SaveFdnOrderUseCase) currencyProvider.get(),
                (SaveReviewUseCase) localeProvider.get());
    }
}
