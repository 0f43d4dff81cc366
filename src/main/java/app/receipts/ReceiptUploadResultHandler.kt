/*
 * Receives two kinds of activity result for the receipt upload screen, chosen by kind. Kind 0
 * handles the camera result: on RESULT_OK it asks the view model's captured image use case for the
 * photo and hands it to ReceiptUploadViewModelCallback kind 0, which appends it to the photo list.
 * Any other kind handles a permission result; when granted it either opens the in-app scanner
 * destination or creates a cache file and launches the system camera through takePhotoLauncher.
 */
package app.receipts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import io.gallero.sap.SapManager
import io.gallero.sap.Status
import io.gallero.sdk.SdkComponentHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import params.GetRetailersParams
import app.session.AppPreferences

class ReceiptUploadResultHandler(
    @JvmField val fragment: ReceiptUploadFragment,
    @JvmField val kind: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> fragment.run {
                // Any other result code, such as a cancelled capture, leaves the photo list
                // unchanged.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val uploadViewModel = viewModel
                    uploadViewModel.getCapturedImageUseCase(
                        uploadViewModel.viewModelScope,
                        GetRetailersParams,
                        ReceiptUploadViewModelCallback(uploadViewModel, 0),
                    )
                }
            }
            else -> {
                val granted = result as Boolean
                if (granted) {
                    val uploadViewModel = fragment.viewModel
                    // The sdk component must be set before this runs; the non-null assertion
                    // throws otherwise.
                    val sdkComponent = SdkComponentHolder.component!!
                    val licenseStatus = (sdkComponent.sapManagerProvider.get() as SapManager).licenseStatus
                    val status = licenseStatus.status
                    // The in-app scanner is used only with an active license and autosnapping turned off
                    val useScanner = (status == Status.StatusOkay || status == Status.StatusTrial) &&
                        !(uploadViewModel.preferences as AppPreferences).sharedPreferences.getBoolean("AutosnappingEnabled", false)
                    val navigator = fragment.navigator
                    if (useScanner) {
                        val bundle = Bundle()
                        val currentDestination = navigator.navController().currentDestination
                        // A null current destination still navigates; otherwise navigation happens
                        // only when the current destination defines the scanner action, since
                        // NavController.navigate throws for an action the destination does not
                        // know.
                        if (currentDestination == null ||
                            currentDestination.getAction(R.id.action_ReceiptUploadFragment_to_galleroFragment) != null
                        ) {
                            navigator.navController().navigate(R.id.action_ReceiptUploadFragment_to_galleroFragment, bundle)
                        }
                    } else {
                        val imageProvider = navigator.intentImageProvider
                        // A UTC timestamp down to the second forms the name prefix; createTempFile
                        // still adds its own random part, so names stay unique within the same
                        // second.
                        val timestampFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.UK)
                        timestampFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val fileName = "temp_photo" + timestampFormat.format(Date())
                        val context = imageProvider.appContext
                        // The camera app writes the photo into this cache file
                        val file = File.createTempFile(fileName, ".jpeg", context.cacheDir)
                        // The authority must match a FileProvider declared as applicationId plus
                        // .provider, or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(context, imageProvider.applicationId + ".provider", file)
                        imageProvider.compressedFileName = file.name
                        val intent = Intent("android.media.action.IMAGE_CAPTURE")
                        intent.putExtra("output", uri)
                        (navigator.fragment as ReceiptUploadFragment).takePhotoLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
