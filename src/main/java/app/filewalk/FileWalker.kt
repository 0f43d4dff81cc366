package app.filewalk

import java.io.File
import app.helpers.FileSequence
import app.helpers.GenerateSequenceIterator
import app.base.dialogs.AccountUpdateAction
import app.base.dialogs.Callback1
import kotlin.io.FileWalkDirection

public class FileWalker : FileSequence {
    private var mode = 0
    var startOrRoot: Any? = null
    var directionOrGetNext: Any? = null

    /** Generated sequence starting from [seedValue] and continued by [nextValue]. */
    constructor(seedValue: AccountUpdateAction?, nextValue: Callback1) {
        // In mode 1 the two fields hold the seed action and the next-value callback, not a file
        // and a direction.
        mode = 1

        this.startOrRoot = seedValue
        this.directionOrGetNext = nextValue
    }

    /** Walks the file tree under [startOrRoot] in the order given by [directionOrGetNext]. */
    public constructor(startOrRoot: File, directionOrGetNext: FileWalkDirection) {
        mode = 0

        this.startOrRoot = startOrRoot
        this.directionOrGetNext = directionOrGetNext
    }

    public override fun iterator(): Iterator<Any?> {
        when (mode) {
            // Each call builds a fresh iterator, so the sequence can be walked more than once.
            0 -> return WalkIterator(this)
            else -> return GenerateSequenceIterator(this)
        }
    }
}
