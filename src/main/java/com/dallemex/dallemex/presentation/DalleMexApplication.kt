package com.dallemex.dallemex.presentation

import account.Session
import android.app.Application
import androidx.fragment.app.Fragment
import com.dallemex.dallemex.di.claim.ClaimComponent
import com.dallemex.dallemex.di.claim.ClaimComponentProvider
import com.dallemex.dallemex.di.claim.DealsComponentProvider
import com.dallemex.dallemex.di.claim.RemoveDealComponentProvider
import com.dallemex.dallemex.di.claim.ScannedDealComponentProvider
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadComponent
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadComponentProvider
import com.dallemex.dallemex.di.claim.receipt.ReceiptUploadProgressComponentProvider
import com.dallemex.dallemex.di.claim.scanbarcode.ScanBarcodeComponent
import com.dallemex.dallemex.di.claim.scanbarcode.ScanBarcodeComponentProvider
import app.di3.AppComponent
import app.di3.AppState
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.presentation.main.MainActivity

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
    ClaimComponentProvider,
    DealsComponentProvider,
    RemoveDealComponentProvider,
    ScannedDealComponentProvider,
    ScanBarcodeComponentProvider,
    ReceiptUploadComponentProvider,
    ReceiptUploadProgressComponentProvider,
    MainComponentProvider {

    override val component: AppComponent by lazy { AppComponent(this).also { AppState.appComponent = it } }

    private var main: MainComponent? = null

    override val mainComponent: MainComponent
        get() = provideMainComponent()

    override fun onCreate() {
        super.onCreate()
        component
    }

    override fun provideMainComponent(activity: MainActivity): MainComponent =
        MainComponent(component, activity).also {
            main = it
            AppState.session = Session(component, it)
        }

    override fun provideMainComponent(): MainComponent = main ?: throw IllegalStateException("no main activity")

    override fun releaseMainComponent() {
        main = null
        AppState.session = null
    }

    // Screen components, one a line.
    override fun getDealsComponent() = ClaimComponent(mainComponent, component)
    override fun getRemoveDealComponent() = ClaimComponent(mainComponent, component)
    override fun getScannedDealComponent() = ClaimComponent(mainComponent, component)
    override fun provideScanBarcodeComponent() = ScanBarcodeComponent(mainComponent, component)
    override fun provideReceiptUploadComponent(fragment: Fragment) = ReceiptUploadComponent(mainComponent, component, fragment)
}
