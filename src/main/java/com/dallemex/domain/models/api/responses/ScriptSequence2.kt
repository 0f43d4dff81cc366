/*
 * Holds the ordered list of ScriptStep items that ScriptResponse carries as data.
 */
package com.dallemex.domain.models.api.responses

import com.dallemex.domain.models.api.ScriptStep

data class ScriptSequence2(val payload : List<ScriptStep>)
