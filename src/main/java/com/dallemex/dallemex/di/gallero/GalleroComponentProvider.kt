package com.dallemex.dallemex.di.gallero

interface GalleroComponentProvider {
    fun provideGalleroComponent(): GalleroComponent
}
