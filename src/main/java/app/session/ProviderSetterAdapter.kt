/*
 * Routes value to one of six DefaultOffersStore fields, chosen by kind, and passes it to that
 * field's j. Any kind outside 0–4 goes to hasError, and the result is always Unit.
 */
package app.session

import com.dallemex.data.providers.DefaultOffersStore

class ProviderSetterAdapter(val store: DefaultOffersStore, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> store.offers.j(value as Boolean?)
            1 -> store.isLoading.j(value as Boolean?)
            2 -> store.itemCount.j(value as Int?)
            3 -> store.newItemCount.j(value as Int?)
            4 -> store.isRefreshing.j(value as Boolean?)
            else -> store.hasError.j(value as Boolean?)
        }
        return Unit
    }
}
