/*
 * Fetches help topics and policies through the inherited request wrapper and maps the API models
 * into domain objects. Missing text fields become empty strings rather than nulls, while the
 * version numbers are passed through.
 */
package com.dallemex.data.services

import app.api.ContentApi
import app.domain.models.Policy
import com.dallemex.data.api.models.responses.HelpTopicsResponseApiModel
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.HelpTopic
import com.dallemex.domain.models.api.responses.HelpTopicsResponse
import com.dallemex.domain.models.api.responses.PoliciesResponse

class ContentApiService(
    private val contentEndpoint: ContentApi
) : ApiService() {

    suspend fun getHelpTopics(): HelpTopicsResponse {
        val response: HelpTopicsResponseApiModel = request { contentEndpoint.getHelpTopics() }

        // Each topic must carry an id, or requireNotNull throws IllegalArgumentException. Missing
        // ordinal becomes 0 and missing hasChildren becomes false, so a topic with only an id maps
        // to ("", "", 0, false).
        val helpTopics = response.helpTopics.map { model ->
            HelpTopic(
                id = requireNotNull(model.id).toInt(),
                title = model.title ?: "",
                content = model.content ?: "",
                ordinal = model.ordinal ?: 0,
                hasChildren = model.hasChildren ?: false
            )
        }

        val helpVersion = response.helpVersion

        return HelpTopicsResponse(helpTopics, helpVersion)
    }

    suspend fun getPolicies(): PoliciesResponse {
        val response = request { contentEndpoint.getPolicies() }

        // Policy stays null when the response has no content block. Otherwise each absent document
        // becomes "".
        val policy = response.content?.let { model ->
            Policy(
                quidcoTandc = model.quidcoTandc ?: "",
                dallemexTandc = model.dallemexTandc ?: "",
                uploadReceiptTips = model.uploadReceiptTips ?: "",
                accountHolderAgreement = model.accountHolderAgreement ?: "",
                privacyPolicy = model.privacyPolicy ?: "",
                competitionTermsAndConditions = model.competitionTermsAndConditions ?: ""
            )
        }

        val contentVersion = response.contentVersion

        // Both casts throw when their value is null: a response without content, or without a
        // contentVersion, fails here instead of returning a partial result.
        return PoliciesResponse(
            content = policy as Policy,
            contentVersion = contentVersion as Int
        )
    }

}
