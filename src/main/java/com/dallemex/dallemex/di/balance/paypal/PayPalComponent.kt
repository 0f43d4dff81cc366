package com.dallemex.dallemex.di.balance.paypal

import androidx.lifecycle.ViewModelProvider
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import app.main.Navigator
import app.paypal.ui.PayPalViewModel
import com.dallemex.dallemex.di.main.MainComponent
import javax.inject.Provider

/**
 * The PayPal screen's part of the graph, which the screen reads itself: its view model (saving the
 * PayPal method on the user repository, with the analytics manager) and the main navigator.
 */
class PayPalComponent(main: MainComponent) {
    val viewModelFactory: ViewModelProvider.Factory = main.viewModelFactory(
        PayPalViewModel::class.java to Provider {
            RepositoryFactory(DependencyFactory(main.component.navigatorProvider, 18), main.component.cacheProvider, 4).get()
                as PayPalViewModel
        }
    )
    val navigator: Navigator = main.navigatorProvider.get()
}
