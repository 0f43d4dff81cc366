package app.dispatch

import android.content.Context
import cb.a_2

/**
 * Holds the context and dispatcher together and does no work of its own.
 */
class DispatchConfig(
    val appContext: Context,
    val dispatcher: a_2
)
