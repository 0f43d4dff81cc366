/*
 * A Kotlin no-argument function that returns a new Gson on every call when kind is 0, and Kotlin's
 * Unit for any other kind.
 */
package app.session;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {

    public final int kind;

    public LazyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Gson();
            default:
                return Unit.INSTANCE;
        }
    }
}
