/*
 * Ignores its parameter and returns the list of RrpFaq entries from the reviews repository's
 * getRrpFaq.
 */
package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import app.domain.models.RrpFaq
import com.dallemex.domain.models.usecases.base.UseCase

class GetReviewsUseCase(private val reviewsRepository: ReviewsRepository) : UseCase<Any?, List<RrpFaq>>() {
    override suspend fun run(p: Any?) =
        reviewsRepository.getRrpFaq()
}
