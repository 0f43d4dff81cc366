/*
 * Lists each resource blob the SDK works with, giving the file or directory name it is stored
 * under. It also records whether the entry is a directory of files rather than one file, and
 * whether it is flagged as bundled; both flags default to false.
 */
package io.gallero.sdk.blob

enum class BlobType(val fileName: String, val isDirectory: Boolean = false, val isBundled: Boolean = false) {
    /**
     * Directory entries name a folder of several files, so code that loads them must treat
     * fileName as a folder path.
     */
    OCR_BLOBS(fileName = "tessdata", isDirectory = true),
    /**
     * Only PDF_FONT and MRZ_TRAINEDDATA set isBundled; every other entry keeps the default false.
     */
    PDF_FONT(fileName = "pdf.ttf", isBundled = true),
    BANKS_DATA(fileName = "banks.csv"),
    MRZ_TRAINEDDATA(fileName = "ocrb.traineddata", isBundled = true),
    MRZ_CASCADE(fileName = "mrz.xml"),
    IMAGE_PROCESSOR_MODELS("image_processor_models", isDirectory = true),
    CHECK_DIGIT_RECOGNITION_MODEL("ChequeDigitRecognizerModel.tflite"),
    FILTER_PREDICTION_MODEL("FilterPrediction.tflite"),
    DOC_DETECTOR_MODEL("DocumentDetectorModel.tflite"),
    IDCARD_SCANNER_MODELS("idcard_scanner_models", isDirectory = true),
    GENERIC_TEXT_RECOGNIZER_MODELS("generic_text_recognizer_models", isDirectory = true),
    BARCODE_DETECTION_MODEL("barcode_detector.tflite"),
    BARCODE_BINARIZATION_MODEL("barcode_binarization.tflite"),
    DC_FORM_MODELS("dc_forms_models", isDirectory = true),
    BLUR_ESTIMATOR_MODEL("blur_estimator_model.tflite"),
}
