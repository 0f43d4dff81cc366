package com.dallemex.dallemex.di.claim

interface ScannedDealComponentProvider {
    fun getScannedDealComponent(): ClaimComponent
}
