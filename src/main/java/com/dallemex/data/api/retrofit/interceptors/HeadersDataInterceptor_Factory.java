package com.dallemex.data.api.retrofit.interceptors;

import app.domain.models.Preferences;
import app.session.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeadersDataInterceptor_Factory implements Factory<HeadersDataInterceptor> {
  private final Provider deviceInfoProvider;
  private final Provider preferencesProvider;

  public HeadersDataInterceptor_Factory(Provider deviceInfoProvider, Provider preferencesProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static HeadersDataInterceptor_Factory create(Provider deviceInfoProvider, Provider preferencesProvider) {
    return new HeadersDataInterceptor_Factory(deviceInfoProvider, preferencesProvider);
  }

  @Override
  public HeadersDataInterceptor get() {
    return new HeadersDataInterceptor((DeviceInfo) this.deviceInfoProvider.get(), (Preferences) this.preferencesProvider.get());
  }
}
