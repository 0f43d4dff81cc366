/*
 * Wraps a list of script steps received as one API payload.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class ScriptSequenceApiModel(val payload: List<ScriptStepApiModel>) : BaseApiModel()
