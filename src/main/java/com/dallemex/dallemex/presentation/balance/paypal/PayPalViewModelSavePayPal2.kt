/*
 * Adapts a PayPalViewModel error handler to a Function1 taking Throwable, keeping the receiver in
 * FunctionReferenceImpl.
 */
package com.dallemex.dallemex.presentation.balance.paypal

import kotlin.jvm.internal.FunctionReferenceImpl
import app.paypal.ui.PayPalViewModel

// Bound reference to PayPalViewModel.onSavePayPalError
    internal class PayPalViewModelSavePayPal2(
        i: Int,
        o: Any?,
        c: Class<*>?,
        s: String?,
        s1: String?,
        i1: Int
    ) : FunctionReferenceImpl(
        i, o, c, s,
        s1, i1
    ),
        Function1<Throwable, Any?> {
        /**
         * Casts the stored receiver to PayPalViewModel and passes the Throwable on unchanged.
         */
        override fun invoke(p0: Throwable) {
            (this.receiver as PayPalViewModel).onSavePayPalError(p0)
        }
    }
