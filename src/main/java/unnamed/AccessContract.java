package unnamed;

import android.support.annotation.NonNull;

import com.zenraria.bhagavadgita.data.GetAccessData;

public class AccessContract {
    /**
     * After one request the view receives either showAccessToken or showHome, never both.
     */
    public interface View extends LoadingView {

        /**
         * Show the access data returned by the API call
         *
         * @param accessData access data response
         */
        void showAccessToken(@NonNull GetAccessData accessData);

        /**
         * If the API call returned no access data
         */
        void showHome();
    }

    /**
     * Declares no methods, so callers use AccessTokenPresenter's own methods.
     */
    public interface Presenter {

    }
}
