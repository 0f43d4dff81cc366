package com.dallemex.dallemex.di.offers.reviews.faq

import app.di2.GetReviewsUseCase
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import com.dallemex.data.repositories.ReviewsRepository
import ixrotia.AddIxroTiaViewModel
import javax.inject.Provider

interface AddIxroTiaBottomSheetComponentProvider {
    fun provideAddIxroTiaBottomSheetComponent(): AddIxroTiaBottomSheetComponent
}

/** The review FAQ sheet's part of the graph: its view model, which loads the FAQ. */
class AddIxroTiaBottomSheetComponent(private val main: MainComponent) {
    fun inject(fragment: AddIxroTiaBottomSheetFragment) {
        fragment.viewModelFactory = main.viewModelFactory(
            AddIxroTiaViewModel::class.java to Provider {
                AddIxroTiaViewModel(GetReviewsUseCase(main.component.helperProvider.get() as ReviewsRepository))
            }
        )
    }
}
