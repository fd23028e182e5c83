/*
 * Binds four views of a TranslatePlayerActivity to its fields by resource id, after the base class
 * has done its own binding. The one-argument constructor searches the window's decor view. unbind
 * nulls the stored target first and throws if it is called again, so it can run only once per
 * binding.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class TranslatePlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TranslatePlayerActivity target;

  public TranslatePlayerActivity_ViewBinding(TranslatePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranslatePlayerActivity_ViewBinding(TranslatePlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.transPlayer = Utils.findRequiredViewAsType(source, R.id.transPlayer, "field 'transPlayer'", VideoView.class);
    target.transTitle = Utils.findRequiredViewAsType(source, R.id.transTitle, "field 'transTitle'", TextView.class);
    target.streamActions = Utils.findRequiredViewAsType(source, R.id.streamActions, "field 'streamActions'", ImageView.class);
    target.playingAnim = Utils.findRequiredViewAsType(source, R.id.playingAnim, "field 'playingAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    TranslatePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transPlayer = null;
    target.transTitle = null;
    target.streamActions = null;
    target.playingAnim = null;

    // The base bindings are cleared after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
