/*
 * Carries an optional, nullable message about updating the mobile app.
 */
package com.dallemex.domain.models.api

data class MobileModel(
    val updateMobileAppMessage: String?
)
