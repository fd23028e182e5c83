/*
 * Fills LivePlayerActivity's player and title fields from the layout and clears them in unbind;
 * the one-argument constructor searches the activity's decor view.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity_ViewBinding;

public class LivePlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivePlayerActivity target;

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or holds another view type, so a wrong layout fails at bind
    // time.
    target.livePlayer = Utils.findRequiredViewAsType(source, R.id.livePlayer, "field 'livePlayer'", VideoView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LivePlayerActivity target = this.target;
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePlayer = null;
    target.liveTitle = null;

    super.unbind();
  }
}
