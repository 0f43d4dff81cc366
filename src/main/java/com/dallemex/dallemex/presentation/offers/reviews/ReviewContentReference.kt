/*
 * Copies a stored review's rating, title, text and recommendation into the view model's form
 * fields, and a null content leaves the fields unchanged.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import app.domain.models.SubmittedReviewContent

internal class ReviewContentReference(private val receiver: AddReviewViewModel) : (SubmittedReviewContent?) -> Unit {
    override fun invoke(p1: SubmittedReviewContent?) {
        if (p1 != null) {
            val content = p1
            receiver.rating.value = content.rating
            receiver.title.value = content.title
            receiver.text.value = content.text
            receiver.recommendToFriend.value = content.recommend
        }
    }
}
