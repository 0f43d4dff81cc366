package mappers;

import app.api.CommandApi;
import app.api.PushApi;
import app.api.ReceiptApi;
import app.database.BadgeDao;
import com.dallemex.data.services.PushApiService;
import com.dallemex.data.services.ReceiptApiService;
import com.dallemex.data.services.ReviewDbService;
import com.dallemex.data.services.WebdriverApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the service that wraps the provider's endpoint or DAO: kind 0 push, 1 receipts, 2 the
 * submitted reviews store, 3 the web driver's commands.
 */
public final class Mapper implements Factory<Object> {
    public final Provider provider;
    public final int kind;

    public Mapper(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new PushApiService((PushApi) provider.get());
            case 1:
                return new ReceiptApiService((ReceiptApi) provider.get());
            case 2:
                return new ReviewDbService((BadgeDao) provider.get());
            default:
                return new WebdriverApiService((CommandApi) provider.get());
        }
    }
}
