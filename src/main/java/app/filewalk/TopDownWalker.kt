package app.filewalk

import java.io.File

/** Top-down traversal state that visits files in pre-order. */
class TopDownWalker(private val walkIterator: WalkIterator, rootDir: File) :
    DirectoryNode(rootDir) {

    /** List of files remaining to visit. */
    private var children: Array<File>? = null

    /** True if the root itself has been yielded. */
    private var rootVisited = false

    /** Index of the next child to visit. */
    private var childIndex = 0

    override fun nextFile(): File? {
        val children = children
        // The root is yielded before its children are listed, which gives pre-order.
        if (!rootVisited) {
            val root = root

            rootVisited = true
            return root
        } else if (children != null && childIndex >= children.size) {

            return null
        } else {
            // lazy 'listFiles()' should be called only after 'root'
            if (this.children == null) {
                val listedChildren = root.listFiles()
                this.children = listedChildren

                // listedChildren are null if 'root' could not be listed
                if (listedChildren == null) {
                    // Unlistable or empty: null ends this node right after its root, and
                    // WalkIterator pops it.
                    return null
                }
                // listedChildren are empty if 'root' has no entries
                else if (listedChildren.isEmpty()) {
                    return null
                }
            }
            // Re-read because the branch above may have just set it.
            val children = this.children
            if (children != null && childIndex < children.size) {
                return children[childIndex++]
            }
            return null
        }
    }
}
