package app.di2

import dagger.internal.Factory

/**
 * The graph's binding for the use case that turns an offer's images and carousel into media.
 */
enum class CarouselItemsUseCaseProvider : Factory<CarouselItemsUseCase> {
    instance;

    override fun get() = CarouselItemsUseCase()
}
