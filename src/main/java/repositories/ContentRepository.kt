package repositories

import com.dallemex.data.services.ContentApiService

/**
 * Policies and help topics, straight from the content service.
 */
class ContentRepository(val contentService: ContentApiService)
