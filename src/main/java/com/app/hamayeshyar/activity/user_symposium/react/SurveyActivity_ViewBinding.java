/*
 * Binds SurveyActivity's views on top of the base activity's bindings. The list view goes into the
 * activity's recyclerView field, and a tap on the empty-list text calls refreshButton. unbind
 * undoes both and then hands over to the base class.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class SurveyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SurveyActivity target;

  private View noDataTextView;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // With no explicit root, the window's whole decor view is searched, so both ids must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.noDataText, "method 'refreshButton'");
    noDataTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    noDataTextView.setOnClickListener(null);
    noDataTextView = null;

    super.unbind();
  }
}
