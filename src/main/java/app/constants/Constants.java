/*
 * Holds one shared SwitchingProvider, created with the argument 6.
 */
package app.constants;

import common.SwitchingProvider;

public abstract class Constants {
    public static final SwitchingProvider provider = new SwitchingProvider(6);
}
