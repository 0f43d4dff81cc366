/*
 * Policy content together with its version number; both may be null.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class PoliciesApiModel(
    val content: PolicyApiModel?,
    val contentVersion: Int?,
) : BaseApiModel()
