package ge

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks on the text of a form's input fields.
 */
object InputLayoutUtils {
    /** A field is valid once it holds some text other than blanks. */
    fun isValid(editText: EditText): Boolean = !editText.text.isNullOrBlank()

    /** True when the text has at least [length] characters. */
    fun hasMinLength(length: Int, text: String): Boolean = text.length >= length

    /** True when the field holds exactly [text]. */
    fun matchesText(editText: EditText, text: String): Boolean = editText.text.toString() == text

    /** Shows [errorMessage] on [layout] unless [validation] passes for its field; clears it otherwise. */
    fun validateInputLayout(layout: TextInputLayout, validation: (EditText) -> Any?, errorMessage: String) {
        val editText = layout.editText
        setError(layout, editText != null && validation(editText) == true, errorMessage)
    }

    /** [validateInputLayout] on a focus change: the field is checked once it loses focus. */
    fun validateInputLayout(layout: TextInputLayout, hasFocus: Boolean, validation: (EditText) -> Any?, errorMessage: String) {
        if (!hasFocus) {
            validateInputLayout(layout, validation, errorMessage)
        }
    }

    /** As [validateInputLayout], with a check of the field's text. */
    fun applyValidation(layout: TextInputLayout, validation: (String) -> Boolean, errorMessage: String) {
        setError(layout, validation(layout.editText?.text?.toString() ?: ""), errorMessage)
    }

    private fun setError(layout: TextInputLayout, valid: Boolean, errorMessage: String) {
        layout.error = if (valid) null else errorMessage
        layout.isErrorEnabled = !valid
    }
}
