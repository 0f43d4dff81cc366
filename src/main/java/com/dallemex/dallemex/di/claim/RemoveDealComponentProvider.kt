package com.dallemex.dallemex.di.claim

interface RemoveDealComponentProvider {
    fun getRemoveDealComponent(): ClaimComponent
}
