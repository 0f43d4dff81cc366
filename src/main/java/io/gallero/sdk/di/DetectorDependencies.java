package io.gallero.sdk.di;

import androidx.appcompat.app.h0_2;

public final class DetectorDependencies extends h0_2 {
  public static final DetectorDependencies instance;

  static {
    // Shared instance built once at class load from the two factory singletons.
    instance =
        new DetectorDependencies(
            DependenciesCheckUtils.RequiredDependency.DocumentDetectorAssets.DocumentDetectorExceptionFactory.instance,
            DependenciesCheckUtils.RequiredDependency.DocumentDetectorAssets.DocumentDetectorAssetsProvider.instance);
  }

  public DetectorDependencies(Object first, Object second) {
    super(first, second);
  }
}
