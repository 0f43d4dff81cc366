/*
 * Pairs a flag set with an insertion-ordered copy of option values; EMPTY is a shared instance
 * holding neither.
 */
package options

class OptionSet(
    val flags: Set<Any?>,
    optionValues: Map<Any?, Any?>
) {
    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap<Any?, Any?>().apply {
        for ((key, value) in optionValues) put(key, value)
    }

    companion object {
        val EMPTY: OptionSet = OptionSet(emptySet(), emptyMap())
    }
}
