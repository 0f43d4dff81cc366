package app.di2

import com.dallemex.data.repositories.WebdriverRepository
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.usecases.base.UseCase

class ExecuteWebdriverCommandUseCase(private val webdriverRepository: WebdriverRepository) : UseCase() {
    /**
     * p must be a CommandResponse, and it is handed to getCommand.
     */
    override suspend fun run(p: Any) =
        webdriverRepository.getCommand(p as CommandResponse)
}
