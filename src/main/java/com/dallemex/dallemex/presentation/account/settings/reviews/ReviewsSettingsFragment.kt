/*
 * Shows the supported retailers on the reviews settings screen, and navigates with
 * ActionGlobalToNormeNoFragment when one is tapped. Dependencies are injected in onAttach, before
 * any view exists, so the view model factory and navigator are ready by onViewCreated.
 * onViewCreated binds the view model, attaches the lazily built adapter with dividers, and
 * observes the retailer list and loading state for the view's lifetime. onDestroyView detaches the
 * adapter again.
 */
package com.dallemex.dallemex.presentation.account.settings.reviews

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReviewsSettingsBinding
import app.main.Navigator
import app.navigation.actions.ActionGlobalToNormeNoFragment
import app.settings2.ReviewsSettingsCallback
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.settings.reviews.ReviewsSettingsComponentProvider
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.RetailerConfiguration
import javax.inject.Inject

class ReviewsSettingsFragment : BaseFragment<ReviewsSettingsBinding>() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var mainNavigator: Navigator

  override val layoutId: Int = R.layout.fragment_settings_reviews

  private val viewModel by viewModels<ReviewsSettingsViewModel> { viewModelFactory }

  /**
   * Built once per fragment instance and reused when the view is recreated, so it can outlive any
   * single view.
   */
  val adapter = lazy(
    AdapterProvider(this)
  )

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (baseActivity.application as ReviewsSettingsComponentProvider)
      .provideReviewsSettingsComponent()
      .inject(this)
  }

  override fun onDestroyView() {
    // The adapter lives longer than the view, so clearing it here lets the old RecyclerView be
    // released.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View) {
    binding.viewModel = viewModel
    binding.recyclerView.adapter = adapter.value

    // Assumes the layout sets a LinearLayoutManager; the cast throws otherwise. The divider
    // follows that manager's orientation.
    val orientation = (binding.recyclerView.layoutManager as LinearLayoutManager).orientation

    binding.recyclerView.addItemDecoration(
      DividerItemDecoration(
        binding.recyclerView.context,
        orientation
      )
    )

    // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed, even if the
    // fragment itself lives on.
    viewModel.retailers.observe(
      viewLifecycleOwner,
      ReviewsSettingsCallback(this, 0))

    // A failed load is shown as an error.
    viewModel.state.observe(
      viewLifecycleOwner,
      ReviewsSettingsCallback(this, 1)
    )
  }

  override fun clearActionBar() {
    baseActivity.setSupportActionBar(binding.toolbar)
    baseActivity.showToolbar()
    baseActivity.setToolbarNavigationIcon(
      resources.getDrawable(
        R.drawable.ic_back_black_16dp,
        null
      ), isSearch = true
    )

  }

  /**
   * Invoked by the adapter with the tapped retailer's configuration, which is passed unchanged
   * into the navigation action.
   */
  internal fun onRetailerClick(
    configuration: RetailerConfiguration
  ) {
    mainNavigator.navigate(
      ActionGlobalToNormeNoFragment(configuration)
    )
  }

}
