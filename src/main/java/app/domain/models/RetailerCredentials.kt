/*
 * Bundles a retailer id with a login email, password and nickname.
 */
package app.domain.models

data class RetailerCredentials(
         val retailerId: Int,
         val email: String,
         val password: String,
         val nickname: String)
