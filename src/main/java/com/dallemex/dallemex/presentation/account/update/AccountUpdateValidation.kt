package com.dallemex.dallemex.presentation.account.update

import android.util.Patterns

/** The form checks of AccountUpdateViewModel's save button. */
fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Passwords need six or more characters, as on the log-in and sign-up forms. */
fun String.isPasswordValid(): Boolean = length >= 6

/** A new password may not be the user's e-mail address. */
fun String.isNotIdenticalTo(other: String?): Boolean = this != other
