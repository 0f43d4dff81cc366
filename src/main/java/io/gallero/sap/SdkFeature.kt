/*
 * Lists SDK features, each with an integer code that has exactly one bit set, and builds a
 * SparseArray from code to feature for reverse lookup.
 */
package io.gallero.sap

import android.util.SparseArray

enum class SdkFeature(val code: Int) {
    NoSdkFeature(Int.MIN_VALUE),
    PayformDetection(0x1),
    EdgeDetection(0x2),
    EdgeDetectionUI(0x4),
    ImageProcessing(0x8),
    OCR(0x10),
    DataIntelligence(0x20),
    PDFCreation(0x40),
    CloudUpload(0x80),
    CreditCardRecognition(0x100),
    Barcode(0x200),
    W2Detection(0x400),
    Check(0x800),
    InvoiceDetection(0x1000),
    MRZRecognition(0x2000),
    MedicalCertRecognition(0x4000),
    MultipleObjectsDetection(0x8000),
    TextOrientationDetection(0x10000),
    EHICRecognition(0x20000),
    IdCardScanning(0x40000),
    TextLineRecognition(0x100000),
    FeatureLicensePlateScanning(0x200000),
    FeatureDriverLicenseRecognition(0x400000);
    companion object {
        /**
         * Only individual codes are keys, so a combined mask such as 0x3 finds no entry and
         * SparseArray.get returns null; NoSdkFeature is stored under Int.MIN_VALUE.
         */
        internal val code2Type = SparseArray<SdkFeature>().apply {
            for (value in values()) {
                this.put(value.code, value)
            }
        }
    }
}
