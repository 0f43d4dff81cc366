/*
 * Pairs one Policy content object with an integer content version.
 */
package com.dallemex.domain.models.api.responses

import app.domain.models.Policy

data class PoliciesResponse(
        val content: Policy,
        val contentVersion: Int
)
