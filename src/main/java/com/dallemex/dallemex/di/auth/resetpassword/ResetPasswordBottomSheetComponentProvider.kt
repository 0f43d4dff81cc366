package com.dallemex.dallemex.di.auth.resetpassword

/**
 * The application hands the reset-password sheet its component.
 */
interface ResetPasswordBottomSheetComponentProvider {
    fun component(): ResetPasswordBottomSheetComponent
}
