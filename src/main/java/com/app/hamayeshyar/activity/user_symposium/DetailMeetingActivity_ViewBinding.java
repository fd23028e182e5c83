/*
 * Links DetailMeetingActivity's fields to the views in its layout and routes clicks on three views
 * to its methods. The one-argument constructor searches the window's decor view. The two-argument
 * constructor lets the parent binding handle inherited members first, then finds each id, casts
 * the view to the field's type and stores it. References to the clicked views are kept so unbind
 * can detach their listeners, after which it nulls every field it set and lets the parent clear
 * its own.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class DetailMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private DetailMeetingActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View imageViewClickView;

  private View descriptionClickView;

  private View noDataTextClickView;

  @UiThread
  public DetailMeetingActivity_ViewBinding(DetailMeetingActivity target) {
    // Uses the whole window as the search root, so the views must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMeetingActivity_ViewBinding(final DetailMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent, and the message names the field and method that needed it, so a
    // layout change shows up as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'imageView'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    // The debouncing listener drops rapid repeat taps before it calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageView();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txtCapacity, "field 'txtCapacity'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Description, "field 'Description' and method 'Description'");
    target.Description = Utils.castView(view, R.id.Description, "field 'Description'", TextView.class);
    descriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Description();
      }
    });
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.reactButton = Utils.findRequiredViewAsType(source, R.id.imgReact, "field 'reactButton'", ImageView.class);
    target.multimediaButton = Utils.findRequiredViewAsType(source, R.id.multimedia, "field 'multimediaButton'", ImageView.class);
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'infoButton'", ImageView.class);
    target.advertButton = Utils.findRequiredViewAsType(source, R.id.advert, "field 'advertButton'", ImageView.class);
    target.galleryButton = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'galleryButton'", ImageView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageButton'", ImageView.class);
    target.qrCodeButton = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCodeButton'", ImageView.class);
    target.otherButton = Utils.findRequiredViewAsType(source, R.id.others, "field 'otherButton'", ImageView.class);
    target.joinEvent = Utils.findRequiredViewAsType(source, R.id.joinEvent, "field 'joinEvent'", Button.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainCont, "field 'mainContent'", ConstraintLayout.class);
    // This view is looked up only to route its clicks to refreshButton; this binding assigns no
    // field for it.
    view = Utils.findRequiredView(source, R.id.noDataText, "method 'refreshButton'");
    noDataTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButton();
      }
    });
  }

  @Override
  public void unbind() {
    DetailMeetingActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtCapacity = null;
    target.txtCity = null;
    target.Description = null;
    target.txtCategory = null;
    target.reactButton = null;
    target.multimediaButton = null;
    target.infoButton = null;
    target.advertButton = null;
    target.galleryButton = null;
    target.messageButton = null;
    target.qrCodeButton = null;
    target.otherButton = null;
    target.joinEvent = null;
    target.mainContent = null;

    // Detaching the listeners lets the activity be released, since each anonymous listener
    // captures target.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    descriptionClickView.setOnClickListener(null);
    descriptionClickView = null;
    noDataTextClickView.setOnClickListener(null);
    noDataTextClickView = null;

    // The parent clears last, which reverses the order the constructor used.
    super.unbind();
  }
}
