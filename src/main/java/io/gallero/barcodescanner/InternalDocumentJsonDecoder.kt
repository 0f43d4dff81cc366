/*
 * Turns the JSON string returned by the native document parser into a typed document object. It
 * reads the "documentFormat" tag first, then decodes the whole string a second time into the class
 * that matches that tag. A null or empty string, a missing tag or an unknown tag all give null.
 */
package io.gallero.barcodescanner

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document
import io.gallero.barcodescanner.model.MedicalCertificate.MedicalCertificateDocument
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.aamva.AAMVADocument
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument
import io.gallero.barcodescanner.model.gs1.Gs1Document
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument

internal object InternalDocumentJsonDecoder {

    internal fun barcodeDocumentFromJson(jsonString: String?): BarCodeFormattedResult? {

        // The empty check runs before Gson, so an empty native reply never reaches the decoder.
        jsonString ?: return null
        if (jsonString.isEmpty()) return null

        val gson = Gson()
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)

        // If the key is absent, the safe call yields null and the method returns null.
        val type: String? = jsonObject["documentFormat"]
            ?.asString

        // Tags match exactly and are case-sensitive, so "swissqr" gives null.
        // "DisabilityCertificate" decodes into MedicalCertificateDocument.
        return type
            ?.let { qrType ->
                when (qrType) {
                    "SwissQR" -> gson.fromJson(jsonString, SwissQRDocument::class.java)
                    "GS1" -> gson.fromJson(jsonString, Gs1Document::class.java)
                    "SEPA" -> gson.fromJson(jsonString, SEPADocument::class.java)
                    "AAMVA" -> gson.fromJson(jsonString, AAMVADocument::class.java)
                    "VCard" -> gson.fromJson(jsonString, VCardDocument::class.java)
                    "BoardingPass" -> gson.fromJson(jsonString, BoardingPassDocument::class.java)
                    "DEMedicalPlan" -> gson.fromJson(jsonString, DEMedicalPlanDocument::class.java)
                    "IDCardPDF417" -> gson.fromJson(jsonString, IDCardPDF417Document::class.java)
                    "DisabilityCertificate" -> gson.fromJson(jsonString, MedicalCertificateDocument::class.java)
                    else -> null
                }
            }
    }

}
