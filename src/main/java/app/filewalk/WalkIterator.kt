/*
 * Lazily yields the items of one of three sources: the files of a directory tree, the items of a
 * FilteredSequence that its predicate rejects, or that sequence's items while its predicate
 * accepts them. Each mode keeps a one-item lookahead in nextItem, and nextState records whether it
 * is ready, so hasNext computes it at most once and next consumes it. The file walk keeps a stack
 * of WalkNode states, one per directory being descended, and each state's nextFile decides whether
 * a directory comes before or after its children.
 */
package app.filewalk

import app.helpers.FileSequence
import app.helpers.FilteredSequence
import java.io.File
import java.util.ArrayDeque
import java.util.NoSuchElementException

class WalkIterator : Iterator<Any?> {
    // 0: file walk, 1: items the predicate rejects, 2: items while the predicate accepts them
    private var mode = 0

    // File walk: 0 not computed, 1 ready, 2 done, 3 failed.
    // Other modes: -1 not computed, 0 done, 1 ready.
    private var nextState = 0

    /**
     * The top is the innermost directory being walked; a state is popped once its nextFile returns
     * null.
     */
    private lateinit var stack: ArrayDeque<WalkNode>

    /**
     * Sequence this iterator walks: a FileWalker (mode 0)
     * or a FilteredSequence (other modes).
     */
    val source: FileSequence
    var nextItem: Any? = null
    private var pending: Iterator<Any?>? = null

    constructor(walker: FileWalker) {
        mode = 0
        source = walker
        stack = ArrayDeque<WalkNode>()

        // A root that is neither a directory nor a file, such as a missing path, leaves the
        // iterator done with no items.
        val root = walker.startOrRoot as File
        if (root.isDirectory) {
            stack.push(createWalkState(root))
        } else if (root.isFile)
            stack.push(FileNode(root))
        else
            nextState = 2
    }

    constructor(sequence: FilteredSequence) {
        mode = 1

        source = sequence
        pending = sequence.items.iterator()
        nextState = -1
    }

    /**
     * The Byte parameter only separates this overload from the mode 1 constructor.
     */
    constructor(sequence: FilteredSequence, UNUSED: Byte) {
        mode = 2

        source = sequence
        pending = sequence.items.iterator()
        nextState = -1
    }

    fun advanceFiltered() {
        while (true) {
            // Items the predicate accepts are skipped; the first rejected item becomes the
            // lookahead, and running out of items marks the iterator done.
            val pending = pending!!
            if (pending.hasNext() == false) {
                nextState = 0
                return
            }
            val e = pending.next()
            val iteratorMode = source as FilteredSequence
            val invokedForE=iteratorMode.predicate.invoke(e) as Boolean
            if (!invokedForE) {
                nextItem = e
                nextState = 1

                return
            }
        }
    }

    fun advanceFilteredOnce() {
        val pending = pending!!
        // Reads only one item per call: an accepted item becomes ready, while a rejected or absent
        // one sets state 0, which is never recomputed, so iteration ends for good.
        if (pending.hasNext() == true) {
            val n = pending.next()
            val iteratorMode = source as FilteredSequence
            if (iteratorMode.predicate.invoke(n) as Boolean) {
                nextState = 1
                nextItem = n
                return
            }
        }
        nextState = 0
    }

    /** Creates the traversal state for the [root] directory according to the walker's direction. */
    fun createWalkState(root: File): DirectoryNode {
        val walker = (source as FileWalker)
        return when (walker.directionOrGetNext as FileWalkDirection) {
            FileWalkDirection.TOP_DOWN -> TopDownWalker(this, root)
            FileWalkDirection.BOTTOM_UP -> BottomUpWalker(this, root)
        }
    }

    fun advanceToNextFile(): Boolean {
        // The state is set to failed first, so if nextFile or createWalkState throws, later
        // hasNext calls throw instead of resuming a half-advanced walk.
        nextState = 3
        var file: File? = null
        do {
            //Top of the stack
            val topState = stack.peek()
            if (topState == null) {
                nextState = 2

                return false
            }
            file = topState.nextFile()
            if (file == null) {
                stack.pop()
            } else if (file == topState.root || !file.isDirectory || stack.size >= Int.MAX_VALUE)
                break
            else
                stack.push(createWalkState(file))
        } while (true)

        nextItem = file
        nextState = 1

        return true
    }

    public override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                if (nextState != 0) {
                    when (nextState) {
                        1 -> return true
                        2 -> return false
                        else -> {/*failed state, falls through to the throw*/
                        }
                    }
                } else
                    return advanceToNextFile()

                // Reached only in state 3, after an earlier advance threw.
                throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
            }

            1 -> {
                if (nextState == -1)
                    advanceFiltered()

                return nextState == 1
            }

            else -> {
                if (nextState == -1)
                    advanceFilteredOnce()

                return nextState == 1
            }
        }
    }

    public override fun next(): Any? {
        when (mode) {
            0 -> {
                // next works without a prior hasNext because it advances itself; resetting to 0
                // makes the following call compute a fresh file.
                if (nextState != 1)
                    if (nextState == 2 || !advanceToNextFile())
                        throw NoSuchElementException()

                nextState = 0

                return nextItem
            }

            1 -> {
                if (nextState == -1)
                    advanceFiltered()
                if (nextState == 0)
                    throw NoSuchElementException()

                // Clearing the lookahead and returning to -1 makes the next call pull a new item
                // from pending.
                val next = nextItem

                nextItem = null
                nextState = -1

                return next
            }

            else -> {
                if (nextState == -1)
                    advanceFilteredOnce()
                if (nextState == 0)
                    throw NoSuchElementException()

                val next = nextItem

                nextItem = null
                nextState = -1

                return next
            }
        }
    }
}
