package scanbarcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The barcode scanner's state: whether the torch is on. The screen's flash button flips it and the
 * screen switches the camera's torch to follow it.
 */
class ScanBarcodeViewModel : ViewModel() {
    val torchEnabled = MutableLiveData(false)
}
