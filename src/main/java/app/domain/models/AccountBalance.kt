/*
 * Immutable value pairing a balance title and amount, both text, with an identifier.
 */
package app.domain.models

data class AccountBalance(
    val title: String,
    val amount: String,
    val identifier: String
)
