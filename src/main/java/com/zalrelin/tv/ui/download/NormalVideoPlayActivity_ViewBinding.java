/*
 * Binds NormalVideoPlayActivity's player field to the ijk_video view, looked up from the window's
 * decor view unless another root is given, and fails if that view is missing or isn't a
 * NiceVideoPlayer. unbind clears the field and throws if the bindings were already cleared.
 */
package com.zalrelin.tv.ui.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.yb.videoplayer.NiceVideoPlayer;

public class NormalVideoPlayActivity_ViewBinding implements Unbinder {
  private NormalVideoPlayActivity target;

  @UiThread
  public NormalVideoPlayActivity_ViewBinding(NormalVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalVideoPlayActivity_ViewBinding(NormalVideoPlayActivity target, View source) {
    this.target = target;

    target.ijk_video = Utils.findRequiredViewAsType(source, R.id.ijk_video, "field 'ijk_video'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijk_video = null;
  }
}
