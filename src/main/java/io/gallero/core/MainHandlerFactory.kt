/*
 * Each call creates a new Handler that posts to the main thread's looper.
 */
package io.gallero.core

import android.os.Handler
import android.os.Looper

object MainHandlerFactory: () -> Handler by { Handler(Looper.getMainLooper()) }
