/*
 * Ignores its parameter and returns the help topics from the content repository's content service,
 * with no caching or change made here.
 */
package app.di2

import com.dallemex.domain.models.api.responses.HelpTopicsResponse
import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ContentRepository

class GetContentUseCase(
    private val contentRepository: ContentRepository
) : UseCase<Any?, HelpTopicsResponse>() {
    override suspend fun run(p: Any?) =
        contentRepository.contentService.getHelpTopics()
}
