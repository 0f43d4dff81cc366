package results

import app.core.results.Result2

/** A request that carries no data has finished. */
object Finished : Result2<Nothing>(null)
