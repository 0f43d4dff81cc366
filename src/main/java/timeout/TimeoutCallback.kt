package timeout

import com.dallemex.dallemex.webdriver.WebDriver
import java.util.concurrent.TimeoutException

/** Reports a run that outlasted its total timeout to the screen as a timeout error, with no message (as app/wrapper/MultiAdapter.kt's timeout branch does). */
class TimeoutCallback(private val listener: WebDriver.WebDriverListener) : () -> Unit {
    override fun invoke() {
        listener.onWebDriverError(TimeoutException(), "", 0)
    }
}
