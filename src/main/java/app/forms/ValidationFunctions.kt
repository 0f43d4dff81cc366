package app.forms

import android.util.Patterns
import com.dallemex.domain.models.Deal

// Checks merged into one class, chosen by mode: 0 checks a sign-up password, 8 lets every deal
// through to the offers list, 9 keeps only the saved deals for the saved list.
class ValidationFunctions(private val mode: Int) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean = when (mode) {
        // Null fails; "abcde" fails and "abcdef" passes, as in SignUpValidator.
        0 -> (value as String?)?.let { it.length >= 6 } ?: false
        8 -> true
        else -> (value as Deal).isFavourite
    }

    companion object {
        @JvmStatic
        fun isValidEmail(email: String?): Boolean =
            email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
