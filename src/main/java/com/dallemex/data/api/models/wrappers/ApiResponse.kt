package com.dallemex.data.api.models.wrappers

/**
 * The envelope of every answer of the main API: {"success":..,"data":..}.
 */
data class ApiResponse<T>(
    val success: Boolean,
    val data: T?
)
