/*
 * Serializable so the deal's external-info details can be passed as fragment arguments.
 */
package com.dallemex.core.ui.fragmentargs

import java.io.Serializable

data class OfferExternalInfoArg (
    val dealId: String,
    val tellMeMoreUrlId: String,
    val tellMeMoreUrl: String?
) : Serializable
