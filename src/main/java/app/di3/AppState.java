/*
 * Process-wide static references to the session, the ViewModel owner, two resource managers and
 * the AppComponent; each stays null until it is assigned.
 */
package app.di3;

import account.Session;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.lifecycle.ViewModelStoreOwner;

public final class AppState {
    public static final AppState instance = new AppState();
    public static Session session;
    public static ViewModelStoreOwner viewModelStoreOwner;
    public static ResourceManagerInternal resourceFetcher;
    public static ResourceManagerInternal resourceCache;
    public static AppComponent appComponent;

}
