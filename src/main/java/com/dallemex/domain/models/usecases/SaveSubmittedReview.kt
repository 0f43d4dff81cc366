/*
 * Persists a submitted review through the reviews repository and returns an empty result for
 * callers that only need completion.
 */
package com.dallemex.domain.models.usecases

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase
import app.domain.models.EmptyData
import app.domain.models.SubmittedReview

class SaveSubmittedReview(private val reviewsRepository: ReviewsRepository) : UseCase<SubmittedReview, EmptyData>() {

    /**
     * Delegates to execute, so invoke and direct callers share one code path.
     */
    override suspend fun run(input: SubmittedReview): EmptyData {
        return execute(review = input)
    }

    suspend fun execute(review: SubmittedReview): EmptyData {
        reviewsRepository.saveSubmittedReview(review)

        return EmptyData()
    }
}
