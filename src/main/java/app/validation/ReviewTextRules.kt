package app.validation

/** What a reviewer's nickname may contain. */
object ReviewTextRules {
    // Letters and digits only.
    val allowedCharsRegex = Regex("[\\p{L}\\p{N}]*")
}
