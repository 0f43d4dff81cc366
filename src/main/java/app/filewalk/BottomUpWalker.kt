package app.filewalk

import java.io.File

/** Bottom-up traversal state that visits files in post-order. */
class BottomUpWalker(private val walkIterator: WalkIterator, rootDir: File) :
    DirectoryNode(rootDir) {

    /** List of files remaining to visit. */
    private var children: Array<File>? = null

    /** True if the root itself has been yielded. */
    private var rootVisited = false

    /** Index of the next child to visit. */
    private var childIndex = 0
    private var childrenListed = false

    override fun nextFile(): File? {
        // Lists the directory once; a null result sets childrenListed so listFiles is not called
        // again.
        val children = if (!childrenListed && this.children == null) {
            val listedChildren = root.listFiles()
            this.children = listedChildren
            if (listedChildren == null) {
                childrenListed = true
            }
            listedChildren
        } else this.children

        // Every child is returned before the root, which gives post-order.
        if (children != null && childIndex < children.size)
            return children[childIndex++]

        // An unlistable or empty directory still yields its root once.
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        return null
    }
}
