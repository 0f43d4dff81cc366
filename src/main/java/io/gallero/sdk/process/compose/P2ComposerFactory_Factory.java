package io.gallero.sdk.process.compose;

import app.context.ContextHolder;

import ocr.OcrComposer;

import app.pdf.EmptyRenderer;
import app.pdf.PdfImageWriter;

import tk.a_2;

import wi.b_2;

public final class P2ComposerFactory_Factory implements b_2 {
    private final a_2 deviceUtilsProvider;
    private final a_2 ocrComposerProvider;
    private final a_2 simpleComposerProvider;
    private final a_2 jpegComposerProvider;

    public P2ComposerFactory_Factory(a_2 deviceUtilsProvider, a_2 ocrComposerProvider, a_2 simpleComposerProvider, a_2 jpegComposerProvider) {
        super();
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.ocrComposerProvider = ocrComposerProvider;
        this.simpleComposerProvider = simpleComposerProvider;
        this.jpegComposerProvider = jpegComposerProvider;
    }

    /**
     * Each call asks every provider again and builds a new P2ComposerFactory. A provider yielding
     * another type fails with ClassCastException.
     */
    @Override
    public P2ComposerFactory get() {
        return newInstance((ContextHolder) deviceUtilsProvider.get(), (OcrComposer) ocrComposerProvider.get(), (PdfImageWriter) simpleComposerProvider.get(), (EmptyRenderer) jpegComposerProvider.get());
    }

    /**
     * Builds from ready objects, bypassing the providers.
     */
    public static P2ComposerFactory newInstance(ContextHolder deviceUtils, OcrComposer ocrComposer, PdfImageWriter simpleComposer, EmptyRenderer jpegComposer) {
        return new P2ComposerFactory(deviceUtils, ocrComposer, simpleComposer, jpegComposer);
    }

    /**
     * Providers are only stored here; none is called until get().
     */
    public static P2ComposerFactory_Factory create(a_2 deviceUtilsProvider, a_2 ocrComposerProvider, a_2 simpleComposerProvider, a_2 jpegComposerProvider) {
        return new P2ComposerFactory_Factory(deviceUtilsProvider, ocrComposerProvider, simpleComposerProvider, jpegComposerProvider);
    }
}
