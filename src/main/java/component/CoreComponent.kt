package component

import androidx.lifecycle.ViewModelProvider
import app.di2.ClearCacheUseCase
import app.di2.DependencyFactory
import app.di2.GetClaimUseCase
import app.di3.AppComponent
import app.forms.ServiceFactory
import app.main.Navigator
import app.session.RepositoryFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel
import javax.inject.Provider
import repositories.ClaimRepository

/**
 * The receipt upload graph (nav_graph_receipt_upload): ReceiptUploadViewModel, built by the
 * program's graph, and the main navigator.
 */
class CoreComponent(main: MainComponent, appComponent: AppComponent) {
    val mainNavigatorProvider: Provider<Navigator> = main.navigatorProvider

    val receiptUploadViewModelProvider: Provider<ReceiptUploadViewModel> = Provider {
        RepositoryFactory(
            Provider { ClearCacheUseCase(appComponent.resolverProvider.get() as ClaimRepository) },
            DependencyFactory(appComponent.validatorProvider, 21),
            DependencyFactory(appComponent.validatorProvider, 22),
            appComponent.tokenProvider,
            Provider { GetClaimUseCase(appComponent.resolverProvider.get() as ClaimRepository) },
            appComponent.contextHolder,
            ServiceFactory(appComponent.contextProvider, 20),
            1
        ).get() as ReceiptUploadViewModel
    }

    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = Provider {
        main.viewModelFactory(ReceiptUploadViewModel::class.java to receiptUploadViewModelProvider)
    }
}
