/*
 * Supplies HeaderStore instances from a Context provider: get() fetches the Context and hands it
 * to newInstance, which calls the constructor.
 */
package com.dallemex.dallemex.webdriver.cache;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HeaderStore_Factory implements Factory {
  private final Provider contextProvider;

  public HeaderStore_Factory(Provider provider) {
    this.contextProvider = provider;
  }

  public static HeaderStore_Factory create(Provider provider) {
    HeaderStore_Factory factory = new HeaderStore_Factory(provider);
    return factory;
  }

  @Override
  public HeaderStore get() {
    // A new HeaderStore is created on every call. The Context is cast from the raw provider
    // result.
    return HeaderStore_Factory.newInstance((Context) this.contextProvider.get());
  }

  public static HeaderStore newInstance(Context context) {
    HeaderStore headerStore = new HeaderStore(context);
    return headerStore;
  }
}
