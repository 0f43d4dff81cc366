/*
 * Open base that adds a required non-null message to BaseApiModel.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

open class BaseApiWithMessageModel(val message: String) : BaseApiModel()
