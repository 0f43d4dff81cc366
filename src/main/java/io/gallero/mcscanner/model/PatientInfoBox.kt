package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The patient information box of a medical certificate: each recognized field by name, and
 * whether the box was found at all.
 */
@Parcelize
data class PatientInfoBox(
    val fields: LinkedHashMap<String, String>,
    val hasContents: Boolean
) : Parcelable
