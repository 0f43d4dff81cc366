package app.di2

import com.dallemex.dallemex.presentation.gallero.utils.GalleroImageProcessorImpl
import com.dallemex.domain.models.usecases.base.UseCase
import images.ProcessImageParams

class ProcessImageUseCase(val galleroImageProcessor: GalleroImageProcessorImpl) : UseCase() {
    override suspend fun run(params: Any?): Any? {
        // params must be ProcessImageParams; after this cast, smart casting lets
        // params.processingOptions be read directly.
        return galleroImageProcessor.processImage((params as ProcessImageParams).imageBytes, params.processingOptions)
    }
}
