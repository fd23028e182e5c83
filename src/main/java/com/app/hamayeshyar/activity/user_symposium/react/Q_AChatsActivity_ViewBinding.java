/*
 * Binds the chat screen's name, list and input views after the base binding, and wires a debounced
 * click on the noDataText view to refreshButton. The clicked view is kept in noDataTextView so
 * unbind can remove its listener. unbind nulls the target first and throws on a second call.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class Q_AChatsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Q_AChatsActivity target;

  private View noDataTextView;

  public Q_AChatsActivity_ViewBinding(Q_AChatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can call it.
   */
  public Q_AChatsActivity_ViewBinding(final Q_AChatsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orNameChat = Utils.findRequiredViewAsType(source, R.id.orNameChat, "field 'orNameChat'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    View view;
    // findRequiredView fails if noDataText is absent; the quoted text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.noDataText, "method 'refreshButton'");
    noDataTextView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's handling
    // has reset, so a fast double tap calls refreshButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    Q_AChatsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orNameChat = null;
    target.recyclerView = null;
    target.edtMessage = null;

    // The listener is detached so the view no longer holds a route back to the unbound activity.
    noDataTextView.setOnClickListener(null);
    noDataTextView = null;

    super.unbind();
  }
}
