package com.dallemex.dallemex.di.offers.reviews

import app.di2.ExecuteWebdriverCommandUseCase
import app.di2.FilterRetailersUseCase
import app.di2.GetDealReviewsUseCase
import app.di2.GetIntPreferenceUseCase
import app.di2.GetReviewCountUseCase
import app.di2.SaveReviewUseCase
import app.di2.SetIntPreferenceUseCase
import app.domain.models.Preferences
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.dallemex.webdriver.WebDriver_Factory
import com.dallemex.dallemex.webdriver.cache.HeaderStore_Factory
import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.data.repositories.WebdriverRepository
import com.dallemex.domain.models.usecases.SaveSubmittedReview
import com.dallemex.domain.models.usecases.SaveSubmittedReviewContent
import javax.inject.Provider

interface AddReviewComponentProvider {
    fun provideAddReviewComponent(): AddReviewComponent
}

/** A web driver talking to the command host through the program's webdriver repository. */
fun newWebDriver(main: MainComponent): WebDriver = WebDriver_Factory.create(
    Provider { ExecuteWebdriverCommandUseCase(main.component.loaderProvider.get() as WebdriverRepository) },
    HeaderStore_Factory.create(main.component.contextProvider),
    main.component.contextProvider
).get() as WebDriver

/** The review form's part of the graph: its view model, the script runner and the navigator. */
class AddReviewComponent(private val main: MainComponent) {
    fun inject(fragment: AddReviewFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        val reviews = component.helperProvider.get() as ReviewsRepository
        fragment.viewModelFactory = main.viewModelFactory(
            AddReviewViewModel::class.java to Provider {
                AddReviewViewModel(
                    SetIntPreferenceUseCase(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    FilterRetailersUseCase(component.presenterProvider.get() as DefaultOffersStore),
                    safePreferences,
                    GetReviewCountUseCase(reviews),
                    SaveSubmittedReviewContent(reviews),
                    SaveSubmittedReview(reviews),
                    GetDealReviewsUseCase(reviews),
                    SaveReviewUseCase(reviews),
                    newWebDriver(main),
                    component.contextHolder.get() as Preferences
                )
            }
        )
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
