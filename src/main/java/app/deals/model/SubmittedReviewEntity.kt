package app.deals.model

/**
 * Entity representing a submitted review
 */
data class SubmittedReviewEntity(
    val id: Int,
    val dealId: String,
    val retailerId: String,
    val wasSubmitted: Boolean,
    val rating: Int,
    val title: String,
    val text: String,
    val recommend: Int
)
