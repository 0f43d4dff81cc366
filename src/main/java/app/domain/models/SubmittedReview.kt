/*
 * One review record whose rating and recommend are integers, plus a submitted flag.
 */
package app.domain.models

data class SubmittedReview(val id: Int,
    val dealId: String,
    val retailerId: String,
    val wasSubmitted: Boolean,
    val rating: Int,
    val title: String,
    val text: String,
    val recommend: Int)
