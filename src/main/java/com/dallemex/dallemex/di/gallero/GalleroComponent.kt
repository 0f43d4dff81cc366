package com.dallemex.dallemex.di.gallero

import accountmenu.GalleroSettings
import accountmenu.ViewModelDependenciesProvider
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import app.forms.ServiceFactory
import app.gallero.GalleroViewModel
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import javax.inject.Provider

/**
 * The scanner camera screen's graph: GalleroViewModel (ViewModelDependenciesProvider kind 1) over
 * the contour frame handler, the app preferences, the crop-and-rotate use case and whether the
 * device has a flash, and the screen's navigator.
 */
class GalleroComponent(private val main: MainComponent) {

    fun inject(screen: GalleroFragment) {
        val component = main.component
        // The SDK's component holder (kind 20), then its contour detector (17) and image
        // processor (19).
        val sdk = ServiceFactory(component.contextProvider, 20)
        val detector = ServiceFactory(sdk, 17)
        val processor = ServiceFactory(sdk, 19)
        val imageProcessor = app.di.factory.ServiceFactory(
            component.contextProvider, detector, processor, component.dataProvider, component.schedulerProvider, 1
        )
        val viewModelProvider = ViewModelDependenciesProvider(
            RepositoryFactory(component.contextProvider, detector, 5),
            component.contextHolder,
            DependencyFactory(imageProcessor, 4),
            ServiceFactory(component.contextProvider, 18),
            1
        )
        screen.viewModelFactory = main.viewModelFactory(
            GalleroViewModel::class.java to Provider { viewModelProvider.get() as GalleroViewModel }
        )
        screen.navigator = GalleroSettings(screen)
    }
}
