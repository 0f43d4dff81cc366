/*
 * Holds a deal review's title, text, integer rating and recommendation score, and can be
 * Java-serialized.
 */
package com.dallemex.domain.models.api.requests

import java.io.Serializable

data class SaveReviewRequest (
    val dealId: String,
    val retailerId: String,
    val text: String,
    val rating: Int,
    val title: String,
    val friendRecommendation: Int) : Serializable
