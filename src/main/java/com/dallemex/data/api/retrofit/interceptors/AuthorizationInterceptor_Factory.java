package com.dallemex.data.api.retrofit.interceptors;

import dagger.internal.Factory;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private static final AuthorizationInterceptor_Factory INSTANCE = new AuthorizationInterceptor_Factory();

  public static AuthorizationInterceptor_Factory create() {
    return INSTANCE;
  }

  /**
   * Each call returns a new AuthorizationInterceptor.
   */
  @Override
  public AuthorizationInterceptor get() {
    return new AuthorizationInterceptor();
  }
}
