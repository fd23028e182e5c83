/*
 * Connects a food-item row holder's three text fields to views in its row: the constructor looks
 * each view up by id under the source view and casts it, throwing if one is missing or of another
 * type. unbind nulls the stored target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_FoodItems$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_FoodItems.ChildViewHolder target;

  @UiThread
  public RecyclerAdapter_FoodItems$ChildViewHolder_ViewBinding(
      RecyclerAdapter_FoodItems.ChildViewHolder target, View source) {
    this.target = target;

    target.fdName = Utils.findRequiredViewAsType(source, R.id.fdName, "field 'fdName'", TextView.class);
    target.fdDesc = Utils.findRequiredViewAsType(source, R.id.fdDesc, "field 'fdDesc'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter_FoodItems.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdName = null;
    target.fdDesc = null;
    target.fdPrice = null;
  }
}
