package handlers;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Takes a result for a completer; DeferredTask hands it over later or on another thread.
 */
public interface ResultHandler {
    void setResult(CallbackToFutureAdapter.Completer<?> completer, boolean value);
}
