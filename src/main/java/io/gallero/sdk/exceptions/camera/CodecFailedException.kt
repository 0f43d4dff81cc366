/*
 * Exception for codec failures; failureType stays null unless the two-argument constructor sets it
 * to one of its three kinds.
 */
package io.gallero.sdk.exceptions.camera

class CodecFailedException : Exception {
    constructor(message: String?) : super(message)
    constructor(message: String?, failureType: FailureType) : super(message) {
        this.failureType = failureType
    }

    enum class FailureType {
        ENCODE_FAILED,
        DECODE_FAILED,
        UNKNOWN
    }

    var failureType: FailureType? = null
}
