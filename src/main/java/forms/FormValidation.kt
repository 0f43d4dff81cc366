package forms

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** True when the field holds any text. */
fun validateIsNotEmpty(editText: EditText): Boolean = !editText.text.isNullOrEmpty()

/**
 * Checks a field when it loses focus: the layout shows errorMessage while validation fails and
 * no error once it passes. Gaining focus leaves the layout as it is.
 */
fun validateOnFocusChange(
    layout: TextInputLayout,
    hasFocus: Boolean,
    validation: (EditText) -> Boolean,
    errorMessage: String
) {
    if (hasFocus) return
    val editText = layout.editText ?: return
    layout.error = if (validation(editText)) null else errorMessage
}
