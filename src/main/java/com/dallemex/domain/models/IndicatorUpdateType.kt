/*
 * Lists the five states an indicator update can take, ending with NONE.
 */
package com.dallemex.domain.models

enum class IndicatorUpdateType {
    IN_PROGRESS,
    ACTION_NEEDED,
    ERROR,
    SUCCESS,
    NONE
}
