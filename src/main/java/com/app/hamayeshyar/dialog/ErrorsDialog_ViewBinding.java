/*
 * Connects an ErrorsDialog to its inflated layout. The constructor looks up four views by id and
 * stores them in the dialog's fields, and unbind clears them again. ButterKnife.bind in the dialog
 * creates this object, and unbind may run only once.
 */
package com.app.hamayeshyar.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class ErrorsDialog_ViewBinding implements Unbinder {
  private ErrorsDialog target;

  @UiThread
  public ErrorsDialog_ViewBinding(ErrorsDialog target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is absent or the view has another
    // type.
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", Button.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.mainCard, "field 'mainCard'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTitle = null;
    target.errorMessage = null;
    target.closeButton = null;
    target.mainCard = null;
  }
}
