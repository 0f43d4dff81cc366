/*
 * Carries policy and terms texts that Gson reads from JSON; every field is nullable, so an absent
 * key yields null.
 */
package com.dallemex.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each dotted name as one literal flat key, not as a nested general object.
 */
data class PolicyApiModel(
    @SerializedName(value = "general.quidcoTandc")
    val quidcoTandc: String?,

    @SerializedName(value = "general.dallemexTandc")
    val dallemexTandc: String?,

    @SerializedName(value = "general.uploadReceiptTips")
    val uploadReceiptTips: String?,

    @SerializedName(value = "general.accountHolderAgreement")
    val accountHolderAgreement: String?,

    @SerializedName(value = "general.privacyPolicy")
    val privacyPolicy: String?,

    @SerializedName(value = "general.competitionTermsAndConditions")
    val competitionTermsAndConditions: String?
)
