/*
 * Builds WebDriver objects from three providers. On each get(), it pulls a command use case, a
 * HeaderStore and a Context from the providers and passes them to the WebDriver constructor
 * through newInstance.
 */
package com.dallemex.dallemex.webdriver;

import android.content.Context;

import app.di2.ExecuteWebdriverCommandUseCase;

import com.dallemex.dallemex.webdriver.cache.HeaderStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebDriver_Factory implements Factory {
  private final Provider cacheProvider;

  private final Provider contextProvider;

  private final Provider getCommandProvider;

  /**
   * The arguments come in the order command, cache, context, which differs from the field order,
   * so create and its callers must pass the providers in this order.
   */
  public WebDriver_Factory(Provider provider, Provider provider2, Provider provider3) {
    this.getCommandProvider = provider;
    this.cacheProvider = provider2;
    this.contextProvider = provider3;
  }

  public static WebDriver_Factory create(Provider provider, Provider provider2, Provider provider3) {
    WebDriver_Factory factory = new WebDriver_Factory(provider, provider2, provider3);
    return factory;
  }

  public static WebDriver newInstance(ExecuteWebdriverCommandUseCase executeWebdriverCommandUseCase, HeaderStore headerStore, Context context) {
    WebDriver webDriver = new WebDriver(executeWebdriverCommandUseCase, headerStore, context);
    return webDriver;
  }

  @Override
  public WebDriver get() {
    // Each call asks every provider afresh and builds a new WebDriver. The raw provider results
    // are cast, so a provider returning the wrong type fails here with a ClassCastException.
    return WebDriver_Factory.newInstance((ExecuteWebdriverCommandUseCase) this.getCommandProvider.get(), (HeaderStore) this.cacheProvider.get(), (Context) this.contextProvider.get());
  }
}
