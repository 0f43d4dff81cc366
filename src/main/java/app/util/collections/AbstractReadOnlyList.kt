/*
 * Gives read-only lists their List behaviour: equality, hashing and searches walk the list's own
 * iterators. subList returns a SubList that reads through to this list.
 */
package app.util.collections

/** A read-only list whose mutating operations are unsupported. */
abstract class AbstractReadOnlyList<out E> : AbstractCollection<E>(), List<E> {

    /**
     * Any List with the same size and equal elements in the same order is equal, whatever its
     * class. Both this and hashCode are final, so they stay consistent.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        // Equal when both have the same size and equal elements in the same order
        if (size == other.size) {
            val otherIterator = other.iterator()
            val thisIterator = iterator()
            while (thisIterator.hasNext()) {
                if (thisIterator.next() != otherIterator.next()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    final override fun hashCode(): Int {
        var result = 1
        for (element in this) {
            // Uses the 31-based java.util.List formula, with null elements counting as 0. For
            // example, [1, 2] gives (1*31+1)*31+2 = 994.
            result = result * 31 + (element?.hashCode() ?: 0)
        }
        return result
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        var index = 0
        for (item in this) {
            if (item == element) {
                return index
            }
            index++
        }
        return -1
    }

    final override fun iterator(): Iterator<E> = kotlin.jvm.internal.a_2(this, 4)

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                // previous() has just returned the element at nextIndex(), so that is its index.
                // Because the walk goes backward from size, the first match found is the last one.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    final override fun listIterator(): ListIterator<E> = ReadOnlyListIterator(this, 0)

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> = SubList(this, fromIndex, toIndex)

    final override fun listIterator(index: Int): ListIterator<E> = ReadOnlyListIterator(this, index)
}
