/*
 * Ordered list of script steps with a nullable iteration count.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class FdnScriptSequenceApiModel(
    val payload: List<ScriptStepApiModel>,
    val iterations: Int?
) : BaseApiModel()
