package provider

import javax.inject.Provider

/**
 * Provides the one object it was made with.
 */
class ObjectProvider(private val value: Any, @JvmField val kind: Int) : Provider<Any> {
    override fun get(): Any = value
}
