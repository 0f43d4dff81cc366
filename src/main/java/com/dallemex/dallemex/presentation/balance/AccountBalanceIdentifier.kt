/*
 * Pairs each account balance entry with the string key that identifies it.
 */
package com.dallemex.dallemex.presentation.balance

enum class AccountBalanceIdentifier(val identifier: String) {
    TOTAL_REWARDS("total_rewards"),
    CURRENT_BALANCE("current_balance"),
    BADGE_TYPE_INFO("BadgeTypeInfo")
}
