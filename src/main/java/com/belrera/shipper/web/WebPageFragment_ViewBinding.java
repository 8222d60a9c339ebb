/*
 * Binds the web page's WebView on top of the base back-page binding and clears it again on unbind.
 */
package com.belrera.shipper.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class WebPageFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private WebPageFragment target;

  public WebPageFragment_ViewBinding(WebPageFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before the WebView.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // The own field is cleared first, then the base fields. A second unbind throws before it
    // touches anything.
    super.unbind();
  }
}
