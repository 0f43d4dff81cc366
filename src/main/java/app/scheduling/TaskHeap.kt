/*
 * Keeps HeapNode tasks in an array-backed binary min-heap ordered by their comparison, so index 0
 * holds the smallest. Each node stores its own index and owner, which lets remove delete it
 * without searching. A cleared owner marks a node as out of the heap. peek and remove lock on the
 * heap, while add and the helpers take no lock themselves.
 */
package app.scheduling

import app.coroutines.HeapNode
import app.coroutines.HeapOwner

open class TaskHeap {
    @JvmField
    var heap: Array<HeapNode?>? = null
    @Volatile
    private var size = 0

    fun add(task: HeapNode) {
        // This cast throws unless the runtime object also implements HeapOwner.
        task.owner = this as HeapOwner
        var arr = heap ?: run {
            val newArray = arrayOfNulls<HeapNode?>(4)
            heap = newArray
            newArray
        }
        if (size >= arr.size) {
            // A full array of 4 is copied to 8 slots, and the new slots start as null.
            arr = arr.copyOf(2 * size)
            heap = arr
        }
        val index = size
        size = index + 1
        arr[index] = task
        task.index = index
        siftUp(index)
    }

    fun peek() = synchronized(this) {
        heap?.get(0)
    }

    fun remove(task: HeapNode) {
        synchronized(this) {
            if (task.owner != null) {
                removeAt(task.index)
            }
        }
    }

    fun siftUp(i: Int) {
        var currentIndex = i
        while (currentIndex > 0) {
            val arr = heap!!
            val parent = (currentIndex - 1) / 2
            if (arr[parent]!! <= arr[currentIndex]!!) break
            swap(currentIndex, parent)
            currentIndex = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val arr = heap!!
        val nodeJ = arr[j]!!
        val nodeI = arr[i]!!
        arr[i] = nodeJ
        arr[j] = nodeI
        nodeJ.index = i
        nodeI.index = j
    }

    fun removeAt(index: Int): HeapNode {
        val arr = heap!!
        size--
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            // The node moved into the gap came from the end and may be smaller than its new
            // parent, in which case it moves up. Otherwise it sifts down toward its smaller child.
            if (index > 0 && arr[index]!! < arr[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                var currentIndex = index
                while (true) {
                    var left = 2 * currentIndex + 1
                    if (left >= size) break
                    val right = left + 1
                    if (right < size && arr[right]!! < arr[left]!!)
                        left = right
                    if (arr[left]!! >= arr[currentIndex]!!) break
                    swap(currentIndex, left)
                    currentIndex = left
                }
            }
        }
        // After size-- the removed node sits at index size. Its owner and index are cleared, so a
        // later remove of the same node does nothing.
        return arr[size]!!.apply {
            owner = null
            this.index = -1
            arr[size] = null
        }
    }
}
