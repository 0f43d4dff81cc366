package bindings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The screens' view model factory: each view model comes from the provider the graph binds to its
 * class.
 */
class MapBackedFactory(private val providers: Map<*, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (providers[modelClass] as Provider<*>).get() as T
}
