/*
 * Supplies, as a Function0 for lazy creation, a NormeNoAdapter that sends retailer clicks to the
 * fragment's onRetailerClick.
 */
package com.dallemex.dallemex.presentation.account.settings.reviews

import app.settings2.NormeNoAdapter

class AdapterProvider(
  private val fragment: ReviewsSettingsFragment
) : Function0<NormeNoAdapter> {
  override fun invoke(): NormeNoAdapter {
    return NormeNoAdapter(onRetailerClick = fragment::onRetailerClick)
  }

}
