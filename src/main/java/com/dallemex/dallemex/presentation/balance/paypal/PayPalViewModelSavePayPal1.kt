/*
 * Adapts a PayPalViewModel success handler to a Function1 taking BaseApiModel.
 * FunctionReferenceImpl keeps the receiver and the reference details from the six constructor
 * arguments.
 */
package com.dallemex.dallemex.presentation.balance.paypal

import com.dallemex.data.api.models.base.BaseApiModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.paypal.ui.PayPalViewModel

// Bound reference to PayPalViewModel.onSavePayPalSuccess
    internal class PayPalViewModelSavePayPal1(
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
        Function1<BaseApiModel, Any?> {
        /**
         * Casts the stored receiver back to PayPalViewModel before forwarding, so any other
         * receiver type throws ClassCastException.
         */
        override fun invoke(p0: BaseApiModel) {
            (this.receiver as PayPalViewModel).onSavePayPalSuccess(p0)
        }
    }
