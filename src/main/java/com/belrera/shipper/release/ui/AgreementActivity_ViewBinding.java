/*
 * Binds the agreement screen's web view to the activity and wires the close and agree controls to
 * debounced listeners that call target.close and target.agree. unbind clears the field and both
 * listeners, and it throws if the binding was already cleared.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View closeClickView;
  private View agreeClickView;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Only a listener is bound for the close control; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // No super.unbind here, since this class implements Unbinder directly and has no base bindings
    // to release.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
  }
}
