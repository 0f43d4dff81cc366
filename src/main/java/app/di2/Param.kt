/*
 * Holds the retailer IDs that FilterRetailersUseCase keeps; their order and any duplicates do not
 * change its result.
 */
package app.di2

data class Param(val retailerIds: List<Int>)
