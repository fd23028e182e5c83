/*
 * Connects DownloadActivity's views to its fields and its noDataText click to refreshButton, then
 * undoes both in unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given root.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class DownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadActivity target;

  private View view7f0901d2;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these views fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingPG = Utils.findRequiredViewAsType(source, R.id.loadingPG, "field 'loadingPG'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.noDataText, "field 'noDataText' and method 'refreshButton'");
    target.noDataText = Utils.castView(view, R.id.noDataText, "field 'noDataText'", TextView.class);
    // Kept so unbind can remove the listener from the same view.
    view7f0901d2 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls refreshButton
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingPG = null;
    target.noDataText = null;

    // Removing the listener drops the view's reference to the activity held through target.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;

    super.unbind();
  }
}
