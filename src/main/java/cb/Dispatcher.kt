package cb

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that repositories and stores move their blocking work to.
 */
class Dispatcher(val io: CoroutineDispatcher = Dispatchers.IO)
