/*
 * Saves a SaveLogRequest through the reviews repository's saveLog; run and the public saveLog take
 * the same path, so callers may use either.
 */
package app.di2

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.api.requests.SaveLogRequest
import com.dallemex.domain.models.usecases.base.UseCase

class SaveReviewUseCase(private val reviewsRepository: ReviewsRepository) : UseCase<SaveLogRequest, Any>() {
    override suspend fun run(p: SaveLogRequest) =
        saveLog(p as SaveLogRequest)

    suspend fun saveLog(p: SaveLogRequest): Any =
        reviewsRepository.saveLog(p)
}
