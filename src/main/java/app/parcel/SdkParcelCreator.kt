package app.parcel

// The scanner SDK's branches of the merged creator in ParcelCreator.kt beside it, split off so that
// they build: ParcelCreator.kt keeps the libraries' own branches as the first commit wrote them and
// stays out of the build (the real libraries bring their own creators).

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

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
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = read(parcel) as T

    private fun read(parcel: Parcel): Any {
        when (kind) {
            4 -> {
                val parcel1 = parcel
                // Plain sequential reads: Kotlin evaluates arguments left to right, so this order
                // must match the writer's exactly. A null string where `as String` is used throws,
                // and valueOf throws IllegalArgumentException on a name it does not know.
                val document =
                    Document(
                        parcel1.readString(),
                        parcel1.readString(),
                        parcel1.readLong(),
                        parcel1.readInt(),
                        parcel1.readLong(),
                        parcel1.readString(),
                        OcrStatus.valueOf(parcel1.readString() as String),
                        if (parcel1.readInt() == 0) null else Language.valueOf(
                            parcel1.readString() as String
                        ),
                        parcel1.readString(),
                        DocumentType.valueOf(parcel1.readString() as String)
                    )
                return document
            }
            5 -> {
                val parcel1 = parcel
                // The embedded Document is read first, then a page count, that many pages, and
                // finally the page size name.
                return DocumentDraft(
                    Document.CREATOR.createFromParcel(parcel),
                    mutableListOf<Page>().apply {
                        // A count of 0 or less yields an empty list.
                        repeat(parcel1.readInt()) {
                            add(Page.CREATOR.createFromParcel(parcel1))
                        }
                    },
                    PDFPageSize.valueOf(parcel1.readString() as String)
                )
            }
            6 -> {
                val parcel1 = parcel
                // The page count and pages come first here, before the string, flag and page size.
                return SnappingDraft(
                    mutableListOf<Page>().apply {
                        repeat(parcel1.readInt()) {
                            add(Page.CREATOR.createFromParcel(parcel1))
                        }
                    },
                    parcel1.readString() as String,
                    parcel1.readInt() != 0,
                    PDFPageSize.valueOf(parcel1.readString() as String)
                )
            }
            7 -> {
                val parcel1 = parcel
                return VinScanResult(
                    parcel1.readString() as String,
                    parcel1.readDouble(),
                    parcel1.readInt() != 0
                )
            }
            9 -> {
                val parcel1 = parcel
                return GenericDocumentRecognitionResult(
                    GenericDocumentRecognitionResult.RecognitionStatus.valueOf(parcel1.readString() as String),
                    parcel1.readParcelable<Bitmap>(GenericDocumentRecognitionResult::class.java.classLoader),
                    parcel1.readParcelable<GenericDocument>(GenericDocumentRecognitionResult::class.java.classLoader)
                )
            }
            21 -> {
                // The order is text, score, word count, word boxes, then flag. The flag is read
                // only after all boxes.
                val text = parcel.readString()
                val doubleValue = parcel.readDouble()
                val count = parcel.readInt()
                // The count also sizes the list. A negative count makes the ArrayList constructor
                // throw before any box is read.
                val list = ArrayList<GenericTextWordBox>(count)
                repeat(count) {
                    list.add(GenericTextWordBox.CREATOR.createFromParcel(parcel))
                }
                val flag = parcel.readInt() != 0
                return GenericTextRecognitionResult(text as String, doubleValue, list, flag)
            }
            22 -> {
                return GenericTextWordBox(
                    parcel.readString() as String,
                    parcel.readDouble(),
                    parcel.readParcelable<Rect>(GenericTextWordBox::class.java.classLoader)
                )
            }
            27 -> {
                val parcel1 = parcel
                return LicensePlateScanResult(
                    parcel1.readString() as String,
                    parcel1.readString() as String,
                    parcel1.readString() as String,
                    parcel1.readDouble(),
                    parcel1.readInt() != 0,
                    parcel1.readParcelable<Bitmap>(LicensePlateScanResult::class.java.classLoader)
                )
            }
            else -> throw IllegalArgumentException("No parcelable type for kind $kind")
        }
    }

    /**
     * Each kind's array element type must match what createFromParcel returns for that kind. The
     * cast is unchecked, so the runtime array keeps its specific type, and storing any other type
     * in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // Kind numbers here must stay in step with createFromParcel.
        return when (kind) {
            4 -> arrayOfNulls<Document>(size)
            5 -> arrayOfNulls<DocumentDraft>(size)
            6 -> arrayOfNulls<SnappingDraft>(size)
            7 -> arrayOfNulls<VinScanResult>(size)
            9 -> arrayOfNulls<GenericDocumentRecognitionResult>(size)
            21 -> arrayOfNulls<GenericTextRecognitionResult>(size)
            22 -> arrayOfNulls<GenericTextWordBox>(size)
            27 -> arrayOfNulls<LicensePlateScanResult>(size)
            else -> throw IllegalArgumentException("No parcelable type for kind $kind")
        } as Array<T?>
    }
}
