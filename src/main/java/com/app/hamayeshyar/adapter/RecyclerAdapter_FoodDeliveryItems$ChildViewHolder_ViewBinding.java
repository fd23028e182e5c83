/*
 * Binds the name, description and price text views of one menu item row to
 * RecyclerAdapter_FoodDeliveryItems.ChildViewHolder, and sets them back to null in unbind. Each id
 * must resolve to a TextView, or the lookup fails with a message that names the field. The target
 * is cleared first, so a second unbind call throws IllegalStateException.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_FoodDeliveryItems$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_FoodDeliveryItems.ChildViewHolder target;

  public RecyclerAdapter_FoodDeliveryItems$ChildViewHolder_ViewBinding(
      RecyclerAdapter_FoodDeliveryItems.ChildViewHolder target, View source) {
    this.target = target;

    target.fdName = Utils.findRequiredViewAsType(source, R.id.fdName, "field 'fdName'", TextView.class);
    target.fdDesc = Utils.findRequiredViewAsType(source, R.id.fdDesc, "field 'fdDesc'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter_FoodDeliveryItems.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdName = null;
    target.fdDesc = null;
    target.fdPrice = null;
  }
}
