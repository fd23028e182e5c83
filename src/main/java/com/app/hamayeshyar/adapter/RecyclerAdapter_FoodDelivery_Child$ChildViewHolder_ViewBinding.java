/*
 * Binds the views of one menu entry row to RecyclerAdapter_FoodDelivery_Child.ChildViewHolder: the
 * header text views, the ready button, two nested RecyclerViews and the two ConstraintLayout
 * sections that the adapter switches between. Each id must resolve to a view of the stated type,
 * or the lookup fails with a message that names the field. unbind drops the target first, so a
 * second call throws IllegalStateException, and it then sets all nine fields to null so the holder
 * no longer refers to the views.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_FoodDelivery_Child$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_FoodDelivery_Child.ChildViewHolder target;

  public RecyclerAdapter_FoodDelivery_Child$ChildViewHolder_ViewBinding(
      RecyclerAdapter_FoodDelivery_Child.ChildViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
    target.tgDate = Utils.findRequiredViewAsType(source, R.id.tgDate, "field 'tgDate'", TextView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.readyToGet = Utils.findRequiredViewAsType(source, R.id.readyToGet, "field 'readyToGet'", Button.class);
    // Only the two RecyclerViews are bound here; their layout managers are set afterwards, in the
    // holder's constructor, once this binding has finished.
    target.foodItemsRecycler = Utils.findRequiredViewAsType(source, R.id.foodItemsRecycler, "field 'foodItemsRecycler'", RecyclerView.class);
    target.foodItemsRecycler2 = Utils.findRequiredViewAsType(source, R.id.foodItemsRecycler2, "field 'foodItemsRecycler2'", RecyclerView.class);
    target.foodLayout1 = Utils.findRequiredViewAsType(source, R.id.foodLayout1, "field 'foodLayout1'", ConstraintLayout.class);
    target.foodLayout2 = Utils.findRequiredViewAsType(source, R.id.foodLayout2, "field 'foodLayout2'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter_FoodDelivery_Child.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.fdPrice = null;
    target.tgDate = null;
    target.mealName = null;
    target.readyToGet = null;
    target.foodItemsRecycler = null;
    target.foodItemsRecycler2 = null;
    target.foodLayout1 = null;
    target.foodLayout2 = null;
  }
}
