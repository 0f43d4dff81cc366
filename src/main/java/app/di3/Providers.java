/*
 * Shared ConstantProvider instances: kind 0 gives the package name, and kind 1 gives a new logging
 * interceptor.
 */
package app.di3;

public abstract class Providers {
    public static final ConstantProvider packageName = new ConstantProvider(0);
    public static final ConstantProvider loggerProvider = new ConstantProvider(1);
}
