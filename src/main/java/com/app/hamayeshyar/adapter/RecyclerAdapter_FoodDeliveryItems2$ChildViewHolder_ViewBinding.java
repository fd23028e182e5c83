/*
 * Binds the title, price, target date and meal name text views and the ready button of one row to
 * RecyclerAdapter_FoodDeliveryItems2.ChildViewHolder, and sets them back to null in unbind. Each
 * id must resolve to a view of the stated type, or the lookup fails with a message that names the
 * field. Because the target is cleared before the fields, calling unbind twice throws
 * IllegalStateException rather than clearing anything again.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_FoodDeliveryItems2$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_FoodDeliveryItems2.ChildViewHolder target;

  public RecyclerAdapter_FoodDeliveryItems2$ChildViewHolder_ViewBinding(
      RecyclerAdapter_FoodDeliveryItems2.ChildViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
    target.tgDate = Utils.findRequiredViewAsType(source, R.id.tgDate, "field 'tgDate'", TextView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.readyToGet = Utils.findRequiredViewAsType(source, R.id.readyToGet, "field 'readyToGet'", Button.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter_FoodDeliveryItems2.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.fdPrice = null;
    target.tgDate = null;
    target.mealName = null;
    target.readyToGet = null;
  }
}
