/*
 * Groups six policy and terms documents as strings, one field each.
 */
package app.domain.models

data class Policy(
        val quidcoTandc: String,
        val dallemexTandc: String,
        val uploadReceiptTips: String,
        val accountHolderAgreement: String,
        val privacyPolicy: String,
        val competitionTermsAndConditions: String
)
