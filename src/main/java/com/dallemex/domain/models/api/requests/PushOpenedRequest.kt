/*
 * Request reporting an opened push, where both the campaign and history ids may be null.
 */
package com.dallemex.domain.models.api.requests

data class PushOpenedRequest(
    val pushCampaignId: String?,
    val pushHistoryId: String?,
)
