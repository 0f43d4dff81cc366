package app.model

/**
 * Whether a setting is switched on.
 */
class ToggleState(@JvmField val isEnabled: Boolean)
