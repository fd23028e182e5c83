/*
 * Binds the ten views of a reservable food row to its holder's fields: the title, price, date,
 * meal, description and count texts, the add and remove buttons, the basket action area and a
 * button. Each view is found by id under the source view and cast to the field's type, and a
 * missing or wrongly typed view throws at bind time. The quoted field descriptions only feed those
 * error messages. unbind clears the stored target before the fields, so bindings can be cleared
 * once and a second call throws.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_FoodItems2$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_FoodItems2.ChildViewHolder target;

  @UiThread
  public RecyclerAdapter_FoodItems2$ChildViewHolder_ViewBinding(
      RecyclerAdapter_FoodItems2.ChildViewHolder target, View source) {
    this.target = target;

    // txtTitle takes the view whose id is title; the field name and the id differ.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
    target.tgDate = Utils.findRequiredViewAsType(source, R.id.tgDate, "field 'tgDate'", TextView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.fdDesc = Utils.findRequiredViewAsType(source, R.id.fdDesc, "field 'fdDesc'", TextView.class);
    target.currCount = Utils.findRequiredViewAsType(source, R.id.currCount, "field 'currCount'", TextView.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.addCount, "field 'addCount'", ImageButton.class);
    target.remCount = Utils.findRequiredViewAsType(source, R.id.remCount, "field 'remCount'", ImageButton.class);
    target.basketActions = Utils.findRequiredViewAsType(source, R.id.basketActions, "field 'basketActions'", ConstraintLayout.class);
    target.readyToGet = Utils.findRequiredViewAsType(source, R.id.readyToGet, "field 'readyToGet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter_FoodItems2.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.fdPrice = null;
    target.tgDate = null;
    target.mealName = null;
    target.fdDesc = null;
    target.currCount = null;
    target.addCount = null;
    target.remCount = null;
    target.basketActions = null;
    target.readyToGet = null;
  }
}
