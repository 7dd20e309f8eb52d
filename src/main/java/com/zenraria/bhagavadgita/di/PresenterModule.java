/*
 * Binds AccessTokenPresenter as the implementation of AccessContract.Presenter, under the
 * @PerActivity scope.
 */
package com.zenraria.bhagavadgita.di;

import unnamed.AccessContract;
import unnamed.AccessTokenPresenter;

abstract class PresenterModule {

    @PerActivity
    abstract AccessContract.Presenter providesSplashScreenPresenter(AccessTokenPresenter presenter);
}
