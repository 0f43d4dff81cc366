/*
 * Suspending extension with no arguments that returns the service's getSupportedRetailers result.
 */
package com.dallemex.data.repositories

suspend inline fun DefaultFdnRepository.getSupportedRetailersBlock() = fdnService.getSupportedRetailers()
