/*
 * Supplies a nullable errorCode to the response models, defaulting to null.
 */
package com.dallemex.data.api.models.base

/**
 * Data class subclasses leave errorCode out of equals, hashCode and copy.
 */
open class BaseApiModel(val errorCode: Int? = null)
