/*
 * Connects an OfferActivity to its views: it fills the recyclerView and edtMessage fields and
 * sends taps on noDataText to refreshButton, and unbind nulls both fields, detaches the listener,
 * then clears the base binding.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class OfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfferActivity target;

  private View noDataTextView;

  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target) {
    // Lookups start from the window decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // edtMessage must exist in the layout as an EditText, or binding fails with this description.
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.noDataText, "method 'refreshButton'");
    noDataTextView = view;
    // Debounced, so a quick double tap triggers one refreshButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    OfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Both fields are nulled so the activity keeps no views after unbind.
    target.edtMessage = null;

    noDataTextView.setOnClickListener(null);
    noDataTextView = null;

    super.unbind();
  }
}
