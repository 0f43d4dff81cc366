package di

interface GalleroResultComponentProvider {
    fun provideGalleroResultComponent(): GalleroResultComponent
}
