/*
 * Suspending extension that passes cmtId unchanged to the service's getScriptSequence request.
 */
package com.dallemex.data.repositories

suspend inline fun DefaultFdnRepository.getScriptSequenceBlock(cmtId: Int) = fdnService.getScriptSequence(cmtId)
