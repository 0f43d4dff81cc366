package patterns

import java.util.regex.Pattern

/** Patterns the forms check their input against. */
object ResourcePatterns {
    /** A nickname: letters, digits and underscores only. */
    val nickname: Pattern = Pattern.compile("[\\p{L}\\p{N}_]+")
}
