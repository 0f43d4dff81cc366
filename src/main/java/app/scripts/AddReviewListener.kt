package app.scripts

/**
 * The review screen's web view: shown while a review sequence runs, expanded while the user has
 * to act in it (captcha, one-time code).
 */
interface AddReviewListener {
    fun onShowWebView()

    fun onHideWebView()

    fun onWebViewExpanded()

    fun onWebViewCollapsed()
}
