/*
 * Builds the app's dependency graph once, in the constructor, from a non-null Application. Each
 * field is a provider assembled from providers built on earlier lines, so the assignment order is
 * a dependency order: a line that read a field assigned further down would capture null. Fields
 * wrapped in DoubleCheck.provider cache the first object they produce and hand it out on every
 * later get. The plain factory fields are composed directly, and how they produce values is left
 * to those classes. createStore and createHelper skip the graph and build new objects on each
 * call.
 */
package app.di3;

import android.app.Application;

import accountmenu.ViewModelDependenciesProvider;

import analytics.AnalyticsManager;

import app.database.schema.RepositoryFactory;
import app.deals.DealConstants;
import app.di2.DependencyFactory;
import app.forms.ServiceFactory;
import app.session.AppPreferences;
import app.session.ServiceProviderFactory;

import com.dallemex.data.api.retrofit.interceptors.ApiErrorInterceptor_Factory;
import com.dallemex.data.api.retrofit.interceptors.AuthorizationInterceptor_Factory;
import com.dallemex.data.api.retrofit.interceptors.HeadersDataInterceptor_Factory;

import common.Defaults;

import config.ConfigProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import mappers.Mapper;

public final class AppComponent {
    public final AppComponent self = this;
    public final Application application;
    public final Provider contextProvider;
    public final ServiceFactory contextHolder;
    public final Provider defaultProvider;
    public final ServiceFactory dataProvider;
    public final HeadersDataInterceptor_Factory headersInterceptorFactory;
    public final Provider authInterceptorProvider;
    public final Provider sharedPrefsProvider;
    public final RepositoryFactory repositoryProvider;
    public final ServiceFactory storageProvider;
    public final Provider schedulerProvider;
    public final ServiceProviderFactory clientFactoryProvider;
    public final RepositoryFactory cacheProvider;
    public final Mapper serviceProvider;
    public final app.di.factory.ServiceFactory dispatcherProvider;
    public final Provider retrofitProvider;
    public final Provider apiProvider;
    public final RepositoryFactory sessionProvider;
    public final Provider managerProvider;
    public final RepositoryFactory mapperProvider;
    public final Provider listenerProvider;
    public final Provider observerProvider;
    public final ServiceProviderFactory pluginProvider;
    public final Provider analyticsProvider;
    public final Provider presenterProvider;
    public final ServiceProviderFactory helperProvider;
    public final ConfigProvider navigatorProvider;
    public final RepositoryFactory converterProvider;
    public final Provider tokenProvider;
    public final ServiceFactory paymentProvider;
    public final RepositoryFactory loaderProvider;
    public final Provider resolverProvider;
    public final RepositoryFactory validatorProvider;
    public final RepositoryFactory formatterProvider;

