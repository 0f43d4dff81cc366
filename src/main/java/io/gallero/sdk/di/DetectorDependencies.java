/*
 * Holds a shared pair of detector collaborators. The static instance stores the exception factory
 * singleton as exceptionProvider and the assets provider singleton as isAvailable.
 */
package io.gallero.sdk.di;

public final class DetectorDependencies {
  public static final DetectorDependencies instance;
  public final Object exceptionProvider;
  public final Object isAvailable;

  static {
    instance =
        new DetectorDependencies(
            DocumentDetectorExceptionFactory.INSTANCE,
            DocumentDetectorAssetsProvider.INSTANCE);
  }

  public DetectorDependencies(Object first, Object second) {
    this.exceptionProvider = first;
    this.isAvailable = second;
  }
}
