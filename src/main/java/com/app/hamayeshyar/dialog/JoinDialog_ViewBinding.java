/*
 * Binds a JoinDialog to its layout. The constructor fills the code field and the background image
 * and makes the send button call Join; unbind clears both fields and detaches that listener. A
 * second unbind throws because target is already null.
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

public class JoinDialog_ViewBinding implements Unbinder {
  private JoinDialog target;

  /**
   * Kept only so that unbind can detach the listener set on the send button.
   */
  private View view7f09007a;

  @UiThread
  public JoinDialog_ViewBinding(final JoinDialog target, View source) {
    this.target = target;

    View view;
    target.edtSympoCode = Utils.findRequiredViewAsType(source, R.id.edtSympoCode, "field 'edtSympoCode'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'Join'");
    view7f09007a = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap calls Join once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Join();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSympoCode = null;
    target.imgBack = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
