/*
 * Wires the three views of a RecyclerAdapter_Summary row into the holder's package-visible fields
 * by id, and nulls them again on unbind. Utils.findRequiredViewAsType throws if a view is missing
 * or has another type, and the quoted field name appears in the message.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_Summary$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_Summary.MyViewHolder target;

  public RecyclerAdapter_Summary$MyViewHolder_ViewBinding(RecyclerAdapter_Summary.MyViewHolder target,
      View source) {
    this.target = target;

    target.sumTitle = Utils.findRequiredViewAsType(source, R.id.sumTitle, "field 'sumTitle'", TextView.class);
    target.sumBody = Utils.findRequiredViewAsType(source, R.id.sumBody, "field 'sumBody'", TextView.class);
    target.showFull = Utils.findRequiredViewAsType(source, R.id.showFull, "field 'showFull'", Button.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter_Summary.MyViewHolder target = this.target;
    // unbind works once only; a second call throws, because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumTitle = null;
    target.sumBody = null;
    target.showFull = null;
  }
}
