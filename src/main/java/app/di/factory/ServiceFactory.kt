/*
 * Builds one of three objects, chosen by caseId, from four provider fields plus a fifth value held
 * in source. Case 0 builds a DataCleaner, case 1 a GalleroImageProcessorImpl and any other case a
 * PdfImageWriter. Each get() call pulls values from the providers and constructs a new instance.
 * The fields are read by position, so what each one must supply depends on the case, and a
 * provider of the wrong type fails with ClassCastException when get() casts its value.
 */
package app.di.factory

import analytics.AnalyticsManager
import android.content.Context
import app.di.ProcessorProvider
import app.di.SdkModule
import app.domain.models.Preferences
import app.pdf.ContextHolder
import app.pdf.PdfImageWriter
import app.session.DeviceInfo
import com.dallemex.dallemex.presentation.gallero.utils.GalleroImageProcessorImpl
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.cleaner.DataCleaner
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.services.ReviewDbService
import cb.Dispatcher
import app.fileio.FileIOProcessor
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import app.storage.DocumentStoreStrategy
import app.storage.StorageSettings
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("KotlinConstantConditions", "UNCHECKED_CAST")
class ServiceFactory : Factory<Any> {

    val caseId: Int
    /**
     * Cases 0 and 1 cast this to Provider, and the else branch casts it to SdkModule. The first
     * constructor stores the module and sets caseId to 2, which reaches that else branch.
     */
    val source: Any?
    val contextProvider: Provider<*>
    val detectorProvider: Provider<*>
    val processorProvider: Provider<*>
    val utilsProvider: Provider<*>

    /**
     * Fixes caseId at 2, so a factory made here always builds the PdfImageWriter.
     */
    constructor(
        source: SdkModule,
        contextProvider: Provider<*>,
        detectorProvider: Factory<*>,
        processorProvider: ProcessorProvider,
        utilsProvider: Provider<*>,
    ) {
        caseId = 2
        this.source = source
        this.contextProvider = contextProvider
        this.detectorProvider = detectorProvider
        this.processorProvider = processorProvider
        this.utilsProvider = utilsProvider
    }

    /**
     * Takes the case from the caller; for cases 0 and 1, source must be a Provider that supplies
     * the last constructor argument of that case.
     */
    constructor(
        contextProvider: Provider<*>,
        detectorProvider: Provider<*>,
        processorProvider: Factory<*>,
        utilsProvider: Provider<*>,
        source: Provider<*>,
        caseId: Int
    ) {
        this.caseId = caseId
        this.contextProvider = contextProvider
        this.detectorProvider = detectorProvider
        this.processorProvider = processorProvider
        this.utilsProvider = utilsProvider
        this.source = source
    }

    override fun get() = when (caseId) {
        0 -> {
            val cache = contextProvider.get() as DealsCacheHandler
            val preferences = detectorProvider.get() as Preferences
            val safePreferences = processorProvider.get() as SafeSharedPreferences
            val analytics = utilsProvider.get() as AnalyticsManager
            // The fifth argument comes from source rather than from a provider field, as it does
            // in case 1.
            val reviewService = (source as Provider<*>).get() as ReviewDbService
            DataCleaner(cache, preferences, safePreferences, analytics, reviewService)
        }
        1 -> {
            val context = contextProvider.get() as Context
            val detector = detectorProvider.get() as ContourDetector
            val processor = processorProvider.get() as ImageProcessor
            val deviceInfo = utilsProvider.get() as DeviceInfo
            val dispatcher = (source as Provider<*>).get() as Dispatcher
            GalleroImageProcessorImpl(context, detector, processor, deviceInfo, dispatcher)
        }
        else -> {
            val invalidFileNameUseCase = contextProvider.get() as DocumentStoreStrategy
            val documentsPath = detectorProvider.get() as StorageSettings
            val blurHashDecoder = processorProvider.get() as ContextHolder
            val appDispatchers = utilsProvider.get() as FileIOProcessor
            // The module instance must not be null.
            (source as SdkModule).javaClass
            // Unlike the other cases, source supplies no argument here; it is only checked by the
            // line above.
            PdfImageWriter(invalidFileNameUseCase, documentsPath, blurHashDecoder, appDispatchers)
        }
    }

}
