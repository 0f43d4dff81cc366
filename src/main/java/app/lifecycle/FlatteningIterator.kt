/*
 * Walks a tree of iterators in pre-order: each element is returned before the elements of its
 * nested iterator, and the stack keeps the parent iterators to return to. For root [A, B] with
 * transform(A) = [a1], the order is A, a1, B.
 */
package app.lifecycle

// Iterates depth-first: an element may open a nested iterator through transform
internal class FlatteningIterator(
    private var current: Iterator<Any?>,
    private val transform: (Any?) -> Iterator<Any?>?
) : Iterator<Any?>
{
    private val stack = ArrayList<Iterator<Any?>>()

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): Any? {
        val next = current.next()
        val transformedNext = transform(next)

        // An empty nested iterator is not pushed, so the stack only holds iterators that were
        // interrupted.
        if (transformedNext != null && transformedNext.hasNext()) {
            stack.add(current)
            current = transformedNext
        } else {
            // Popping exhausted iterators right away keeps current non-empty whenever elements
            // remain, which is all hasNext checks.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()

                stack.removeLast()
            }
        }

        return next
    }
}
