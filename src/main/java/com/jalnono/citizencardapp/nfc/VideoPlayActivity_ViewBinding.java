/*
 * Binds the tool bar and the SurfaceView of a VideoPlayActivity from its layout, and clears both
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.jalnono.citizencardapp.nfc;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails if either id is missing or holds another view type, so the layout
   * must supply both.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.sfv_show, "field 'videoView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.videoView = null;
  }
}
