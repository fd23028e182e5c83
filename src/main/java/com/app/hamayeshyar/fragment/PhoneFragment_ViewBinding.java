/*
 * Binds PhoneFragment's views. The constructor looks up edtPhone and imageView in the source view,
 * stores them in the fragment's fields, and wires btnNext to call SendPhone through a debouncing
 * click listener. unbind undoes all of this and may run only once: it nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.app.hamayeshyar.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnNextView;

  @UiThread
  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'SendPhone'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the null check above.
    this.target = null;

    target.edtPhone = null;
    target.imageView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
