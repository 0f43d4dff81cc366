/*
 * Ignores its parameter and returns the policies from the content repository's content service,
 * with no caching or change made here.
 */
package app.di2

import com.dallemex.domain.models.api.responses.PoliciesResponse
import com.dallemex.domain.models.usecases.base.UseCase
import repositories.ContentRepository

class GetContentListUseCase(
    private val contentRepository: ContentRepository
) : UseCase<Any?, PoliciesResponse>() {
    override suspend fun run(p: Any?) =
        contentRepository.contentService.getPolicies()
}
