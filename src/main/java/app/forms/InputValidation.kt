package app.forms

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * While the field has focus its error is cleared; once it loses focus, the text is checked with
 * [valid] and [error] shows when the check fails.
 */
fun TextInputLayout.applyValidation(hasFocus: Boolean, valid: (String) -> Boolean, error: String) {
    this.error = if (hasFocus || valid(editText?.text?.toString() ?: "")) null else error
}

/**
 * A password shorter than six characters: "abcde" is too short, "abcdef" is not.
 */
fun EditText.hasInvalidLength(): Boolean = text.toString().length < 6
