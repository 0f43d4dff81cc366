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
import com.dallemex.dallemex.di.auth.AuthBottomSheetComponentProvider
import com.dallemex.dallemex.di.auth.login.LoginComponentProvider
import com.dallemex.dallemex.di.auth.resetpassword.ResetPasswordBottomSheetComponent
import com.dallemex.dallemex.di.auth.resetpassword.ResetPasswordBottomSheetComponentProvider
import com.dallemex.dallemex.di.auth.signup.SignUpComponent
import com.dallemex.dallemex.di.auth.signup.SignUpComponentProvider
import com.dallemex.dallemex.di.offers.reviews.OfferReviewComponent
import com.dallemex.dallemex.di.offers.reviews.OfferReviewComponentProvider
import com.dallemex.dallemex.di.offers.reviews.faq.AddIxroTiaBottomSheetComponent
import com.dallemex.dallemex.di.offers.reviews.faq.AddIxroTiaBottomSheetComponentProvider
import com.dallemex.dallemex.di.offers.reviews.AddReviewComponent
import com.dallemex.dallemex.di.offers.reviews.AddReviewComponentProvider
import com.dallemex.dallemex.di.offers.fdn.FDNOrdersComponent
import com.dallemex.dallemex.di.offers.fdn.FDNOrdersComponentProvider
import com.dallemex.dallemex.di.account.settings.fdn.FdnCredentialsComponent
import com.dallemex.dallemex.di.account.settings.fdn.FdnCredentialsComponentProvider
import com.dallemex.dallemex.di.account.settings.retailer.NormeNoComponent
import com.dallemex.dallemex.di.account.settings.retailer.NormeNoComponentProvider
import com.dallemex.dallemex.di.account.settings.reviews.ReviewsSettingsComponent
import com.dallemex.dallemex.di.account.settings.reviews.ReviewsSettingsComponentProvider
import com.dallemex.dallemex.di.account.settings.amazon.AmazonCredentialsComponent
import com.dallemex.dallemex.di.account.settings.amazon.AmazonCredentialsComponentProvider
import com.dallemex.dallemex.di.account.poc.AmazonScrappingComponent
import com.dallemex.dallemex.di.account.poc.AmazonScrappingComponentProvider
import com.dallemex.dallemex.di.account.settings.fdn.FdnSettingsComponentProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.gallero.GalleroComponent
import com.dallemex.dallemex.di.gallero.GalleroComponentProvider
import di.GalleroResultComponent
import di.GalleroResultComponentProvider
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.di.account.contact.ContactComponent
import com.dallemex.dallemex.di.account.contact.ContactComponentProvider
import com.dallemex.dallemex.di.account.howitworks.HowItWorksComponent
import com.dallemex.dallemex.di.account.howitworks.HowItWorksComponentProvider
import com.dallemex.dallemex.di.account.menu.AccountMenuComponent
import com.dallemex.dallemex.di.account.menu.AccountMenuComponentProvider
import com.dallemex.dallemex.di.account.policies.PoliciesComponent
import com.dallemex.dallemex.di.account.policies.PoliciesComponentProvider
import com.dallemex.dallemex.di.account.policies.policydetails.PolicyDetailsComponent
import com.dallemex.dallemex.di.account.policies.policydetails.PolicyDetailsComponentProvider
import com.dallemex.dallemex.di.account.redeem.RedeemCodeComponent
import com.dallemex.dallemex.di.account.redeem.RedeemCodeComponentProvider
import com.dallemex.dallemex.di.account.settings.SettingsComponent
import com.dallemex.dallemex.di.account.settings.SettingsComponentProvider
import com.dallemex.dallemex.di.account.update.AccountUpdateComponentProvider
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.di.offers.OffersComponent
import com.dallemex.dallemex.di.offers.OffersComponentProvider
import com.dallemex.dallemex.di.offers.OffersFragmentComponent
import com.dallemex.dallemex.di.offers.details.OfferComponent
import com.dallemex.dallemex.di.offers.details.OfferComponentProvider
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.di.balance.BalanceComponent
import com.dallemex.dallemex.di.balance.BalanceComponentProvider
import com.dallemex.dallemex.di.balance.cashoutmethod.CashoutMethodComponent
import com.dallemex.dallemex.di.balance.cashoutmethod.CashoutMethodComponentProvider
import com.dallemex.dallemex.di.balance.history.BalanceHistoryComponent
import com.dallemex.dallemex.di.balance.history.BalanceHistoryComponentProvider
import com.dallemex.dallemex.di.balance.paypal.PayPalComponent
import com.dallemex.dallemex.di.balance.paypal.PayPalComponentProvider
import di.BacsComponent
import di.BacsComponentProvider
import components.ComponentHolder

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
    GalleroComponentProvider,
    GalleroResultComponentProvider,
    BalanceComponentProvider,
    BalanceHistoryComponentProvider,
    CashoutMethodComponentProvider,
    PayPalComponentProvider,
    BacsComponentProvider,
    AuthBottomSheetComponentProvider,
    LoginComponentProvider,
    ResetPasswordBottomSheetComponentProvider,
    SignUpComponentProvider,
    ClaimComponentProvider,
    DealsComponentProvider,
    RemoveDealComponentProvider,
    ScannedDealComponentProvider,
    ScanBarcodeComponentProvider,
    ReceiptUploadComponentProvider,
    ReceiptUploadProgressComponentProvider,
    OfferReviewComponentProvider,
    AddIxroTiaBottomSheetComponentProvider,
    AddReviewComponentProvider,
    FDNOrdersComponentProvider,
    FdnCredentialsComponentProvider,
    NormeNoComponentProvider,
    ReviewsSettingsComponentProvider,
    AmazonCredentialsComponentProvider,
    AmazonScrappingComponentProvider,
    FdnSettingsComponentProvider,
    AccountMenuComponentProvider,
    AccountUpdateComponentProvider,
    RedeemCodeComponentProvider,
    HowItWorksComponentProvider,
    PoliciesComponentProvider,
    PolicyDetailsComponentProvider,
    ContactComponentProvider,
    SettingsComponentProvider,
    OffersComponentProvider,
    OfferComponentProvider,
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
    override fun provideGalleroComponent() = GalleroComponent(mainComponent)
    override fun provideGalleroResultComponent() = GalleroResultComponent(mainComponent)
    override fun provideBalanceComponent() = BalanceComponent(mainComponent)
    override fun provideBalanceHistoryComponent() = BalanceHistoryComponent(mainComponent)
    override fun provideCashoutMethodComponent() = CashoutMethodComponent(mainComponent)
    override fun providePayPalComponent() = PayPalComponent(mainComponent)
    override fun provideBacsComponent() = BacsComponent(mainComponent)
    override val componentHolder = ComponentHolder(this)
    override fun component() = ResetPasswordBottomSheetComponent(mainComponent)
    override fun provideSignUpComponent() = SignUpComponent(mainComponent)
    override fun getDealsComponent() = ClaimComponent(mainComponent, component)
    override fun getRemoveDealComponent() = ClaimComponent(mainComponent, component)
    override fun getScannedDealComponent() = ClaimComponent(mainComponent, component)
    override fun provideScanBarcodeComponent() = ScanBarcodeComponent(mainComponent, component)
    override fun provideReceiptUploadComponent(fragment: Fragment) = ReceiptUploadComponent(mainComponent, component, fragment)
    override fun provideOfferReviewComponent() = OfferReviewComponent(mainComponent)
    override fun provideAddIxroTiaBottomSheetComponent() = AddIxroTiaBottomSheetComponent(mainComponent)
    override fun provideAddReviewComponent() = AddReviewComponent(mainComponent)
    override fun provideFDNOrdersComponent() = FDNOrdersComponent(mainComponent)
    override fun getFdnCredentialsComponent() = FdnCredentialsComponent(mainComponent)
    override fun provideNormeNoComponent() = NormeNoComponent(mainComponent)
    override fun provideReviewsSettingsComponent() = ReviewsSettingsComponent(mainComponent)
    override fun provideAmazonCredentialsComponent() = AmazonCredentialsComponent(mainComponent)
    override fun provideAmazonScrappingComponent() = AmazonScrappingComponent(mainComponent)
    override fun provideAccountMenuComponent(fragment: AccountMenuFragment) = AccountMenuComponent(mainComponent, fragment)
    override fun releaseAccountMenuComponent() = Unit
    override fun provideRedeemCodeComponent() = RedeemCodeComponent(mainComponent)
    override fun provideHowItWorksComponent() = HowItWorksComponent(mainComponent)
    override fun providePoliciesComponent() = PoliciesComponent(mainComponent)
    override fun providePolicyDetailsComponent() = PolicyDetailsComponent(mainComponent)
    override fun provideContactComponent() = ContactComponent(mainComponent)
    override fun provideSettingsComponent(parent: Fragment) = SettingsComponent(mainComponent, parent)
    override fun provideOffersComponent(fragment: OffersFragment) = OffersComponent(mainComponent, fragment)
    override fun createFragmentComponent(fragment: Fragment) = OffersFragmentComponent(mainComponent, fragment)
    override fun provideOfferComponent() = OfferComponent(mainComponent)
}
