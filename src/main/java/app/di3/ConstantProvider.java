package app.di3;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ConstantProvider implements Factory {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any kind other than 0 falls to default and builds a new logging interceptor on each call.
        switch (kind) {
            case 0:
                return /* packageName */ "com.example.shopapp";
            default:
                return /* loggerProvider */ new HttpLoggingInterceptor();
        }
    }
}
