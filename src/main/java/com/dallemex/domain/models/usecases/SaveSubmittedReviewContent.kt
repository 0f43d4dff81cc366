/*
 * Hands submitted review content to the reviews repository for saving and returns an empty result
 * once that call finishes.
 */
package com.dallemex.domain.models.usecases

import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.base.UseCase
import app.domain.models.EmptyData
import app.domain.models.SubmittedReviewContent

class SaveSubmittedReviewContent(private val reviewsRepository: ReviewsRepository) : UseCase<SubmittedReviewContent, EmptyData>() {

    override suspend fun run(input: SubmittedReviewContent): EmptyData {
        return execute(content = input)
    }

    /**
     * The content is passed on unchanged with no checks here, so any failure comes from the
     * repository call.
     */
    suspend fun execute(content: SubmittedReviewContent): EmptyData {
        reviewsRepository.saveSubmittedReviewContent(content)

        return EmptyData()
    }
}
