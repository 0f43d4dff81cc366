/*
 * Wraps validateIsNotEmpty as a function object, usable anywhere an (EditText) -> Boolean
 * validator is expected.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import android.widget.EditText
import forms.validateIsNotEmpty

internal object EditTextNotEmptyValidator : (EditText) -> Boolean {

    override fun invoke(editText: EditText): Boolean = validateIsNotEmpty(editText)
}
