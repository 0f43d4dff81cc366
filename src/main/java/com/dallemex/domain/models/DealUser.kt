/*
 * Carries five String fields and two Boolean flags, all defaulting to empty or false, so
 * DealUser() needs no arguments and can be serialized whole.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class DealUser(
    val rrpEnabled: String = "",
    val rrpTermsAndConditionsAccepted: String = "",
    val fdnEnabled: String = "",
    val fdnTermsAndConditionsAccepted: String = "",
    val uuid: String = "",
    val amazonDebug: Boolean = false,
    val rrpDebug: Boolean = false
) : Serializable
