/*
 * Binding for ContactActivity, built on the base binding. The super constructor fills the parent's
 * loadingPG and noDataText, and then this constructor fills the same-named fields declared in
 * ContactActivity plus the WebView.
 */
package com.app.hamayeshyar.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    // Inside the super constructor, target is typed as BaseActivity, so those assignments reach
    // the parent's fields. Here, target reaches the fields that ContactActivity declares.
    super(target, source);

    this.target = target;

    target.loadingPG = Utils.findRequiredViewAsType(source, R.id.loadingPG, "field 'loadingPG'", LottieAnimationView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.hBrowser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'hBrowser'", WebView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPG = null;
    target.noDataText = null;
    target.hBrowser = null;

    // The subclass fields are cleared first, and then the base binding clears the parent's fields
    // and its own target.
    super.unbind();
  }
}
