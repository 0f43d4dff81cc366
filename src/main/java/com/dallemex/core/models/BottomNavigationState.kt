/*
 * Lists the four destinations the bottom navigation can show.
 */
package com.dallemex.core.models

enum class BottomNavigationState {
    OFFERS,
    SAVED,
    BALANCE,
    ACCOUNT
}
