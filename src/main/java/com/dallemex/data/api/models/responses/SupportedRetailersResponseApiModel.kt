/*
 * Holds a non-null list of supported-retailer models, extending BaseApiModel.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.SupportedRetailerApiModel
import com.dallemex.data.api.models.base.BaseApiModel

data class SupportedRetailersResponseApiModel(
    val retailers : List<SupportedRetailerApiModel>
) : BaseApiModel()
