package common;

import cb.Dispatcher;
import dagger.internal.Factory;

/**
 * The graph's binding for the dispatcher that repositories and stores move their work to.
 */
public enum Defaults implements Factory<Dispatcher> {
    instance;

    @Override
    public Dispatcher get() {
        return new Dispatcher();
    }
}
