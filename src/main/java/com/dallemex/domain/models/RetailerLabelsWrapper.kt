/*
 * Wraps a mutable list of unspecified element type in one Serializable value.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class RetailerLabelsWrapper(
    val retailerLabels: MutableList<*>
) : Serializable
