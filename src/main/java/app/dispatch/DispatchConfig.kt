/*
 * Bundles an application Context with a Dispatcher as two read-only properties.
 */
package app.dispatch

import android.content.Context
import cb.Dispatcher

class DispatchConfig(
    val appContext: Context,
    val dispatcher: Dispatcher
)
