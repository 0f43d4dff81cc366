/*
 * Reads submitted review data straight from the DAO, by review key or by product, without any call
 * wrapper.
 */
package com.dallemex.data.services

class ReviewDbService(private val submittedReviewDao: SubmittedReviewDao) {
    suspend fun getSubmittedReviewContent(review: String) = submittedReviewDao.getSubmittedReviewContent(review)

    suspend fun getSubmittedReviews(product: String) = submittedReviewDao.getSubmittedReviews(product)
}
