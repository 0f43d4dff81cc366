package com.dallemex.dallemex.di.claim

interface DealsComponentProvider {
    fun getDealsComponent(): ClaimComponent
}
