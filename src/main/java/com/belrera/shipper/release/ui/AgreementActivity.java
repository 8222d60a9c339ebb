/*
 * Shows the agreement HTML from a string resource in a WebView, and is opened for a result with
 * request code 1003. The ButterKnife binder is created in onCreate and released in onDestroy.
 * agree sets RESULT_OK before finishing, while close finishes without setting any result.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** The shipping agreement; "同意" finishes with RESULT_OK (request code 1003), close with RESULT_CANCELED. */
public class AgreementActivity extends AppCompatActivity {
    WebView mWebView;

    private Unbinder unbinder;

    public static void open(Context context) {
        Navigation.navigationOpenForResult(context, new Intent(context, AgreementActivity.class), 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        unbinder = ButterKnife.bind(this);
        // The HTML comes from resources, with no base URL.
        mWebView.loadDataWithBaseURL(null, getString(R.string.release_agreement), "text/html", "utf-8", null);
    }

    void close() {
        // Without setResult, the caller receives the activity's default result, RESULT_CANCELED.
        finish();
    }

    void agree() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }
}
