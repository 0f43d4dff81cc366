/*
 * Four categories of failure, used as ApiException's type.
 */
package com.dallemex.domain.models.exceptions

enum class ApiExceptionType {
    NETWORK, HTTP, API, UNEXPECTED
}
