/*
 * Hands its string parameter to the reviews repository's getSubmittedReviews and returns the list
 * of submitted reviews it gives back.
 */
package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import app.domain.models.SubmittedReview
import com.dallemex.domain.models.usecases.base.UseCase

class GetDealReviewsUseCase(private val reviewsRepository: ReviewsRepository) : UseCase<String, List<SubmittedReview>>() {
    override suspend fun run(p: String) : List<SubmittedReview> =
        reviewsRepository.getSubmittedReviews(p as String)
}
