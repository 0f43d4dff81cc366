package com.dallemex.dallemex.presentation

import account.Session
import android.app.Application
import app.di3.AppComponent
import app.di3.AppState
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
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.presentation.main.MainActivity

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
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
    override fun provideOfferReviewComponent() = OfferReviewComponent(mainComponent)
    override fun provideAddIxroTiaBottomSheetComponent() = AddIxroTiaBottomSheetComponent(mainComponent)
    override fun provideAddReviewComponent() = AddReviewComponent(mainComponent)
    override fun provideFDNOrdersComponent() = FDNOrdersComponent(mainComponent)
    override fun getFdnCredentialsComponent() = FdnCredentialsComponent(mainComponent)
    override fun provideNormeNoComponent() = NormeNoComponent(mainComponent)
    override fun provideReviewsSettingsComponent() = ReviewsSettingsComponent(mainComponent)
    override fun provideAmazonCredentialsComponent() = AmazonCredentialsComponent(mainComponent)
    override fun provideAmazonScrappingComponent() = AmazonScrappingComponent(mainComponent)
}
