package com.dallemex.dallemex.di.offers

import androidx.fragment.app.Fragment
import com.dallemex.dallemex.presentation.offers.OffersFragment

/**
 * The application hands the offers screens their components.
 */
interface OffersComponentProvider {
    fun provideOffersComponent(fragment: OffersFragment): OffersComponent

    fun createFragmentComponent(fragment: Fragment): OffersFragmentComponent
}
