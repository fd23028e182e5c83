/*
 * Fills four view fields of DescriptionTextDialog from a root view the dialog supplies, and unbind
 * sets them back to null. Unlike the activity binding, there is no base class to call and no click
 * listener to clear.
 */
package com.app.hamayeshyar.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class DescriptionTextDialog_ViewBinding implements Unbinder {
  private DescriptionTextDialog target;

  @UiThread
  public DescriptionTextDialog_ViewBinding(final DescriptionTextDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or if the view has another type, so the
    // dialog's layout must contain all four views.
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.closeDialog, "field 'closeDialog'", Button.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeDialog = null;
    target.txtDescription = null;
    target.imgBack = null;
    target.txtTitle = null;
  }
}
