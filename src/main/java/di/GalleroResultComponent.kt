package di

import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.gallero.result.GalleroResultFragment

/**
 * The scan result screen's graph. The screen makes its own navigator and takes the receipt upload
 * graph's view model, so there is no field to set.
 */
class GalleroResultComponent(
    private val main: MainComponent,
) {
    fun inject(screen: GalleroResultFragment) {
    }
}
