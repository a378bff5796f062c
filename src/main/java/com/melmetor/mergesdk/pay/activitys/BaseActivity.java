/*
 * Base for the SDK's screens. Subclasses supply two views through getEmptyView and getContentView,
 * and the base toggles them between a loading state, an error state, a content state and hidden.
 * The progress bar and the tappable message text are looked up once from the content view, on the
 * first loading or error call, and then cached in fields. Tapping the message runs
 * RetryClickListener, which returns to the loading state before calling onRetry.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmetor.mergesdk.utils.ResourceHelper;

public abstract class BaseActivity extends Activity {

    ProgressBar loadingBar;
    TextView emptyText;

    private View.OnClickListener backListener = new BackClickListener(this);

    /**
     * After the transformation method is swapped, the selection is set to the text length so the
     * cursor sits after the last character in either mode.
     */
    public static void setPasswordVisible(EditText edit, boolean isVisible) {
        if (isVisible) {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        edit.setSelection(edit.getText().length());
    }

    /**
     * Attached to the message text by whichever of showEmptyState or showErrorState runs first.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    public String formatRetryMessage(String message) {
        // Appends a tap-to-retry suffix; for example, "timeout" becomes "timeout/点击重试".
        return String.format("%s/点击重试", message);
    }

    protected abstract View getEmptyView();

    protected abstract View getContentView();

    public String formatErrorMessage(String errorMessage, int errorCode) {
        // Puts the code in brackets after the message; for example, ("fail", 500) gives
        // "fail(500)".
        return String.format("%s(%s)", errorMessage, errorCode);
    }

    protected abstract void onRetry();

    /**
     * Loading state. The empty view is hidden and the content view is shown, and inside the
     * content view the message text is hidden while the progress bar shows. The lookup runs only
     * while emptyText is null, so both ids must exist in the content view's layout.
     */
    protected void showEmptyState() {
        getEmptyView().setVisibility(View.GONE);
        getContentView().setVisibility(View.VISIBLE);
        if (emptyText == null) {
            emptyText = (TextView) getContentView().findViewById(ResourceHelper.id(getApplicationContext(), "tv_empty_view"));
            loadingBar = (ProgressBar) getContentView()
                    .findViewById(ResourceHelper.id(getApplicationContext(), "pb_empty_view"));
            emptyText.setOnClickListener(retryListener);
        }
        emptyText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    protected void onMenuItemChosen(MenuItem item) {

    }

    protected void onCloseClick(View view) {
        finish();
    }

    public void showFieldError(EditText field, String error) {
        field.setError(error);
        field.requestFocus();
    }

    protected void showContent() {
        getContentView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.VISIBLE);
    }

    /**
     * Makes the same view switch as showEmptyState, but hides the progress bar and shows the
     * message text with the given message.
     */
    protected void showErrorState(String message) {
        getEmptyView().setVisibility(View.GONE);
        getContentView().setVisibility(View.VISIBLE);
        if (emptyText == null) {
            emptyText = (TextView) getContentView().findViewById(ResourceHelper.id(getApplicationContext(), "tv_empty_view"));
            loadingBar = (ProgressBar) getContentView()
                    .findViewById(ResourceHelper.id(getApplicationContext(), "pb_empty_view"));
            emptyText.setOnClickListener(retryListener);
        }
        loadingBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(message);
    }

    protected void hideAll() {
        getContentView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
    }

}
