/*
 * Each answer carries its lowercase wire string: "none", "yes" or "no".
 */
package com.dallemex.domain.models

enum class RecommendToFriend(val value: String) {
    NONE("none"),
    YES("yes"),
    NO("no")
}
