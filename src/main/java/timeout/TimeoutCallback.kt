package timeout

import com.dallemex.dallemex.webdriver.WebDriver
import java.util.concurrent.TimeoutException

/** Reports a run that outlasted its total timeout to the screen as a timeout error. */
class TimeoutCallback(private val listener: WebDriver.WebDriverListener) : () -> Unit {
    override fun invoke() {
        listener.onWebDriverError(TimeoutException(), "total timeout", 0)
    }
}
