/*
 * Review content with a float rating and a typed recommend-to-friend value.
 */
package app.domain.models

import com.dallemex.domain.models.RecommendToFriend

data class SubmittedReviewContent(
    val id: String,
    val rating: Float,
    val title: String,
    val text: String,
    val recommend: RecommendToFriend
)
