/*
 * Bottom sheet listing a deal's "tell me more" links; tapping a link that is not a button logs an
 * analytics event and opens the external info screen with the deal id, link id and URL. The
 * adapter is created lazily by a factory that wires its clicks to onItemClick. It is filled from
 * the navigation arguments in onCreate, before any view exists, attached to the list in
 * onViewCreated and detached in onDestroyView. The binding is non-null only between onCreateView
 * and onDestroyView.
 */
package com.dallemex.dallemex.presentation.offers.details.moreinfo

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.dallemex.dallemex.R
import com.dallemex.core.ui.fragmentargs.OfferExternalInfoArg
import com.dallemex.domain.models.TellMeMoreUrl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.RecyclerListBinding
import com.dallemex.dallemex.di.main.MainComponentProvider
import app.navigation.actions.ActionGlobalOfferExternalInfoFragment
import javax.inject.Inject
import app.main.Navigator
import offerinfo.OfferMoreInfoDialogFragmentArgs
import offers.TellMeMoreAdapter

class OfferMoreInfoDialogFragment : BottomSheetDialogFragment() {

    private var binding: RecyclerListBinding? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var navigator: Navigator

    private val navArgs by navArgs<OfferMoreInfoDialogFragmentArgs>()

    /**
     * The adapter lives as long as the fragment, so it keeps its items across view recreation.
     */
    private val adapter: TellMeMoreAdapter by lazy(TellMeMoreAdapterFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = (activity?.application as MainComponentProvider).mainComponent
        // Injected fields are set before super.onCreate and before any later use.
        appComponent.inject(this)

        super.onCreate(savedInstanceState)

        // Throws IllegalArgumentException when the deal has no list of links.
        adapter.refresh(requireNotNull(navArgs.deal.tellMeMoreUrls))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.fragment_offer_more_info_dialog, container, false).also { binding = it }?.root
        ?: throw IllegalStateException("Trying to access the binding outside of the lifecycle.")

    override fun onDestroyView() {
        (binding ?: throw IllegalStateException("Trying to access the binding outside of the lifecycle.")).listView.adapter = null
        // Cleared so that later access fails with the state error and does not touch a destroyed
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding ?: throw IllegalStateException("Trying to access the binding outside of the lifecycle.")).listView.run {
            adapter = this@OfferMoreInfoDialogFragment.adapter
            // The divider is taken from a context wrapped in the app theme.
            addItemDecoration(
                DividerItemDecoration(
                    ContextThemeWrapper(context, R.style.AppTheme),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    fun onItemClick(data: TellMeMoreUrl) {
        // Button rows are ignored, so they neither log nor navigate.
        if (!data.isButton) {
            analyticsManager.dispatchEvent(
                "tellmemore_clicked",
                mapOf("dealid" to navArgs.deal.dealId, "link" to data.url)
            )
            // The link id is sent as a String inside the navigation argument.
            navigator.navigate(ActionGlobalOfferExternalInfoFragment(OfferExternalInfoArg(navArgs.deal.dealId, data.id.toString(), data.url)))
        }
    }
}
