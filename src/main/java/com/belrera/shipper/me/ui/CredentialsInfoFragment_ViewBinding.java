/*
 * Binds a CredentialsInfoFragment's text views and company container from the layout. Clicks on
 * the company and user containers both go to the fragment's single onViewClicked, which receives
 * the clicked view. unbind clears those fields and both listeners, and it throws if called a
 * second time. The base binding is set up before this class's views and released after them.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class CredentialsInfoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private CredentialsInfoFragment target;

  /**
   * Both container views are kept only so unbind can detach their listeners.
   */
  private View companyParentView;

  private View userParentView;

  public CredentialsInfoFragment_ViewBinding(final CredentialsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.credentialTypeView = Utils.findRequiredViewAsType(source, R.id.credential_type_view, "field 'credentialTypeView'", TextView.class);
    target.companyContentText = Utils.findRequiredViewAsType(source, R.id.company_content_text, "field 'companyContentText'", TextView.class);
    target.companyCredentialTypeView = Utils.findRequiredViewAsType(source, R.id.company_credential_type_view, "field 'companyCredentialTypeView'", TextView.class);
    View view;
    // The company container is stored on the fragment and also clickable; castView checks that it
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.company_parent, "field 'mCompanyParent' and method 'onViewClicked'");
    target.mCompanyParent = Utils.castView(view, R.id.company_parent, "field 'mCompanyParent'", RelativeLayout.class);
    companyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user container is wired for clicks only and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.user_parent, "method 'onViewClicked'");
    userParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CredentialsInfoFragment target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.contentText = null;
    target.credentialTypeView = null;
    target.companyContentText = null;
    target.companyCredentialTypeView = null;
    target.mCompanyParent = null;

    // Listeners are removed so the views stop referring to the fragment after unbinding.
    companyParentView.setOnClickListener(null);
    companyParentView = null;
    userParentView.setOnClickListener(null);
    userParentView = null;

    super.unbind();
  }
}
