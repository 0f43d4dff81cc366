/*
 * Returns at most the first n characters, rejecting negative n.
 */
package regex

fun String.takeFirst(n: Int): String {
     if (n < 0) throw IllegalArgumentException("Requested character count $n is less than zero.")

     return substring(0, minOf(n, length))
}
