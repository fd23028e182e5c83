/*
 * Binds a FoodDeliveryDialog to its layout. The constructor fills the code field and the
 * background image and makes the send button call Submit; unbind clears both fields and removes
 * that listener. unbind may run only once, and a second call throws.
 */
package com.app.hamayeshyar.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class FoodDeliveryDialog_ViewBinding implements Unbinder {
  private FoodDeliveryDialog target;

  /**
   * Kept only so that unbind can remove the click listener set on the send button.
   */
  private View view7f09007a;

  @UiThread
  public FoodDeliveryDialog_ViewBinding(final FoodDeliveryDialog target, View source) {
    this.target = target;

    View view;
    target.edtSympoCode = Utils.findRequiredViewAsType(source, R.id.edtSympoCode, "field 'edtSympoCode'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'Submit'");
    view7f09007a = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls Submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDeliveryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSympoCode = null;
    target.imgBack = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
