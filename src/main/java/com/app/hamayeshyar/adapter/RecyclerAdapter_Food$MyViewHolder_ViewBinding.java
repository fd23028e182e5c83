/*
 * Binds the six views of one food row to the fields of RecyclerAdapter_Food.MyViewHolder when
 * ButterKnife.bind is called on the holder, and clears those fields again in unbind. The
 * constructor looks up each view by id in source and requires it to exist with the stated type;
 * the quoted string names the field in the error raised otherwise. unbind may run only once: it
 * drops the target first, so a second call throws IllegalStateException, and then sets every bound
 * field to null.
 */
package com.app.hamayeshyar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;

public class RecyclerAdapter_Food$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter_Food.MyViewHolder target;

  public RecyclerAdapter_Food$MyViewHolder_ViewBinding(RecyclerAdapter_Food.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.currCount = Utils.findRequiredViewAsType(source, R.id.currCount, "field 'currCount'", TextView.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.addCount, "field 'addCount'", ImageButton.class);
    target.remCount = Utils.findRequiredViewAsType(source, R.id.remCount, "field 'remCount'", ImageButton.class);
    target.basketActions = Utils.findRequiredViewAsType(source, R.id.basketActions, "field 'basketActions'", ConstraintLayout.class);
    target.readyToGet = Utils.findRequiredViewAsType(source, R.id.readyToGet, "field 'readyToGet'", Button.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter_Food.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call reaches the null check above.
    this.target = null;

    target.txtTitle = null;
    target.currCount = null;
    target.addCount = null;
    target.remCount = null;
    target.basketActions = null;
    target.readyToGet = null;
  }
}
