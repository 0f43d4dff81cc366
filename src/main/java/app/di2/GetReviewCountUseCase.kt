package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase

class GetReviewCountUseCase(private val reviewsRepository: ReviewsRepository) : UseCase() {
    /**
     * p must be a String, and it is passed to getSubmittedReviewContent.
     */
    override suspend fun run(p: Any) : Any =
        reviewsRepository.getSubmittedReviewContent(p as String)
}
