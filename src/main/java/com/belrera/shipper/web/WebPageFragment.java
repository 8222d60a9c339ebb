/*
 * Shows a url in a WebView under a title bar with a back icon. open packs the url and title into
 * arguments and getIntentParams reads them back. initGlobalViews sets up the title and the
 * WebView, then requestDatas loads the page. The hardware back key steps through the page history
 * before it leaves the screen.
 */
package com.belrera.shipper.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;

/**
 * A web page; an empty title is replaced by the page's own.
 */
public class WebPageFragment extends BaseCommonBackFragment<BasePresenter> {

    WebView mWebView;
    private String mUrl;
    private String mTitle;

    public static void open(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Navigation.navigationOpen(context, WebPageFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        mUrl = getArguments().getString("url");
        mTitle = getArguments().getString("title");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_web_page;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(mTitle);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, tapped links load inside this WebView instead of leaving the
        // app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The passed title takes priority. The page's own title is used only when the
                // passed one was null or empty, and only while the title bar is still bound.
                if (TextUtils.isEmpty(mTitle) && mTitleView != null) {
                    mTitleView.setTitleText(title);
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true after going back, so the key is consumed. With no history left, the base
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
