package ge

import android.widget.EditText

/**
 * Checks on the text of a form's input fields.
 */
object InputLayoutUtils {
    /** A field is valid once it holds some text other than blanks. */
    fun isValid(editText: EditText): Boolean = !editText.text.isNullOrBlank()
}
