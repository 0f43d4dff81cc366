package com.dallemex.data.api.models.wrappers

/**
 * Local wrapper for a single HTTP header's name and value.
 */
data class ApiRequestHeader(
        val name: String,
        val value: String
)
