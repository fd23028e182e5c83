/*
 * Binds AdViewActivity's annotated fields and click methods to views in its window, on top of what
 * BaseActivity_ViewBinding binds. The constructor looks up each view by id, fails if one is
 * missing or has the wrong type, and attaches click listeners that call closeActivity, openBrowser
 * and stopVid. unbind undoes all of it: it nulls the fields and removes the listeners, and it may
 * be called only once.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class AdViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdViewActivity target;

  /**
   * Views with click listeners are kept so that unbind can detach them.
   */
  private View closeAdView;

  private View viewUrlView;

  private View closeVidView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's layout
   * are found.
   */
  public AdViewActivity_ViewBinding(AdViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdViewActivity_ViewBinding(final AdViewActivity target, View source) {
    // The superclass binds the fields declared by BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ConstraintLayout.class);
    target.loadingPG = Utils.findRequiredViewAsType(source, R.id.loadingPG, "field 'loadingPG'", LottieAnimationView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.userChoice = Utils.findRequiredViewAsType(source, R.id.userChoice, "field 'userChoice'", ConstraintLayout.class);
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.adTitle, "field 'adTitle'", TextView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'closeActivity'");
    target.closeAd = Utils.castView(view, R.id.closeAd, "field 'closeAd'", Button.class);
    closeAdView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so a quick
    // double tap calls closeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewUrl, "field 'viewUrl' and method 'openBrowser'");
    target.viewUrl = Utils.castView(view, R.id.viewUrl, "field 'viewUrl'", Button.class);
    viewUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrowser();
      }
    });
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeVid, "field 'closeVid' and method 'stopVid'");
    target.closeVid = Utils.castView(view, R.id.closeVid, "field 'closeVid'", ImageButton.class);
    closeVidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopVid();
      }
    });
    // vidTimer is declared as a plain View, so no cast is needed.
    target.vidTimer = Utils.findRequiredView(source, R.id.vidTimer, "field 'vidTimer'");
  }

  @Override
  public void unbind() {
    AdViewActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.loadingPG = null;
    target.noDataText = null;
    target.player = null;
    target.userChoice = null;
    target.adTitle = null;
    target.adBanner = null;
    target.closeAd = null;
    target.viewUrl = null;
    target.txtTimer = null;
    target.closeVid = null;
    target.vidTimer = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    closeAdView.setOnClickListener(null);
    closeAdView = null;
    viewUrlView.setOnClickListener(null);
    viewUrlView = null;
    closeVidView.setOnClickListener(null);
    closeVidView = null;

    // The base class's fields are cleared after this class's own.
    super.unbind();
  }
}
