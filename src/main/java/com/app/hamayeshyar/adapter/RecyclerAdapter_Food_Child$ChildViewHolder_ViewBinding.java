/*
 * Connects the thirteen views of a menu row to its holder's fields: the title, price, date, meal
 * and count texts, the add and remove buttons, the basket action area, a button, two nested lists
 * and the two layouts around them. Each view is found by id under the source view and cast to the
 * field's type, and any missing or wrongly typed view throws at bind time. unbind clears the
 * stored target first and then every field, so a second unbind throws IllegalStateException.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_Food_Child$ChildViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_Food_Child.ChildViewHolder target;

  @UiThread
  public RecyclerAdapter_Food_Child$ChildViewHolder_ViewBinding(
      RecyclerAdapter_Food_Child.ChildViewHolder target, View source) {
    this.target = target;

    // txtTitle maps to the id title; the field name and the id differ.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.fdPrice = Utils.findRequiredViewAsType(source, R.id.fdPrice, "field 'fdPrice'", TextView.class);
    target.tgDate = Utils.findRequiredViewAsType(source, R.id.tgDate, "field 'tgDate'", TextView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.currCount = Utils.findRequiredViewAsType(source, R.id.currCount, "field 'currCount'", TextView.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.addCount, "field 'addCount'", ImageButton.class);
    target.remCount = Utils.findRequiredViewAsType(source, R.id.remCount, "field 'remCount'", ImageButton.class);
    target.basketActions = Utils.findRequiredViewAsType(source, R.id.basketActions, "field 'basketActions'", ConstraintLayout.class);
    target.readyToGet = Utils.findRequiredViewAsType(source, R.id.readyToGet, "field 'readyToGet'", Button.class);
    // Both nested lists and both wrapping layouts are required lookups, so each must exist in
    // every inflated row even though only one layout is shown at a time.
    target.foodItemsRecycler = Utils.findRequiredViewAsType(source, R.id.foodItemsRecycler, "field 'foodItemsRecycler'", RecyclerView.class);
    target.foodItemsRecycler2 = Utils.findRequiredViewAsType(source, R.id.foodItemsRecycler2, "field 'foodItemsRecycler2'", RecyclerView.class);
    target.foodLayout1 = Utils.findRequiredViewAsType(source, R.id.foodLayout1, "field 'foodLayout1'", ConstraintLayout.class);
    target.foodLayout2 = Utils.findRequiredViewAsType(source, R.id.foodLayout2, "field 'foodLayout2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter_Food_Child.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.fdPrice = null;
    target.tgDate = null;
    target.mealName = null;
    target.currCount = null;
    target.addCount = null;
    target.remCount = null;
    target.basketActions = null;
    target.readyToGet = null;
    target.foodItemsRecycler = null;
    target.foodItemsRecycler2 = null;
    target.foodLayout1 = null;
    target.foodLayout2 = null;
  }
}
