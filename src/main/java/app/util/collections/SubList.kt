/*
 * Presents the range from offset up to toIndex of a read-only list without copying it, adding
 * offset to each index.
 */
package app.util.collections

import java.util.RandomAccess
import v4.HashCombiner

/** A sublist implementation that requires the base list to be
 * a [AbstractReadOnlyList].
 */
internal class SubList<out E>(
    private val list: AbstractReadOnlyList<E>,
    private val offset: Int,
    toIndex: Int
) : AbstractReadOnlyList<E>(), RandomAccess {

    private var _size: Int = 0
    override val size: Int get() = _size

    init {
        android.support.v4.media.session.b_2.a(offset, toIndex, list.size)
        // For example, offset 2 and toIndex 5 give size 3, and get(0) reads list[2].
        this._size = toIndex - offset
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= _size) {
            throw IndexOutOfBoundsException(HashCombiner.join("index: ", index, _size, ", size: "))
        }
        return list[offset + index]
    }

}
