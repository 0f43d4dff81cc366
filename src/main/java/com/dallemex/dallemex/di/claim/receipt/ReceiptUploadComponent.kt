package com.dallemex.dallemex.di.claim.receipt

import androidx.fragment.app.Fragment
import app.di3.AppComponent
import app.receipts.ReceiptUploadNavigator
import com.dallemex.core.utils.images.IntentImageProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import component.CoreComponent

/**
 * The receipt upload screen's graph: the upload graph's view model and navigator, and the
 * screen's own navigator to the camera, whose image provider names the photo file.
 */
class ReceiptUploadComponent(
    private val main: MainComponent,
    private val appComponent: AppComponent,
    private val fragment: Fragment,
) {
    fun inject(screen: ReceiptUploadFragment) {
        val core = CoreComponent(main, appComponent)
        screen.viewModelFactory = core.viewModelFactoryProvider.get()
        screen.mainNavigator = core.mainNavigatorProvider.get()
        screen.navigator = ReceiptUploadNavigator(fragment, appComponent.tokenProvider.get() as IntentImageProvider)
    }
}
