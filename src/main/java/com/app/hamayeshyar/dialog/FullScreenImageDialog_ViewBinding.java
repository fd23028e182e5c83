/*
 * Binds a FullScreenImageDialog to its layout. The constructor fills the image field and rootLay,
 * the latter from the mainContent id, and makes the download view call download. unbind clears the
 * fields and removes that listener, and a second unbind throws.
 */
package com.app.hamayeshyar.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class FullScreenImageDialog_ViewBinding implements Unbinder {
  private FullScreenImageDialog target;

  /**
   * Held only so that unbind can detach the click listener from the download view.
   */
  private View view7f0900ca;

  @UiThread
  public FullScreenImageDialog_ViewBinding(final FullScreenImageDialog target, View source) {
    this.target = target;

    View view;
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'rootLay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.download, "method 'download'");
    view7f0900ca = view;
    // Debounced: a second tap that arrives before the first is handled is dropped, so a quick
    // double tap writes the file once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.rootLay = null;

    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
