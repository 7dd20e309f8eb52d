package unnamed;

import android.support.annotation.StringRes;

/**
 * The presenter calls showLoading(false) after a result or an error, once it has shown that
 * outcome.
 */
public interface LoadingView {
    /**
     * Show loading view while waiting for API result.
     */
    void showLoading(boolean show);

    /**
     * Show error message
     *
     * @param error error message to display
     */
    void showError(String error);

    /**
     * Show error message with resId
     *
     * @param resId resourceId for error message
     */
    void showErrorRes(@StringRes int resId);
}
