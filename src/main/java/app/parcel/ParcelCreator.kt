/*
 * Rebuilds objects from parcels for a fixed set of parcelable types, with the integer kind given
 * to the constructor choosing which type createFromParcel builds and which array type newArray
 * allocates. The kinds that build types from the com.google.android.gms packages read a bounded
 * block through ParcelReader. readHeader gives the block's end offset, and then each field begins
 * with an int whose low 16 bits name the field. Each field is dispatched by that id, ids with no
 * case are handed to skipUnknownField, and the cursor is finally sent to the end. The media and
 * navigation kinds instead pass the parcel to the type's own Parcel constructor.
 * writeServiceRequest is the writing side for kind 2 and emits the same field ids that branch
 * reads.
 */
package app.parcel

import android.accounts.Account
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.navigation.NavBackStackEntryState

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.zzi
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse.Field
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.stats.WakeLockEvent

import compat.platform.ParcelReader
import compat.writer.ParcelWriter

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.DocumentType
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextWordBox
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.vin.VinScanResult

import java.util.ArrayList

// One creator shared by several parcelable types; kind selects the type.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Holds the writer for GetServiceRequest. The kind-2 branch of createFromParcel dispatches on
     * its field ids, so any change to one side has to be mirrored in the other.
     */
    companion object {
        /**
         * Makes the method static on ParcelCreator, so Java callers reach it without going through
         * the companion instance.
         */
        @JvmStatic
        fun writeServiceRequest(request: GetServiceRequest, out: Parcel, flags: Int) {
            // The position returned here is handed to endHeader at the end, so every field write
            // has to happen between these two calls.
            val outPosition = ParcelWriter.beginHeader(out, 20293)
            val versionCode = request.a
            // Fixed-width ints get an explicit header made of the field id and a size of 4 bytes,
            // followed by the raw value. The ParcelWriter helpers used for strings, binders,
            // bundles, arrays and parcelables take the field id themselves.
            ParcelWriter.writeHeader(out, 1, 4)
            out.writeInt(versionCode)
            ParcelWriter.writeHeader(out, 2, 4)
            out.writeInt(request.b)
            ParcelWriter.writeHeader(out, 3, 4)
            out.writeInt(request.c)
            // On the reading side, field 4 becomes the fourth constructor argument, str.
            ParcelWriter.writeString(out, 4, request.d)
            // Field 5 carries request.e as a binder, and kind 2 reads it back with readBinder.
            ParcelWriter.writeBinder(out, 5, request.e)
            // Fields 6, 10 and 11 are typed arrays written with the caller's flags. The ids jump
            // from 8 to 10, and the reader uses the same numbering, so it has no case for id 9.
            ParcelWriter.writeTypedArray(out, 6, request.f, flags)
            val bundle = request.g
            ParcelWriter.writeBundle(out, 7, bundle)
            // Kind 2 reads the parcelable in field 8 back with the Account creator.
            ParcelWriter.writeParcelable(out, 8, request.h, flags)
            ParcelWriter.writeTypedArray(out, 10, request.i, flags)
            ParcelWriter.writeTypedArray(out, 11, request.j, flags)
            ParcelWriter.writeHeader(out, 12, 4)
            // Booleans go out as a 4-byte int, 1 for true and 0 for false. Kind 2 reads ids 12 and
            // 14 with readBoolean into firstFlag and secondFlag.
            out.writeInt(if (request.k) 1 else 0)
            ParcelWriter.writeHeader(out, 13, 4)
            out.writeInt(request.l)
            ParcelWriter.writeHeader(out, 14, 4)
            out.writeInt(if (request.m) 1 else 0)
            ParcelWriter.writeString(out, 15, request.n)
            // The reader's loop stops at the end offset that readHeader returns, so this call has
            // to run after the last field is written.
            ParcelWriter.endHeader(out, outPosition)
        }
    }

    /**
     * Chooses a decoding branch by kind and returns the built object. In the header-based
     * branches, a field that never appears keeps its default of 0, 0L, false, 0.0f or null. A
     * field id seen twice keeps its last occurrence, because each case simply assigns.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                val parcel1 = parcel
                // readHeader consumes the block's header and returns the offset where the block
                // ends. Fields are read only while the cursor is before that offset.
                val end = ParcelReader.readHeader(parcel1)
                var bundle: Bundle? = null
                var typedArray: Array<Feature>? = null
                var parcelable: ConnectionTelemetryConfiguration? = null
                var intValue = 0
                // The condition is checked before every header read. If end equals the position
                // right after readHeader, no field is read and the object is built from defaults
                // alone.
                while (parcel1.dataPosition() < end) {
                    val header = parcel1.readInt()
                    // Int.toChar keeps the low 16 bits, so the field id is the header's low half.
                    // For example, a header of 0x00080003 dispatches as id 3. The full header is
                    // still passed to ParcelReader for the read itself.
                    when (header.toChar()) {
                        '\u0001' -> {
                            bundle = ParcelReader.readBundle(parcel1, header)
                        }
                        '\u0002' -> {
                            typedArray = ParcelReader.readTypedArray(parcel1, header, Feature.CREATOR)
                        }
                        '\u0003' -> {
                            intValue = ParcelReader.readInt(parcel1, header)
                        }
                        '\u0004' -> {
                            parcelable = ParcelReader.readParcelable(parcel1, header, ConnectionTelemetryConfiguration.CREATOR)
                        }
                        else -> {
                            // Ids without a case go to skipUnknownField along with the full
                            // header, so the loop can move on to the next field instead of
                            // stopping.
                            ParcelReader.skipUnknownField(parcel1, header)
                        }
                    }
                }
                // Runs once the loop exits with the end offset from readHeader, so whatever
                // follows this block is read from the place that header described.
                ParcelReader.skipToEnd(parcel1, end)
                // Unlike the other branches, this result is filled by assigning its properties
                // after construction rather than through constructor arguments.
                val result = zzi()
                result.a = bundle
                result.b = typedArray
                result.c = intValue
                result.d = parcelable
                return result
            }
            1 -> {
                val end = ParcelReader.readHeader(parcel)
                var rootTelemetryConfiguration: RootTelemetryConfiguration? = null
                var firstFlag = false
                var secondFlag = false
                var firstInts: IntArray? = null
                var intValue = 0
                var secondInts: IntArray? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            // Nested parcelable fields are decoded by the given CREATOR, so the
                            // layout inside the nested value is decided by that class, not here.
                            rootTelemetryConfiguration = ParcelReader.readParcelable(
                                parcel,
                                header,
                                RootTelemetryConfiguration.CREATOR
                            )
                        }
                        '\u0002' -> {
                            firstFlag = ParcelReader.readBoolean(parcel, header)
                        }
                        '\u0003' -> {
                            secondFlag = ParcelReader.readBoolean(parcel, header)
                        }
                        '\u0004' -> {
                            firstInts = ParcelReader.readIntArray(parcel, header)
                        }
                        '\u0005' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0006' -> {
                            secondInts = ParcelReader.readIntArray(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // Ids 1 to 6 map to the six constructor arguments in order. A missing field leaves
                // its argument at null, false or 0.
                return ConnectionTelemetryConfiguration(
                    rootTelemetryConfiguration,
                    firstFlag,
                    secondFlag,
                    firstInts,
                    intValue,
                    secondInts
                )
            }
            // Reads the block that writeServiceRequest writes. The arguments are passed in id
            // order, 1 to 8 and then 10 to 15.
            2 -> {
                val end = ParcelReader.readHeader(parcel)
                var str: String? = null
                var scArray: Array<Scope>? = null
                var bundle: Bundle? = null
                var account: Account? = null
                var feature: Array<Feature>? = null
                var feature2: Array<Feature>? = null
                var secondFlag = false
                var firstFlag = false
                var lastString: String? = null
                var iBinder: IBinder? = null
                var fourthInt = 0
                var thirdInt = 0
                var secondInt = 0
                var firstInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            firstInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            secondInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0003' -> {
                            thirdInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0004' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        '\u0005' -> {
                            iBinder = ParcelReader.readBinder(parcel, header)
                        }
                        '\u0006' -> {
                            // Id 6 is decoded with the Scope creator, matching the typed array
                            // written from request.f.
                            scArray = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR)
                        }
                        '\u0007' -> {
                            bundle = ParcelReader.readBundle(parcel, header)
                        }
                        '\u0008' -> {
                            account = ParcelReader.readParcelable(parcel, header, Account.CREATOR)
                        }
                        '\u000A' -> {
                            feature = ParcelReader.readTypedArray(
                                parcel,
                                header,
                                Feature.CREATOR
                            )
                        }
                        '\u000B' -> {
                            feature2 = ParcelReader.readTypedArray(
                                parcel,
                                header,
                                Feature.CREATOR
                            )
                        }
                        '\u000C' -> {
                            // Id 12 becomes firstFlag and id 14 becomes secondFlag, matching the
                            // writer's k and m. The declaration order of the two locals above does
                            // not matter.
                            firstFlag = ParcelReader.readBoolean(parcel, header)
                        }
                        '\u000D' -> {
                            fourthInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u000E' -> {
                            secondFlag = ParcelReader.readBoolean(parcel, header)
                        }
                        '\u000F' -> {
                            lastString = ParcelReader.readString(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                return GetServiceRequest(
                    firstInt,
                    secondInt,
                    thirdInt,
                    str,
                    iBinder,
                    scArray,
                    bundle,
                    account,
                    feature,
                    feature2,
                    firstFlag,
                    fourthInt,
                    secondFlag,
                    lastString
                )
            }
            // Kinds 3, 10, 11, 12, 23, 25, 26 and 28 have no header loop here. The parcel goes
            // straight to the type's Parcel constructor, which reads from the current position.
            3 -> {
                return NavBackStackEntryState(parcel)
            }
            8 -> {
                val end = ParcelReader.readHeader(parcel)
                var str: String? = null
                var firstInt = 0
                var secondInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            firstInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        '\u0003' -> {
                            secondInt = ParcelReader.readInt(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The wire order is int, string, int, but the constructor receives id 1, then id
                // 3, then the string from id 2.
                return FavaDiagnosticsEntity(firstInt, secondInt, str)
            }
            10 -> {
                return DrmInitData(parcel)
            }
            11 -> {
                return Metadata(parcel)
            }
            12 -> {
                return StreamKey(parcel)
            }
            13 -> {
                val end = ParcelReader.readHeader(parcel)
                var stringToIntConverter: StringToIntConverter? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            stringToIntConverter = ParcelReader.readParcelable(
                                parcel,
                                header,
                                StringToIntConverter.CREATOR
                            )
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The arguments follow id order: the int from id 1, then the converter from id 2.
                return zaa(intValue, stringToIntConverter)
            }
            14 -> {
                val end = ParcelReader.readHeader(parcel)
                var intValue = 0
                var arrayList: ArrayList<zac>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            // readTypedArrayList returns a list built with the creator. The cast
                            // narrows it to ArrayList<zac>, and a null result passes through
                            // because the target type is nullable.
                            arrayList =
                                ParcelReader.readTypedArrayList(parcel, header, zac.CREATOR) as ArrayList<zac>?
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                return StringToIntConverter(intValue, arrayList)
            }
            15 -> {
                val end = ParcelReader.readHeader(parcel)
                var firstInt = 0
                var str: String? = null
                var secondInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            firstInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        '\u0003' -> {
                            secondInt = ParcelReader.readInt(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // As in kind 8, the string from id 2 is passed last, after the ints from ids 1 and
                // 3.
                return zac(firstInt, secondInt, str)
            }
            16 -> {
                // There is no header here, and the string is read into a local first so it is
                // consumed before the int. The constructor takes the int first, so moving
                // readString into the argument list would reverse the read order.
                val text = parcel.readString() as String
                return AppInfoTable(parcel.readInt(), text)
            }
            17 -> {
                val end = ParcelReader.readHeader(parcel)
                var intValue = 0
                var str: String? = null
                var field: Field<*, *>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        '\u0003' -> {
                            field = ParcelReader.readParcelable(
                                parcel,
                                header,
                                Field.CREATOR
                            ) as Field<*, *>
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The three values are passed in id order: int, string, then the nested field.
                return zam(intValue, str, field)
            }
            18 -> {
                val end = ParcelReader.readHeader(parcel)
                var str: String? = null
                var arrayList: ArrayList<zal>? = null
                var intValue = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            arrayList =
                                ParcelReader.readTypedArrayList(parcel, header, zal.CREATOR) as ArrayList<zal>?
                        }
                        '\u0003' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The wire order is int, list, string, but the string from id 3 is passed before
                // the list from id 2.
                return zan(intValue, str, arrayList)
            }
            19 -> {
                val end = ParcelReader.readHeader(parcel)
                var intValue = 0
                var str: String? = null
                var arrayList: ArrayList<zam>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            str = ParcelReader.readString(parcel, header)
                        }
                        '\u0003' -> {
                            arrayList =
                                ParcelReader.readTypedArrayList(parcel, header, zam.CREATOR) as ArrayList<zam>?
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // Here the string is id 2 and the list is id 3, the reverse of kind 18, and the
                // arguments follow id order.
                return zal(intValue, str, arrayList)
            }
            20 -> {
                val end = ParcelReader.readHeader(parcel)
                var intValue = 0
                var zanVar: zan? = null
                var parcel1: Parcel? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            // Copies the embedded bytes into a separate parcel
                            val size = ParcelReader.readSize(parcel, header)
                            // The copy starts right after the field's size word and covers exactly
                            // size bytes. For example, a position of 40 and a size of 24 copy
                            // bytes 40 to 63.
                            val position = parcel.dataPosition()
                            // A size of 0 gives null, copies nothing and leaves the cursor where
                            // it is.
                            parcel1 = if (size == 0) null else {
                                // The copy comes from Parcel.obtain and is not recycled in this
                                // method. It is handed on to SafeParcelResponse as its data.
                                val copy = Parcel.obtain()
                                copy.appendFrom(parcel, position, size)
                                // The source cursor is moved past the copied region explicitly, to
                                // 64 in the example above, so the next header is read where the
                                // following field begins.
                                parcel.setDataPosition(position + size)
                                copy
                            }
                        }
                        '\u0003' -> {
                            zanVar = ParcelReader.readParcelable(parcel, header, zan.CREATOR)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The response gets the int from id 1, the raw copy from id 2 and the nested value
                // from id 3.
                return SafeParcelResponse(intValue, parcel1 as Parcel?, zanVar)
            }
            23 -> {
                return EventMessage(parcel)
            }
            24 -> {
                // Ids 3, 7 and 9 have no case and go to skipUnknownField. The fifteen handled ids
                // fill the fifteen constructor arguments.
                val end = ParcelReader.readHeader(parcel)
                var firstLong = 0L
                var secondLong = 0L
                var thirdLong = 0L
                var firstString: String? = null
                var stringList: ArrayList<String>? = null
                var thirdString: String? = null
                var secondString: String? = null
                var fourthString: String? = null
                var fifthString: String? = null
                var firstInt = 0
                var thirdInt = 0
                var secondInt = 0
                var fourthInt = 0
                var floatValue = 0.0f
                var flag = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            firstInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0002' -> {
                            firstLong = ParcelReader.readLong(parcel, header)
                        }
                        '\u0004' -> {
                            firstString = ParcelReader.readString(parcel, header)
                        }
                        '\u0005' -> {
                            secondInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u0006' -> {
                            // Follows the same pattern as kind 20. A size of 0 means null and
                            // nothing is read.
                            val size = ParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                stringList = null
                            } else {
                                stringList = parcel.createStringArrayList()
                                // The cursor is pinned to position plus size, so the next header
                                // is read at the field's end whatever createStringArrayList
                                // consumed.
                                parcel.setDataPosition(position + size)
                            }
                        }
                        '\u0008' -> {
                            secondLong = ParcelReader.readLong(parcel, header)
                        }
                        '\u000A' -> {
                            secondString = ParcelReader.readString(parcel, header)
                        }
                        '\u000B' -> {
                            thirdInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u000C' -> {
                            thirdString = ParcelReader.readString(parcel, header)
                        }
                        '\u000D' -> {
                            fourthString = ParcelReader.readString(parcel, header)
                        }
                        '\u000E' -> {
                            fourthInt = ParcelReader.readInt(parcel, header)
                        }
                        '\u000F' -> {
                            // There is no float helper, so the size is checked against 4 bytes
                            // before readFloat takes the raw value.
                            ParcelReader.checkSize(parcel, header, 4)
                            floatValue = parcel.readFloat()
                        }
                        '\u0010' -> {
                            thirdLong = ParcelReader.readLong(parcel, header)
                        }
                        '\u0011' -> {
                            fifthString = ParcelReader.readString(parcel, header)
                        }
                        '\u0012' -> {
                            flag = ParcelReader.readBoolean(parcel, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.skipToEnd(parcel, end)
                // The argument order follows neither the ids nor the local names. The third
                // argument is thirdInt from id 11, the seventh is thirdString from id 12, and
                // secondString from id 10 comes after fourthInt from id 14.
                return WakeLockEvent(
                    firstInt,
                    firstLong,
                    thirdInt,
                    firstString,
                    secondInt,
                    stringList,
                    thirdString,
                    secondLong,
                    fourthInt,
                    secondString,
                    fourthString,
                    floatValue,
                    thirdLong,
                    fifthString,
                    flag
                )
            }
            25 -> {
                return PictureFrame(parcel)
            }
            26 -> {
                return VorbisComment(parcel)
            }
            28 -> {
                return MdtaMetadataEntry(parcel)
            }
            else -> {
                // Every kind without its own case is read as Mp4LocationData. That covers 4 to 7,
                // 9, 21, 22, 27, anything above 28 and any negative value.
                return Mp4LocationData(parcel)
            }
        }
    }

    /**
     * Allocates a null-filled array whose runtime element class matches what createFromParcel
     * builds for the same kind, then returns it as Array<Any?>. Storing an object of another class
     * in it would throw ArrayStoreException, so the kind lists in both methods must stay in step.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            // For example, kind 20 gives an array of SafeParcelResponse of the requested size,
            // with every slot null.
            0 -> arrayOfNulls<zzi>(size)
            1 -> arrayOfNulls<ConnectionTelemetryConfiguration>(size)
            2 -> arrayOfNulls<GetServiceRequest>(size)
            3 -> arrayOfNulls<NavBackStackEntryState>(size)
            8 -> arrayOfNulls<FavaDiagnosticsEntity>(size)
            10 -> arrayOfNulls<DrmInitData>(size)
            11 -> arrayOfNulls<Metadata>(size)
            12 -> arrayOfNulls<StreamKey>(size)
            13 -> arrayOfNulls<zaa>(size)
            14 -> arrayOfNulls<StringToIntConverter>(size)
            15 -> arrayOfNulls<zac>(size)
            16 -> arrayOfNulls<AppInfoTable>(size)
            17 -> arrayOfNulls<zam>(size)
            18 -> arrayOfNulls<zan>(size)
            19 -> arrayOfNulls<zal>(size)
            20 -> arrayOfNulls<SafeParcelResponse>(size)
            23 -> arrayOfNulls<EventMessage>(size)
            24 -> arrayOfNulls<WakeLockEvent>(size)
            25 -> arrayOfNulls<PictureFrame>(size)
            26 -> arrayOfNulls<VorbisComment>(size)
            28 -> arrayOfNulls<MdtaMetadataEntry>(size)
            else -> arrayOfNulls<Mp4LocationData>(size)
        } as Array<Any?>
    }
}
