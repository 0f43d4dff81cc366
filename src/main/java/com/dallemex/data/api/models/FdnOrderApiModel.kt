/*
 * Holds only a non-null uuid string, on top of BaseApiModel.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class FdnOrderApiModel(
    val uuid: String
) : BaseApiModel()
