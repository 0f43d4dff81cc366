/*
 * Fetches policies and help topics from ContentApi, with each request run through the call helper
 * inherited from ApiService.
 */
package com.dallemex.data.services

import app.api.ContentApi
import com.dallemex.data.services.base.ApiService

class ContentApiService(
    private val contentEndpoint: ContentApi
) : ApiService() {

    suspend fun getPolicies() = call {
        contentEndpoint.getPolicies()
    }

    suspend fun getHelpTopics() = call {
        contentEndpoint.getHelpTopics()
    }

}
