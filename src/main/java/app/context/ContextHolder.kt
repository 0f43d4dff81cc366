/*
 * Wraps an Android Context so it can be passed around as a read-only property.
 */
package app.context

import android.content.Context

class ContextHolder (
    val context: Context)
