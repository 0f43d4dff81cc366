/*
 * Dagger factory for P2ComposerFactory. create or the constructor stores four providers. Every
 * get() pulls a fresh value from each provider, casts it to the matching parameter type and builds
 * a new P2ComposerFactory through newInstance.
 */
package io.gallero.sdk.process.compose;

import app.pdf.ContextHolder;

import ocr.OcrComposer;

import app.pdf.EmptyRenderer;
import app.pdf.PdfImageWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class P2ComposerFactory_Factory implements Factory<P2ComposerFactory> {
    private final Provider<?> deviceUtilsProvider;
    private final Provider<?> ocrComposerProvider;
    private final Provider<?> simpleComposerProvider;
    private final Provider<?> jpegComposerProvider;

    public P2ComposerFactory_Factory(Provider<?> deviceUtilsProvider, Provider<?> ocrComposerProvider, Provider<?> simpleComposerProvider, Provider<?> jpegComposerProvider) {
        super();
        this.deviceUtilsProvider = deviceUtilsProvider;
        this.ocrComposerProvider = ocrComposerProvider;
        this.simpleComposerProvider = simpleComposerProvider;
        this.jpegComposerProvider = jpegComposerProvider;
    }

    @Override
    public P2ComposerFactory get() {
        // The casts follow parameter order, not provider names: deviceUtils becomes a
        // ContextHolder, simpleComposer a PdfImageWriter and jpegComposer an EmptyRenderer. A
        // provider that yields any other type throws ClassCastException here.
        return newInstance((ContextHolder) deviceUtilsProvider.get(), (OcrComposer) ocrComposerProvider.get(), (PdfImageWriter) simpleComposerProvider.get(), (EmptyRenderer) jpegComposerProvider.get());
    }

    /**
     * This lets callers build the object directly, without going through providers.
     */
    public static P2ComposerFactory newInstance(ContextHolder deviceUtils, OcrComposer ocrComposer, PdfImageWriter simpleComposer, EmptyRenderer jpegComposer) {
        return new P2ComposerFactory(deviceUtils, ocrComposer, simpleComposer, jpegComposer);
    }

    public static P2ComposerFactory_Factory create(Provider<?> deviceUtilsProvider, Provider<?> ocrComposerProvider, Provider<?> simpleComposerProvider, Provider<?> jpegComposerProvider) {
        return new P2ComposerFactory_Factory(deviceUtilsProvider, ocrComposerProvider, simpleComposerProvider, jpegComposerProvider);
    }
}
