/*
 * Suspending block that fetches balance transactions from the user service and hands the result
 * back untyped as Any?.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope

private class GetBalanceHistoryBlock(
    private val repository: DefaultUserRepository
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        return repository.userService.getBalanceTransactions()
    }

}
