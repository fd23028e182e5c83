/*
 * ButterKnife binding for BaseActivity. The constructors find loadingPG and noDataText in a view
 * tree and assign them to the activity, and unbind sets them back to null.
 */
package com.app.hamayeshyar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no source view given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class.
    target.loadingPG = Utils.findRequiredViewAsType(source, R.id.loadingPG, "field 'loadingPG'", LottieAnimationView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPG = null;
    target.noDataText = null;
  }
}
