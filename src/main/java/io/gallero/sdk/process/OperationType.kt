package io.gallero.sdk.process

/**
 * Kind of an [Operation], written to the operation JSON under the key "operation".
 */
enum class OperationType {
    CROP,
    ROTATE,
    RESIZE,
    FILTER
}
