package com.dallemex.dallemex.di.claim.receipt

import androidx.fragment.app.Fragment

interface ReceiptUploadComponentProvider {
    fun provideReceiptUploadComponent(fragment: Fragment): ReceiptUploadComponent
}
