package app.deals.model

/**
 * POJO representing the content of [SubmittedReviewEntity].
 * Contains review contents of all fields except dealId, retailerId and wasSubmitted.
 */
data class SubmittedReviewContentEntity(
    val id: String,
    val rating: Float,
    val title: String,
    val text: String,
    val recommend: String
)
