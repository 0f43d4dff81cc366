/*
 * Holds one nullable message string while extending BaseApiModel.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.base.BaseApiModel

data class RedeemCodeResponseApiModel(val message: String?) : BaseApiModel()
