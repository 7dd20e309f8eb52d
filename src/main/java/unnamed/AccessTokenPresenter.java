/*
 * Fetches access data from the API on an IO thread and reports loading, the result and errors to
 * an attached view on the main thread. attachView must be called before requestAccessToken,
 * because the request calls the view at once. detachView disposes the pending subscriptions held
 * in the shared CompositeDisposable and then clears the view. Each request turns loading on when
 * it starts and off in both the success and the error path.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.GetAccessData;
import com.zenraria.bhagavadgita.network.ApiInterface;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccessTokenPresenter implements AccessContract.Presenter {

    private ApiInterface apiService;
    private AccessContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    AccessTokenPresenter(@NonNull ApiInterface apiService) {
        this.apiService = apiService;
    }

    public void requestAccessToken() {
        view.showLoading(true);
        apiService.getAccessData("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetAccessData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what lets detachView cancel a
                        // request that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(GetAccessData accessResponse) {
                        if (accessResponse == null) {
                            view.showHome();
                        } else {
                            view.showAccessToken(accessResponse);
                        }
                        // Loading is hidden only after the view has received the outcome, in
                        // either branch.
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // show error to user
                        String error = e.getMessage();
                        // TextUtils.isEmpty covers both null and empty messages, so a blank
                        // message falls back to the error_unknown string resource.
                        if (!TextUtils.isEmpty(error)) {
                            view.showError(error);
                        } else {
                            view.showErrorRes(R.string.error_unknown);
                        }
                        view.showLoading(false);
                    }
                });
    }

    public void attachView(LoadingView view) {
        // The cast throws ClassCastException if the view does not implement AccessContract.View.
        this.view = (AccessContract.View) view;
    }

    public void detachView() {
        // Disposes the requests first so that no callback reaches the view after it is cleared;
        // clear() keeps the container usable for the next attach.
        disposables.clear();
        this.view = null;
    }
}
