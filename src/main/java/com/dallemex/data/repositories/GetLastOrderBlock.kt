/*
 * Suspending extension that passes cmtId unchanged to the service's getLastOrder call.
 */
package com.dallemex.data.repositories

suspend inline fun DefaultFdnRepository.getLastOrderBlock(cmtId: Int) = fdnService.getLastOrder(cmtId)
