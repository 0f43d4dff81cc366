package di

import app.callbacks2.BacsViewModel
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import javax.inject.Provider

/**
 * The BACS screen's part of the graph: its view model (saving the BACS method on the user
 * repository, with the analytics manager) and the main navigator.
 */
class BacsComponent(private val main: MainComponent) {
    fun inject(fragment: BacsFragment) {
        val component = main.component
        fragment.viewModelFactory = main.viewModelFactory(
            BacsViewModel::class.java to Provider {
                RepositoryFactory(DependencyFactory(component.navigatorProvider, 17), component.cacheProvider, 3).get()
                    as BacsViewModel
            }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
