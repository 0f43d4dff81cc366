package app.di3;

import account.Session;

import androidx.appcompat.widget.w_2;
import androidx.lifecycle.z0_2;

import app.base.dialogs.TaggedHolder;

/**
 * All fields are static and start null, so readers must handle them being unset.
 */
public final class AppState {
    public static final AppState instance = new AppState();
    public static Session session;
    public static z0_2 viewModelStoreOwner;
    public static TaggedHolder sessionState;
    public static w_2 resourceFetcher;
    public static w_2 resourceCache;
    public static AppComponent appComponent;

}
