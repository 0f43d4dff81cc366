/*
 * Acts as a function object whose mode chooses the work. As a map function it turns the view
 * model's email or password into a Boolean, and as a mediator callback it recombines both flags
 * into canSubmit. The incoming value is ignored, and each branch reads the view model's current
 * state instead.
 */
package app.forms

import android.util.Patterns

// Modes 0 and 1 validate the current email and password; modes 2 and 3 recompute whether the form can be submitted.
class SignUpValidator(private val viewModel: SignUpViewModel, private val mode: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val email = viewModel.email.value
                // A null email counts as invalid.
                return if (email != null) Patterns.EMAIL_ADDRESS.matcher(email).matches() else false
            }
            1 -> {
                val password = viewModel.password.value
                // For example, "abc12" has length 5 and gives false, while "abc123" gives true.
                return password != null && password.length >= 6
            }
            2 -> {
                // A null flag counts as false, so canSubmit stays false until both validators have
                // produced true, and postValue delivers the result asynchronously on the main
                // thread.
                viewModel.canSubmit.postValue(viewModel.emailValid.value == true && viewModel.passwordValid.value == true)
                return Unit
            }
            else -> {
                viewModel.canSubmit.postValue(viewModel.emailValid.value == true && viewModel.passwordValid.value == true)
                return Unit
            }
        }
    }
}
