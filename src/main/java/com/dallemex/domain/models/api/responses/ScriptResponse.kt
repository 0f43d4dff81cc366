/*
 * Pairs a success flag with a ScriptSequence2 whose payload lists ScriptStep items.
 */
package com.dallemex.domain.models.api.responses

data class ScriptResponse(val success : Boolean, val data : ScriptSequence2)
