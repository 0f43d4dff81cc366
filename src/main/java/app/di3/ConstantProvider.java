package app.di3;

import app.log.Logger;

import inject.Factory;

public final class ConstantProvider implements Factory {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any kind other than 0 falls to default and builds a new Logger on each call.
        switch (kind) {
            case 0:
                return /* packageName */ "com.example.shopapp";
            default:
                return /* loggerProvider */ new Logger();
        }
    }
}
