package regex

import callbacks.Callback2

class RegexMatchSequence(
     val input: CharSequence,
     val startIndex: Int,
     val limit: Int,
     // Gives the start and length of the next match at or after an index, or null when there is none.
     val nextMatcher: Callback2) : Sequence<IntRange> {
     /**
      * Every call starts a fresh pass from startIndex.
      */
     override fun iterator(): Iterator<IntRange> {
          return RegexMatchIterator(this)
     }
}
