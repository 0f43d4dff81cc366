package app.base.dialogs

/**
 * The button actions of a confirm dialog; an unset action does nothing.
 */
class ConfirmDialogCallbacks {
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
}

/**
 * The button actions of an input dialog. Positive and neutral receive the text entered, negative
 * receives null.
 */
class InputDialogCallbacks {
    var onPositive: ((String?) -> Unit)? = null
    var onNegative: ((String?) -> Unit)? = null
    var onNeutral: ((String?) -> Unit)? = null
}