    public AppComponent(Application application) {
        this.application = application;
        // The check runs before any provider is built, so a null application stops construction
        // with no graph created.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Wraps the application instance; the context chains below start from this provider.
        this.contextProvider = InstanceFactory.create(application);
        this.contextHolder = new ServiceFactory(this.contextProvider, 23);
        // Providers.loggerProvider builds a new HttpLoggingInterceptor on every get; the
        // DoubleCheck wrapper keeps the first one, so everything that asks for defaultProvider
        // shares one interceptor.
        this.defaultProvider = DoubleCheck.provider(Providers.loggerProvider);
        this.dataProvider = new ServiceFactory(this.contextHolder, 24);
        this.headersInterceptorFactory = HeadersDataInterceptor_Factory.create(this.dataProvider, this.contextHolder);
        this.authInterceptorProvider = DoubleCheck.provider(AuthorizationInterceptor_Factory.create());
        // This is memoized, so the two ServiceFactory views of it on the next line, and the one
        // used for serviceProvider, all read the same underlying object.
        this.sharedPrefsProvider = DoubleCheck.provider(new ServiceFactory(this.contextProvider, 3));
        this.repositoryProvider = new RepositoryFactory(this.contextHolder, new RepositoryFactory(new ServiceFactory(this.sharedPrefsProvider, 4), new ServiceFactory(this.sharedPrefsProvider, 5), 12), 0);
        this.storageProvider = new ServiceFactory(this.contextHolder, 1);
        // Memoized and passed into most of the factories below, so every one of them that draws
        // from it receives the same object.
        this.schedulerProvider = DoubleCheck.provider(Defaults.instance);
        this.clientFactoryProvider = new ServiceProviderFactory(this.contextProvider, this.storageProvider, this.schedulerProvider, 0);
        this.cacheProvider = new RepositoryFactory(this.contextProvider, this.contextHolder, 2);
        this.serviceProvider = new Mapper(new ServiceFactory(this.sharedPrefsProvider, 6), 2);
        // Reads five earlier fields, so repositoryProvider, contextHolder, clientFactoryProvider,
        // cacheProvider and serviceProvider must already be assigned; its own result feeds the
        // error interceptor on the next line.
        this.dispatcherProvider = new app.di.factory.ServiceFactory(this.repositoryProvider, this.contextHolder, this.clientFactoryProvider, this.cacheProvider, this.serviceProvider, 0);
        // Combines the cached logger, the headers factory, the cached authorization interceptor
        // and the error interceptor; it is memoized, so every API provider built from it shares
        // one instance.
        this.retrofitProvider = DoubleCheck.provider(new ViewModelDependenciesProvider(this.defaultProvider, this.headersInterceptorFactory, this.authInterceptorProvider, ApiErrorInterceptor_Factory.create(this.dispatcherProvider), 2));
        // Memoized over retrofitProvider; many later fields wrap this provider in a ServiceFactory
        // with different integer arguments, and all of them draw on the same cached object.
        this.apiProvider = DoubleCheck.provider(new DependencyFactory(this.retrofitProvider, 28));
        this.sessionProvider = new RepositoryFactory(new Mapper(new ServiceFactory(this.apiProvider, 12), 0), this.schedulerProvider, 9);
        this.managerProvider = DoubleCheck.provider(new ServiceProviderFactory(this.contextProvider, this.contextHolder, this.sessionProvider, 3));
        this.mapperProvider = new RepositoryFactory(this.contextHolder, this.cacheProvider, 17);
        // Two separate DoubleCheck.provider calls over the same mapperProvider, so listenerProvider and
        // observerProvider are distinct wrappers.
        this.listenerProvider = DoubleCheck.provider(this.mapperProvider);
        this.observerProvider = DoubleCheck.provider(this.mapperProvider);
        this.pluginProvider = new ServiceProviderFactory(new ServiceFactory(new ServiceFactory(this.apiProvider, 9), 28), this.repositoryProvider, this.schedulerProvider, 1);
        this.analyticsProvider = DoubleCheck.provider(DealConstants.first);
        // The DoubleCheck provider for DealConstants.second is created inline and kept in no
        // field, so only this presenter factory holds it.
        this.presenterProvider = DoubleCheck.provider(new app.session.RepositoryFactory(this.listenerProvider, this.observerProvider, this.pluginProvider, this.analyticsProvider, DoubleCheck.provider(DealConstants.second), this.schedulerProvider, this.contextHolder, 0));
        this.helperProvider = new ServiceProviderFactory(new RepositoryFactory(new ServiceFactory(this.apiProvider, 14), new ServiceFactory(this.apiProvider, 11), 13), this.schedulerProvider, this.serviceProvider, 2);
        this.navigatorProvider = new ConfigProvider(new RepositoryFactory(new ServiceFactory(this.apiProvider, 15), this.contextHolder, 14), this.repositoryProvider, this.schedulerProvider, this.contextHolder, this.cacheProvider, this.dispatcherProvider, 0);
        this.converterProvider = new RepositoryFactory(new ServiceFactory(new ServiceFactory(this.apiProvider, 10), 29), this.schedulerProvider, 8);
        // Must be assigned before resolverProvider, which wraps it; it is memoized, so the
        // resolver always reaches the same object.
        this.tokenProvider = DoubleCheck.provider(new ServiceProviderFactory(new RepositoryFactory(this.contextProvider, this.schedulerProvider, 15), this.contextProvider));
        this.paymentProvider = new ServiceFactory(new ServiceFactory(new ServiceFactory(this.apiProvider, 8), 27), 25);
        // Draws on retrofitProvider directly, where its neighbours draw on apiProvider.
        this.loaderProvider = new RepositoryFactory(new Mapper(new ServiceFactory(this.retrofitProvider, 16), 3), this.schedulerProvider, 11);
        this.resolverProvider = DoubleCheck.provider(new RepositoryFactory(this.contextProvider, this.tokenProvider, 6));
        this.validatorProvider = new RepositoryFactory(new Mapper(new ServiceFactory(this.apiProvider, 13), 1), this.schedulerProvider, 10);
        this.formatterProvider = new RepositoryFactory(new ServiceFactory(new ServiceFactory(this.apiProvider, 7), 26), this.schedulerProvider, 7);
    }

    /**
     * Returns a new AppPreferences on every call; nothing caches it.
     */
    public final AppPreferences createStore() {
        return new AppPreferences(this.application);
    }

    /**
     * Builds a fresh store and a fresh AnalyticsManager on each call, so two calls give two
     * separate managers, each with its own store.
     */
    public final AnalyticsManager createHelper() {
        AppPreferences store = this.createStore();
        return new AnalyticsManager(this.application, store);
    }
}
