package com.dallemex.data.services

import app.database.BadgeDao
import app.domain.models.SubmittedReview
import app.domain.models.SubmittedReviewContent
import com.dallemex.domain.models.RecommendToFriend

class ReviewDbService(private val submittedReviewDao: BadgeDao) {

    suspend fun getSubmittedReviewContent(id: String?): SubmittedReviewContent? {
        val entity = submittedReviewDao.getSubmittedReviewContent(id)
        // If no row matches the ID, the result is null rather than an empty content object.
        return entity?.run {
            var recommendToFriend: RecommendToFriend = RecommendToFriend.NO

            // A stored value equal to NO.value maps to NO and one equal to YES.value maps to YES.
            // Any other value, including an unrecognised one, becomes NONE.
            when {
                recommend == recommendToFriend.value -> (Unit)
                else -> {
                    recommendToFriend = RecommendToFriend.YES
                    if (recommend != recommendToFriend.value) {
                        recommendToFriend = RecommendToFriend.NONE
                    }
                }
            }
            SubmittedReviewContent(this.id, rating, title, text, recommendToFriend)
        }
    }

    suspend fun getSubmittedReviews(dealId: String?): List<SubmittedReview> {
        return submittedReviewDao.getSubmittedReviews(dealId)
            .map {
                // Here recommend is copied raw, not mapped to RecommendToFriend as in
                // getSubmittedReviewContent.
                SubmittedReview(
                    it.id,
                    it.dealId,
                    it.retailerId,
                    it.wasSubmitted,
                    it.rating,
                    it.title,
                    it.text,
                    it.recommend
                )
            }
    }
}
