package config;

import analytics.AnalyticsManager;
import app.domain.models.Preferences;
import cb.Dispatcher;
import com.dallemex.data.cache.DealsCacheHandler;
import com.dallemex.data.cleaner.DataCleaner;
import com.dallemex.data.repositories.UserRepository;
import com.dallemex.data.services.UserApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the user repository from its six providers, in its constructor's order.
 */
public final class ConfigProvider implements Factory<Object> {
    public final Provider serviceProvider;
    public final Provider cacheProvider;
    public final Provider dispatcherProvider;
    public final Provider preferencesProvider;
    public final Provider analyticsProvider;
    public final Provider cleanerProvider;
    public final int kind;

    public ConfigProvider(Provider serviceProvider, Provider cacheProvider, Provider dispatcherProvider, Provider preferencesProvider, Provider analyticsProvider, Provider cleanerProvider, int kind) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.cleanerProvider = cleanerProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new UserRepository((UserApiService) serviceProvider.get(), (DealsCacheHandler) cacheProvider.get(), (Dispatcher) dispatcherProvider.get(), (Preferences) preferencesProvider.get(), (AnalyticsManager) analyticsProvider.get(), (DataCleaner) cleanerProvider.get());
    }
}
