/*
 * Holds an alert's title, message, kind and optional list of buttons.
 */
package com.dallemex.domain.models.api

data class AlertModel(
    val title: String,
    val message: String,
    val type: AlertType,
    val buttonsActions: List<ButtonAction>?
)
