/*
 * Holds a non-null list of retailer models, extending BaseApiModel.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.RetailerApiModel
import com.dallemex.data.api.models.base.BaseApiModel

data class RetailersResponseApiModel(val retailers: List<RetailerApiModel>) : BaseApiModel()
