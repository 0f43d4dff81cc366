package ixrotia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.GetReviewsUseCase
import app.domain.models.RrpFaq
import com.dallemex.dallemex.presentation.offers.reviews.faq.FaqViewType

/**
 * The review FAQ sheet: the FAQ list from the server, the FAQ picked from it and whether the list
 * or one FAQ's details is shown.
 */
class AddIxroTiaViewModel(getRrpFaq: GetReviewsUseCase) : ViewModel() {

    val faqItems = MutableLiveData<List<RrpFaq>>()

    // Set by the list's item click (BottomMenuCallback kind 12) together with viewType DETAILS.
    val selectedFaq = MutableLiveData<RrpFaq>()

    // The FAQ whose content the sheet shows; it is the selected one.
    val dismissEvent: LiveData<RrpFaq> = selectedFaq

    // A view type asked for from outside the list, such as back from the details (FaqKeyListener);
    // viewType follows it.
    val pendingViewType = MutableLiveData<FaqViewType>()

    val viewType = MediatorLiveData(FaqViewType.ITEM)

    init {
        viewType.addSource(pendingViewType) { viewType.value = it }
        getRrpFaq(viewModelScope, null, { faqItems.value = it })
    }
}
