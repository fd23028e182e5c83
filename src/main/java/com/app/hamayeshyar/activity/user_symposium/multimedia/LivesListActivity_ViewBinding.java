/*
 * Connects LivesListActivity's title and list fields and the noDataText click to refreshButton,
 * and clears them in unbind. noDataText itself is not stored in a field here; only its listener is
 * attached.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class LivesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivesListActivity target;

  private View view7f0901d2;

  @UiThread
  public LivesListActivity_ViewBinding(LivesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivesListActivity_ViewBinding(final LivesListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing id throws here; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.noDataText, "method 'refreshButton'");
    view7f0901d2 = view;
    // Debounced, so rapid repeat taps do not start several retries at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    LivesListActivity target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.recyclerView = null;

    // Clears the listener, which holds the activity through target.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;

    super.unbind();
  }
}
