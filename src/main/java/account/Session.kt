package account

import app.di3.AppComponent
import com.dallemex.dallemex.di.main.MainComponent

/**
 * What lives while the main activity does: the program's graph and the activity's part of it.
 * The application sets it in AppState when it builds the main component and clears it on release.
 */
class Session(val appComponent: AppComponent, val mainComponent: MainComponent)
