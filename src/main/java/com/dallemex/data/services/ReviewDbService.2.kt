/*
 * Converts between review domain models and entities read and written through the DAO it is given,
 * for two kinds of rows: submitted reviews looked up by deal and review content looked up by id.
 * Reads map entities to domain objects, and saves map back and pass the result to the insert
 * calls. The two delete methods clear each kind separately. Content stores its recommendation as
 * the raw value of RecommendToFriend, so the read path rebuilds the enum from that value.
 */
package com.dallemex.data.services

import app.database.BadgeDao
import app.deals.model.SubmittedReviewContentEntity
import app.deals.model.SubmittedReviewEntity
import app.domain.models.SubmittedReview
import app.domain.models.SubmittedReviewContent
import com.dallemex.domain.models.RecommendToFriend

class ReviewDbService(private val submittedReviewDao: BadgeDao) {

    suspend fun getSubmittedReviewContent(id: String?): SubmittedReviewContent? {
        val entity = submittedReviewDao.getSubmittedReviewContent(id)
        // A missing row gives null rather than an empty content object.
        return entity?.run {
            // Starts at NO. A stored value equal to NO's keeps it, one equal to YES's switches to
            // YES, and any other value ends as NONE.
            var recommendToFriend: RecommendToFriend = RecommendToFriend.NO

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

    suspend fun saveSubmittedReview(review: SubmittedReview) {
        submittedReviewDao.insertSubmittedReview(
            SubmittedReviewEntity(
                review.id,
                review.dealId,
                review.retailerId,
                review.wasSubmitted,
                review.rating,
                review.title,
                review.text,
                review.recommend
            )
        )
    }

    suspend fun saveSubmittedReviewContent(content: SubmittedReviewContent) {
        // Stores the enum's value, which the read above turns back into NO, YES or NONE.
        submittedReviewDao.insertSubmittedReviewContent(
            SubmittedReviewContentEntity(content.id, content.rating, content.title, content.text, content.recommend.value)
        )
    }

    suspend fun deleteAllSubmittedReviews() {
        submittedReviewDao.deleteAllSubmittedReviews()
    }

    /**
     * Review texts are kept until a review is sent; these are cleared with the user's data.
     */
    suspend fun deleteAllFailedReviews() {
        submittedReviewDao.deleteAllSubmittedReviewContent()
    }
}
