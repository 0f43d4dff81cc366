package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetDealReviewsUseCase(private val reviewsRepository: ReviewsRepository) : UseCase() {
    /**
     * p must be a String, and it is passed to getSubmittedReviews.
     */
    override suspend fun run(p: Any) : Any =
        reviewsRepository.getSubmittedReviews(p as String)
}
