/*
 * Rebuilds objects of many unrelated Parcelable types through one Parcelable.Creator, whose
 * integer kind is fixed at construction and picks the branch. createFromParcel reads fields in the
 * order and widths the matching writer laid them down, so each branch mirrors a writer elsewhere.
 * newArray uses the same kind to allocate a typed array of nulls. Some branches hand the parcel to
 * the target type's own Parcel constructor, others read primitives inline, and three walk a tagged
 * field stream up to an end position. Any kind without its own branch, including 17, is read and
 * sized as GoogleSignInOptions.
 */
package app.parcel2

import android.accounts.Account
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.a_2
import android.support.v4.media.c_2
import android.support.v4.media.session.b_2
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment

import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.images.WebImage
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray

import compat.platform.m_2

import callback.ResultCallback
import callback.ResultCallbackConstants
import callback.ResultCallbackProxy

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeFormattedData
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeMetadataKey
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.process.ImageFilterType

import java.util.ArrayList
import java.util.HashMap

/**
 * kind is the only state and is a val, so one instance serves one target type; a caller must pair
 * it with the kind whose layout was actually written.
 */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * Reading consumes the parcel from its current position onward, and the concrete class
     * returned depends only on kind, so the value is handed back through a cast to T.
     */
    override fun createFromParcel(parcel: Parcel): T? = when (kind) {
        0 -> {
            // The nested Parcelable is resolved with this class's loader, so its class must be
            // visible to that loader; a null written on the other side yields a wrapper holding
            // null.
            val value = parcel.readParcelable<Parcelable>(ParcelCreator::class.java.classLoader)
            // The value is assigned to b on a wrapper created here, before the object leaves this
            // method, so no observer can yet be registered on it.
            val cls: ObservableField<Parcelable> = ObservableParcelable<Parcelable>().apply {
                b = value
            }

            cls as T
        }
        // Kinds 1, 2, 3, 5, 7, 8, 10, 16, 23 and 24 pass the parcel to the type's own Parcel
        // constructor, which does the field reads itself.
        1 -> MotionPhotoMetadata(parcel) as T
        2 -> SmtaMetadataEntry(parcel) as T
        3 -> MediaItem(parcel) as T
        4 -> {
            var mediaDescriptionCompat: MediaDescriptionCompat? = null
            // The compat description is built on top of a framework MediaDescription read first;
            // when that read yields null, the whole branch returns null.
            val frameworkObj: MediaDescription? = android.media.MediaDescription.CREATOR.createFromParcel(parcel)
            if (frameworkObj != null) {
                val mediaId = a_2.g(frameworkObj)
                val title = a_2.i(frameworkObj)
                val subtitle = a_2.h(frameworkObj)
                val description = a_2.c(frameworkObj)
                val icon = a_2.e(frameworkObj)
                val iconUri = a_2.f(frameworkObj)
                // A null extras bundle skips b_2.s and leaves mediaUri null too, so URI recovery
                // then depends on the API-level branch below.
                var extras = a_2.d(frameworkObj)?.let {
                    b_2.s(it)
                }
                // A media URI may travel inside extras under this fixed key, so extras is searched
                // before the framework object.
                var mediaUri = (extras?.run {
                    getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                }) as Uri?

                if (mediaUri != null) {
                    // extras cannot be null here, because mediaUri was found inside it. A size of
                    // 2 means only the two marker keys are present: a bundle with the URI, the
                    // flag and one app key has size 3, so the else path strips the markers and
                    // keeps the app key.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        && extras.size() == 2
                    ) {
                        // The extras bundle has only the media URI and null bundle flag.
                        // Set it to null to avoid keeping a bundle with only these keys.
                        extras = null
                    } else {
                        // Both markers are removed so they do not reach the caller's extras;
                        // removing the flag when it is absent changes nothing.
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }

                // When extras held no URI, API 23 and later take it from c_2 with the framework
                // object, and older releases leave it null.
                mediaUri = mediaUri ?: when {
                    Build.VERSION.SDK_INT >= 23 -> c_2.a(frameworkObj)
                    else -> null
                }

                val `object` = MediaDescriptionCompat(
                    mediaId, title, subtitle, description, icon, iconUri, extras, mediaUri
                )
                mediaDescriptionCompat = `object`
                // i is set after the constructor runs, so the constructor itself never sees
                // frameworkObj.
                mediaDescriptionCompat.i = frameworkObj
            }

            // mediaDescriptionCompat is still null when the framework read returned null, so this
            // kind can yield null.
            mediaDescriptionCompat as T
        }
        5 -> MediaMetadataCompat(parcel) as T
        6 -> {
            // Style must be read before value. An int and a float each take four bytes, so
            // swapping the two reads would not fail; it would misread both.
            val ratingStyle = parcel.readInt()
            val rating = parcel.readFloat()
            RatingCompat(ratingStyle, rating) as T
        }
        7 -> PrivateCommand(parcel) as T
        8 -> SpliceInsertCommand(parcel) as T
        // The command carries no fields, so nothing is read and the parcel position stays where it
        // was.
        9 -> SpliceNullCommand() as T
        10 -> SpliceScheduleCommand(parcel) as T
        // The two longs are read in the order the constructor takes them, so the writer must emit
        // them in that same order.
        11 -> TimeSignalCommand(parcel.readLong(), parcel.readLong()) as T
        12 -> BarcodeFormattedData(parcel.readString(), parcel.readString()) as T
        13 -> {
            // Reads run strictly in writer order: string, byte array, int, counted points, format
            // name, nested parcelable, optional formatted data, then counted metadata pairs.
            val rawBytes = parcel.readString()
            val barcodeRawBytes = parcel.createByteArray()
            val width = parcel.readInt()
            // The point count is read first. A count of 0 gives an empty array, and a negative
            // count makes the Array constructor throw.
            val points = Array<ResultPoint>(parcel.readInt()) {
                ResultPoint.CREATOR.createFromParcel(parcel)
            }
            // The format travels as its enum name. A null string fails the non-null assertion, and
            // an unknown name makes valueOf throw IllegalArgumentException.
            val barcodeFormat = BarcodeFormat.valueOf(parcel.readString()!!)
            val formattedResult =
                (parcel.readParcelable<BarCodeFormattedResult>(BarcodeItem::class.java.classLoader))
            // A presence int comes before the optional data: 0 means null, and any other value
            // means a BarcodeFormattedData follows.
            val formattedData =
                if (parcel.readInt() != 0) BarcodeFormattedData.CREATOR.createFromParcel(parcel) else null
            // IntRange(1, n) runs n times, and a count of zero or less runs none. For n = 2 it
            // reads key, value, key, value, and a repeated key keeps its later value.
            val metadata =
                IntRange(1, parcel.readInt()).associateTo(mutableMapOf<BarcodeMetadataKey, String?>()) {
                    BarcodeMetadataKey.valueOf(parcel.readString()!!) to parcel.readString()
                }
            BarcodeItem(
                rawBytes, barcodeRawBytes, width, points,
                barcodeFormat, formattedResult, formattedData, metadata
            ) as T
        }
        14 -> {
            // The list is length-prefixed and comes before the long, so the long is the last value
            // read for this kind. A negative size makes the ArrayList constructor throw before any
            // item is read.
            val size = parcel.readInt()
            val items = ArrayList<BarcodeItem>(size)
            repeat(size) {
                items.add(BarcodeItem.CREATOR.createFromParcel(parcel))
            }

            BarcodeScanningResult(parcel.readLong(), items) as T
        }
        15 -> ResultPoint(parcel.readFloat(), parcel.readFloat()) as T
        16 -> VorbisComment(parcel) as T
        18 -> {
            // Every default assigned next is overwritten by a parcel read below, so the result
            // depends only on the parcel.
            val params = FlexboxLayout.LayoutParams(0, 0)
            params.a = 1
            params.b = 0.0f
            params.c = 1.0f
            params.d = -1
            params.e = -1.0f
            params.f = -1
            params.g = -1
            params.h = 16777215
            params.i = 16777215
            // The order is a through i, then j as a byte, then the bottom, left, right and top
            // margins, and finally height and width.
            params.a = parcel.readInt()
            params.b = parcel.readFloat()
            params.c = parcel.readFloat()
            params.d = parcel.readInt()
            params.e = parcel.readFloat()
            params.f = parcel.readInt()
            params.g = parcel.readInt()
            params.h = parcel.readInt()
            params.i = parcel.readInt()
            // A byte of 0 gives false; any other byte value gives true.
            params.j = parcel.readByte().toInt() != 0
            params.bottomMargin = parcel.readInt()
            params.leftMargin = parcel.readInt()
            params.rightMargin = parcel.readInt()
            params.topMargin = parcel.readInt()
            params.height = parcel.readInt()
            params.width = parcel.readInt()
            params as T
        }
        // Fields absent from the stream keep these starting values of 0 or null.
        19 -> {
            var height = 0
            var width = 0
            var imageUrl: Uri? = null
            var version = 0
            val validate = m_2.Y(parcel)
            // The loop is bounded by the position m_2.Y returned, so each branch must move
            // dataPosition forward or the loop would not end.
            while (parcel.dataPosition() < validate) {
                val param = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, so a header of 0x00040003
                // selects id 3. The full header int is what gets passed to each m_2 call. Ids 1 to
                // 4 fill version, URL, width and height, and any other id takes the else branch.
                when (param.toChar()) {
                    '\u0001' -> version =
                        m_2.I(parcel, param)
                    '\u0002' -> imageUrl =
                        m_2.j(parcel, param, Uri.CREATOR) as Uri?
                    '\u0003' -> width = m_2.I(parcel, param)
                    '\u0004' -> height = m_2.I(parcel, param)
                    else -> m_2.V(parcel, param)
                }
            }
            // m_2.p gets the same bound after the loop and before the object is built.
            m_2.p(parcel, validate)
            WebImage(version, imageUrl, width, height) as T
        }
        20 -> {
            // A count, then a keys array, then a values array. Reading into preallocated arrays
            // requires the written lengths to equal count, otherwise Parcel throws.
            val count = parcel.readInt()
            val array = ParcelableSparseBooleanArray(count)
            val keys = IntArray(count)
            val values = BooleanArray(count)
            parcel.readIntArray(keys)
            parcel.readBooleanArray(values)
            // Pairs are put index by index, so a key repeated in the parcel ends with its later
            // value: keys [4, 4] with values [true, false] store false.
            repeat(count) {
                i: Int ->
                array.put(keys[i], values[i])
            }
            array as T
        }
        21 -> {
            // The layout is the same as kind 20 but with int values: keys [1, 9] and values [5, 7]
            // map 1 to 5 and 9 to 7.
            val size = parcel.readInt()
            val sparseArray = ParcelableSparseIntArray(size)
            val keys = IntArray(size)
            val values = IntArray(size)
            parcel.readIntArray(keys)
            parcel.readIntArray(values)
            repeat(size) {
                i: Int ->
                sparseArray.put(keys[i], values[i])
            }

            sparseArray as T
        }
        22 -> {
            // Only a binder is read for this kind; a null binder leaves a null callback on the
            // receiver.
            val resultReceiver = ResultReceiver()
            val binder: IBinder? = parcel.readStrongBinder()
            @Suppress("UNUSED_VARIABLE")
            val code = ResultCallbackConstants.CODE
            val resultCallback: ResultCallback? = when {
                binder != null -> {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process, so in-process calls reach it directly; otherwise a proxy is wrapped
                    // around the binder.
                    val resultCallback: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)

                    // The type check also sends a local interface that is not a ResultCallback to
                    // the proxy path.
                    if (resultCallback is ResultCallback) resultCallback else ResultCallbackProxy().apply {
                        remote = binder
                    }
                }
                else -> null
            }

            resultReceiver.a = resultCallback
            resultReceiver as T
        }
        23 -> HlsTrackMetadataEntry(parcel) as T
        24 -> ActivityResult(parcel) as T
        25 -> {
            // The sender is asserted non-null, so a null written for it fails here, while a null
            // fill-in intent passes through to the request.
            val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)
            val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val flagsMask = parcel.readInt()
            val flagsValues = parcel.readInt()
            IntentSenderRequest(intentSender!!, fillInIntent, flagsMask, flagsValues) as T
        }
        26 -> {
            val frameNumber = parcel.readInt()
            // The flash flag is sent as an int: 0 is false and any other value is true.
            val useFlash = parcel.readInt() != 0
            CaptureInfo(frameNumber, useFlash) as T
        }
        27 -> ZoomRange(parcel.readFloat(), parcel.readFloat()) as T
        28 -> {
            // This uses the same tagged stream as kind 19, with ids 1 to 12. Any id never seen
            // keeps these starting values of 0, 0L or null.
            var versionCode = 0
            var id: String? = null
            var tokenId: String? = null
            var email: String? = null
            var displayName: String? = null
            var photoUrl: android.net.Uri? = null
            var idToken: String? = null
            var serverAuthCode: String? = null
            var expirationTime: Long = 0
            var obfuscatedIdentifier: String? = null
            var grantedScopes: List<Scope>? = null
            var givenName: String? = null

            val validate = m_2.Y(parcel)

            while (parcel.dataPosition() < validate) {
                val param = parcel.readInt()

                // Id 8 fills the long expiration time, id 6 the photo URI and id 10 the scope
                // list. The other ids above 1 fill strings.
                when (param.toChar()) {
                    '\u0001' -> versionCode = m_2.I(parcel, param)
                    '\u0002' -> id = m_2.k(parcel, param)
                    '\u0003' -> tokenId = m_2.k(parcel, param)
                    '\u0004' -> email = m_2.k(parcel, param)
                    '\u0005' -> displayName = m_2.k(parcel, param)
                    '\u0006' -> photoUrl = m_2.j(parcel, param, Uri.CREATOR) as Uri?
                    '\u0007' -> idToken = m_2.k(parcel, param)
                    '\b' -> expirationTime = m_2.J(parcel, param)
                    '\t' -> obfuscatedIdentifier = m_2.k(parcel, param)
                    '\n' -> grantedScopes = m_2.m(parcel, param, Scope.CREATOR)
                    '\u000b' -> serverAuthCode = m_2.k(parcel, param)
                    '\u000c' -> givenName = m_2.k(parcel, param)
                    else -> m_2.V(parcel, param)
                }
            }
            m_2.p(parcel, validate)
            // Constructor arguments follow ids 1 to 12 in order, so each field lands in the
            // position matching its id.
            GoogleSignInAccount(versionCode, id, tokenId, email, displayName, photoUrl, idToken, expirationTime,
                obfuscatedIdentifier, grantedScopes, serverAuthCode, givenName) as T
        }
        else -> {
            // Any kind without its own branch, 17 included, parses GoogleSignInOptions from the
            // same tagged stream, with ids 1 to 10.
            var parcelableList: List<GoogleSignInOptionsExtensionParcelable>? = null
            var versionCode = 0
            var scopes: List<Scope>? = null
            var account: Account? = null
            var includeIdToken = false
            var includeServerAuthCode = false
            var forceCodeForRefreshToken = false
            var serverClientId: String? = null
            var hostedDomain: String? = null
            var clientId: String? = null
            val validate = m_2.Y(parcel)

            while (parcel.dataPosition() < validate) {
                val param = parcel.readInt()

                // Ids 4 to 6 fill the three boolean switches; id 9 is a list of extension entries
                // that is re-keyed below.
                when (param.toChar()) {
                    '\u0001' -> versionCode = m_2.I(parcel, param)
                    '\u0002' -> scopes = m_2.m(parcel, param, Scope.CREATOR)
                    '\u0003' -> account = m_2.j(parcel, param, Account.CREATOR) as Account?
                    '\u0004' -> includeIdToken = m_2.G(parcel, param)
                    '\u0005' -> includeServerAuthCode = m_2.G(parcel, param)
                    '\u0006' -> forceCodeForRefreshToken = m_2.G(parcel, param)
                    '\u0007' -> serverClientId = m_2.k(parcel, param)
                    '\b' -> hostedDomain = m_2.k(parcel, param)
                    '\t' -> parcelableList = m_2.m(parcel, param, GoogleSignInOptionsExtensionParcelable.CREATOR)
                    '\n' -> clientId = m_2.k(parcel, param)
                    else -> m_2.V(parcel, param)
                }
            }
            m_2.p(parcel, validate)
            @Suppress("UNUSED_VARIABLE")
            val creator = GoogleSignInOptions.CREATOR
            // Extensions are keyed by their b field, so two entries with the same b leave only the
            // later one. A missing list yields an empty map rather than null.
            val scopeMap = HashMap<Int, GoogleSignInOptionsExtensionParcelable?>()

            if (parcelableList != null) {
                for (googleSignInOptionsExtensionParcelable in parcelableList) {
                    scopeMap[googleSignInOptionsExtensionParcelable.b] = googleSignInOptionsExtensionParcelable
                }
            }
            // Arguments follow ids 1 to 10, with the map standing where the id 9 list was.
            GoogleSignInOptions(versionCode, scopes, account, includeIdToken, includeServerAuthCode, forceCodeForRefreshToken, serverClientId, hostedDomain, scopeMap, clientId) as T
        }
    }

    /**
     * Uses the same kind numbering as createFromParcel, so arrays match the objects that branch
     * returns. Each branch allocates size nulls of the concrete class, and any unlisted kind
     * allocates GoogleSignInOptions.
     */
    override fun newArray(size: Int): Array<T?> = when(kind) {
        // Kind 0 allocates ObservableParcelable, the concrete class built above, rather than
        // ObservableField.
        0 -> arrayOfNulls<ObservableParcelable<*>>(size) as Array<T?>
        1 -> arrayOfNulls<MotionPhotoMetadata>(size) as Array<T?>
        2 -> arrayOfNulls<SmtaMetadataEntry>(size) as Array<T?>
        3 -> arrayOfNulls<MediaItem>(size) as Array<T?>
        4 -> arrayOfNulls<MediaDescriptionCompat>(size) as Array<T?>
        5 -> arrayOfNulls<MediaMetadataCompat>(size) as Array<T?>
        6 -> arrayOfNulls<RatingCompat>(size) as Array<T?>
        7 -> arrayOfNulls<PrivateCommand>(size) as Array<T?>
        8 -> arrayOfNulls<SpliceInsertCommand>(size) as Array<T?>
        9 -> arrayOfNulls<SpliceNullCommand>(size) as Array<T?>
        10 -> arrayOfNulls<SpliceScheduleCommand>(size) as Array<T?>
        11 -> arrayOfNulls<TimeSignalCommand>(size) as Array<T?>
        12 -> arrayOfNulls<BarcodeFormattedData>(size) as Array<T?>
        13 -> arrayOfNulls<BarcodeItem>(size) as Array<T?>
        14 -> arrayOfNulls<BarcodeScanningResult>(size) as Array<T?>
        15 -> arrayOfNulls<ResultPoint>(size) as Array<T?>
        16 -> arrayOfNulls<VorbisComment>(size) as Array<T?>
        18 -> arrayOfNulls<FlexboxLayout.LayoutParams>(size) as Array<T?>
        19 -> arrayOfNulls<WebImage>(size) as Array<T?>
        20 -> arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<T?>
        21 -> arrayOfNulls<ParcelableSparseIntArray>(size) as Array<T?>
        22 -> arrayOfNulls<ResultReceiver>(size) as Array<T?>
        23 -> arrayOfNulls<HlsTrackMetadataEntry>(size) as Array<T?>
        24 -> arrayOfNulls<ActivityResult>(size) as Array<T?>
        25 -> arrayOfNulls<IntentSenderRequest>(size) as Array<T?>
        26 -> arrayOfNulls<CaptureInfo>(size) as Array<T?>
        27 -> arrayOfNulls<ZoomRange>(size) as Array<T?>
        28 -> arrayOfNulls<GoogleSignInAccount>(size) as Array<T?>
        else -> arrayOfNulls<GoogleSignInOptions>(size) as Array<T?>
    }
}
