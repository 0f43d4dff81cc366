/*
 * Passes a CommandResponse to the webdriver repository's getCommand and returns the resulting
 * CurlCommandResponseApiModel as is; nothing here catches a failure from that call.
 */
package app.di2

import com.dallemex.data.repositories.WebdriverRepository
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.data.api.models.responses.CurlCommandResponseApiModel
import com.dallemex.domain.models.usecases.base.UseCase

class ExecuteWebdriverCommandUseCase(private val webdriverRepository: WebdriverRepository) : UseCase<CommandResponse, CurlCommandResponseApiModel>() {
    override suspend fun run(p: CommandResponse) =
        webdriverRepository.getCommand(p as CommandResponse)
}
