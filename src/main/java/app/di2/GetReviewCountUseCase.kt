/*
 * Hands its string parameter to the reviews repository's getSubmittedReviewContent and returns
 * that content, which may be null, so callers must check it.
 */
package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import app.domain.models.SubmittedReviewContent
import com.dallemex.domain.models.usecases.base.UseCase

class GetReviewCountUseCase(private val reviewsRepository: ReviewsRepository) : UseCase<String, SubmittedReviewContent?>() {
    override suspend fun run(p: String) : SubmittedReviewContent? =
        reviewsRepository.getSubmittedReviewContent(p as String)
}
