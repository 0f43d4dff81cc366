package io.gallero.sdk.ui

/**
 * Controls a finder view's safe area: the insets its finder keeps clear of, such as bars drawn
 * over the preview. A null side keeps its current inset.
 */
interface IFinderViewController {
    fun setSafeAreaInset(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null)
}
