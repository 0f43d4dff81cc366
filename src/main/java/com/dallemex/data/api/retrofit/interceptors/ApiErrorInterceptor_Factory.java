package com.dallemex.data.api.retrofit.interceptors;

import com.dallemex.data.cleaner.DataCleaner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiErrorInterceptor_Factory implements Factory<ApiErrorInterceptor> {
  private final Provider dataCleanerProvider;

  public ApiErrorInterceptor_Factory(Provider dataCleanerProvider) {
    this.dataCleanerProvider = dataCleanerProvider;
  }

  public static ApiErrorInterceptor_Factory create(Provider dataCleanerProvider) {
    return new ApiErrorInterceptor_Factory(dataCleanerProvider);
  }

  @Override
  public ApiErrorInterceptor get() {
    return new ApiErrorInterceptor((DataCleaner) this.dataCleanerProvider.get());
  }
}
