package com.dallemex.dallemex.di.main

import analytics.AnalyticsManager
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.BottomMenuViewModel
import app.di2.DependencyFactory
import app.di2.GetOffersUseCase
import app.di2.GetReviewsUseCase
import app.di2.GetUserUseCase
import app.di2.SetOffersFlagUseCase
import app.di3.AppComponent
import app.domain.models.Preferences
import app.forms.ServiceFactory
import app.main.Navigator
import com.dallemex.core.views.webView.SpeedTestManger
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferExternalInfoFragment
import com.dallemex.dallemex.presentation.offers.details.moreinfo.OfferMoreInfoDialogFragment
import com.dallemex.data.providers.DefaultOffersStore
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.data.repositories.UserRepository
import com.dallemex.domain.models.usecases.GetSupportedFdns
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import notifications.DefaultNotificationManager
import notifications.NotificationManager2

/**
 * The main activity's part of the graph, built from the program's graph when the activity is
 * created: its navigator, the notification manager and the view models that the activity and
 * its screens share. Screens' components take their shared pieces from here.
 */
class MainComponent(val component: AppComponent, activity: Activity) {
    val navigatorProvider: Provider<Navigator> = InstanceFactory.create(Navigator(activity))
    val notificationManagerProvider: Provider<NotificationManager2> =
        DoubleCheck.provider(Provider { DefaultNotificationManager(component.contextHolder.get() as Preferences) })
    val mainViewModelProvider: Provider<MainViewModel> = Provider {
        val offersStore = component.presenterProvider.get() as DefaultOffersStore
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        MainViewModel(
            offersStore,
            SetOffersFlagUseCase(offersStore),
            GetOffersUseCase(offersStore),
            DependencyFactory(component.pluginProvider, 16).get() as app.di2.SaveUrlQueryParamsUseCase,
            DependencyFactory(component.pluginProvider, 10).get() as app.di2.GetDealDetailsUseCase,
            DependencyFactory(component.pluginProvider, 7).get() as app.di2.GetDealUseCase,
            DependencyFactory(component.sessionProvider, 3).get() as com.dallemex.domain.models.usecases.NotificationOpened,
            GetReviewsUseCase(component.helperProvider.get() as ReviewsRepository),
            component.contextHolder.get() as Preferences,
            component.cacheProvider.get() as AnalyticsManager,
            GetUserUseCase(component.navigatorProvider.get() as UserRepository),
            GetSupportedFdns(component.converterProvider.get() as FdnRepository),
            DependencyFactory(component.clientFactoryProvider, 0).get() as app.di2.SetIntPreferenceUseCase,
            safePreferences,
            notificationManagerProvider.get(),
            SpeedTestManger()
        )
    }

    /** A view model factory that knows MainViewModel and the given screen view models. */
    fun viewModelFactory(vararg screenViewModels: Pair<Class<out ViewModel>, Provider<out ViewModel>>): ViewModelProvider.Factory =
        DependencyFactory(InstanceFactory.create(mapOf(MainViewModel::class.java to mainViewModelProvider, *screenViewModels)), 24).get()
            as ViewModelProvider.Factory

    fun inject(activity: MainActivity) {
        activity.viewModelFactory = viewModelFactory()
        activity.navigator = navigatorProvider.get()
        activity.sessionManager = notificationManagerProvider.get()
    }

    fun inject(fragment: BottomMenuFragment) {
        fragment.viewModelFactory = viewModelFactory(BottomMenuViewModel::class.java to ServiceFactory(component.contextHolder, 21) as Provider<BottomMenuViewModel>)
        fragment.mainNavigator = navigatorProvider.get()
    }

    fun inject(dialog: com.dallemex.dallemex.presentation.notifications.AllowNotificationsDialogFragment) {
        dialog.presenter = notificationManagerProvider.get()
        dialog.navigator = component.contextHolder.get() as Preferences
    }

    fun inject(fragment: OfferExternalInfoFragment) {
        fragment.preferences = component.contextHolder.get() as Preferences
    }

    fun inject(fragment: OfferMoreInfoDialogFragment) {
        fragment.analyticsManager = component.cacheProvider.get() as AnalyticsManager
        fragment.navigator = navigatorProvider.get()
    }
}
