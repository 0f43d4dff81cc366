package app.deals;

import dagger.internal.Factory;

/**
 * The graph's bindings for the offers store's two filters: first for all offers, second for the
 * saved ones.
 */
public final class DealConstants implements Factory<Object> {
    public static final DealConstants first = new DealConstants(0);
    public static final DealConstants second = new DealConstants(1);

    public final int kind;

    private DealConstants(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? new DealsViewModel() : new DealsStateHolder();
    }
}
