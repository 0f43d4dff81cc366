package app.scripts

interface OtpStateListener {
    // shortTimeout: the code must come within two minutes instead of three.
    fun onOtpDetected(message: String, shortTimeout: Boolean)
}
