/*
 * Binds DeviceDetailsActivity's views from its layout. The constructor looks up the title, surface
 * and details view, then wires ll_long_click to clickRecord through a debouncing listener. unbind
 * reverses each step.
 */
package com.md.smart.home.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.view.DeviceDetailsView;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  private View llLongClickView;

  /**
   * Searches from the window's decor view, so the activity's content must be set before binding.
   */
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.playSurface = Utils.findRequiredViewAsType(source, R.id.playsurface, "field 'playSurface'", SurfaceView.class);
    target.deviceView = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'deviceView'", DeviceDetailsView.class);
    // Each lookup is required and throws if the id is missing, naming the field or method in the
    // error.
    view = Utils.findRequiredView(source, R.id.ll_long_click, "method 'clickRecord'");
    llLongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecord();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.playSurface = null;
    target.deviceView = null;

    llLongClickView.setOnClickListener(null);
    llLongClickView = null;
  }
}
