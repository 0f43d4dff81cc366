package app.push

import android.content.Context
import app.domain.models.Preferences
import com.dallemex.data.repositories.PushRepository

/**
 * The app's push service, built once by the program's graph: it holds the application context,
 * the preferences that keep the push setting and token, and the repository that reports opened
 * pushes to the server.
 */
class PushService(
    val context: Context,
    val preferences: Preferences,
    val pushRepository: PushRepository
)
