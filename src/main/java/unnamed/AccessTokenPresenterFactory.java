/*
 * Builds AccessTokenPresenter instances for dependency injection. get delegates to create, which
 * asks the provider for an ApiInterface on each call and returns a new presenter. newInstance does
 * the same with a service the caller already has.
 */
package unnamed;

import com.zenraria.bhagavadgita.network.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccessTokenPresenterFactory implements Factory {
    private Provider<ApiInterface> apiServiceProvider;

    public AccessTokenPresenterFactory(Provider<ApiInterface> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public AccessTokenPresenter create() {
        return new AccessTokenPresenter(apiServiceProvider.get());
    }

    public static AccessTokenPresenter newInstance(ApiInterface apiService) {
        return new AccessTokenPresenter(apiService);
    }
}
