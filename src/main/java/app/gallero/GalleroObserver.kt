package app.gallero

import androidx.lifecycle.Observer
import app.core.results.Result2
import app.core.results.Success
import com.dallemex.dallemex.presentation.gallero.GalleroFragment
import java.net.URI

/**
 * Specific observer implementation that handles events from view models.
 */
class GalleroObserver(
    private val fragment: GalleroFragment,
    private val eventType: Int
) : Observer<Any?> {

    /**
     * Handles the observed value: an [eventType] of 0 switches the camera flash,
     * any other type navigates to the scan result once a URI is available.
     *
     * @param data The data passed in the event
     */
    override fun onChanged(data: Any?) {

        // Which cast applies depends on eventType, so each instance must observe a LiveData of
        // matching value type.
        when (eventType) {
            0 -> {
                // A null value passes this cast but throws at flashOn!!, and only while scanning
                // is enabled.
                val flashOn = data as Boolean?
                if (fragment.viewModel.scanEnabled) {
                    //turn on/off flash
                    fragment.binding.galleroCameraView.useFlash(flashOn!!)
                }
            }
            else -> {
                // Null or non-Success results are ignored; a Success whose data is not a URI
                // throws ClassCastException.
                val result = data as Result2<*>?
                when (result) {
                    is Success -> {
                        val uri = result.data as URI?
                        if (uri != null) {
                            fragment.navigator.navigateIfValid(ActionGalleroFragmentToGalleroResultFragment(uri))
                        }
                    }
                }
            }
        }
    }

}
