/*
 * Three account update kinds, Serializable so a value can be stored or passed whole.
 */
package com.dallemex.domain.models

import java.io.Serializable

enum class AccountUpdate : Serializable {
    EMAIL,
    PASSWORD,
    DELETE_ACCOUNT,
}
