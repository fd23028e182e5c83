/*
 * Connects an AdvertiseActivity to its views: it fills the recyclerView field and sends clicks on
 * the refresh button to refreshButton, and unbind undoes both.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class AdvertiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertiseActivity target;

  private View refreshButtonView;

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    // With no root given, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiseActivity_ViewBinding(final AdvertiseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws, quoting this description, when the id is absent.
    view = Utils.findRequiredView(source, R.id.refreshButton, "method 'refreshButton'");
    refreshButtonView = view;
    // The debouncing listener drops clicks that come right after a handled one, so a double tap
    // runs refreshButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertiseActivity target = this.target;
    // A second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;

    super.unbind();
  }
}
