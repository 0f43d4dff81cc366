package app.scripts

interface CaptchaStateListener {
    fun onCaptchaDetected()

    fun onCaptchaCompleted()
}
