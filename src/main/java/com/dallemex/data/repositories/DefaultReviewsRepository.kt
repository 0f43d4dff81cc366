package com.dallemex.data.repositories

import app.domain.models.SubmittedReview
import app.domain.models.SubmittedReviewContent
import com.dallemex.data.services.ReviewDbService
import com.dallemex.data.services.ReviewsApiService
import com.dallemex.domain.models.api.requests.SaveLogRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

/**
 * Retailers, FAQ and logs go to reviewsService. Submitted reviews and their content are read
 * from and written only to reviewCacheService, not sent through the API.
 */
class ReviewsRepository(
    private val reviewsService: ReviewsApiService,
    private val dispatcher: Dispatcher,
    private val reviewCacheService: ReviewDbService
) {

    suspend fun getSubmittedReviews(year: String) = withContext(dispatcher.io) {
        reviewCacheService.getSubmittedReviews(year)
    }

    suspend fun getSubmittedReviewContent(reviewId: String) = withContext(dispatcher.io) {
        reviewCacheService.getSubmittedReviewContent(reviewId)
    }

    suspend fun getSupportedRetailers() = withContext(dispatcher.io) {
        reviewsService.getSupportedRetailers()
    }

    suspend fun saveLog(request: SaveLogRequest) = withContext(dispatcher.io) {
        reviewsService.saveLog(request)
    }

    suspend fun getRrpFaq() = withContext(dispatcher.io) {
        reviewsService.getRrpFaq()
    }

    /**
     * Unlike the getters, these two return Unit, so the cache write's result is discarded.
     */
    suspend fun saveSubmittedReview(review: SubmittedReview) {
        // Room writes on its own serial dispatcher in call order, so a review saved unsubmitted and
        // then submitted in one turn stays submitted; going through the IO pool first let the two
        // writes swap.
        reviewCacheService.saveSubmittedReview(review)
    }


    suspend fun saveSubmittedReviewContent(reviewContent: SubmittedReviewContent) {
        withContext(dispatcher.io) {
            reviewCacheService.saveSubmittedReviewContent(reviewContent)
        }
    }
}
