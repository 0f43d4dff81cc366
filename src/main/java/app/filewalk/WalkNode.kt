package app.filewalk

import java.io.File

/** Traversal state for one node of a file walk. */
abstract class WalkNode(val root: File) {
    /**
     * Returns the next file to yield, or null once this node has nothing left; WalkIterator then
     * pops it.
     */
    abstract fun nextFile(): File?
}
