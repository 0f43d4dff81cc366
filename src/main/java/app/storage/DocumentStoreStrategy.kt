package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the SDK stores composed documents.
 */
class DocumentStoreStrategy(val context: Context, val preferences: SharedPreferences)
