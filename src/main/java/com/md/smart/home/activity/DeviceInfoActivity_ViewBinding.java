/*
 * Binds DeviceInfoActivity's ten view fields, the title plus nine text views, from its layout,
 * each by id with a type check. unbind nulls the same ten fields, so the activity must not touch
 * them afterwards.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.mcuText = Utils.findRequiredViewAsType(source, R.id.tv_mcu, "field 'mcuText'", TextView.class);
    target.mcuVersionText = Utils.findRequiredViewAsType(source, R.id.tv_mcu_version, "field 'mcuVersionText'", TextView.class);
    target.ipcText = Utils.findRequiredViewAsType(source, R.id.tv_ipc, "field 'ipcText'", TextView.class);
    target.ipcVersionText = Utils.findRequiredViewAsType(source, R.id.tv_ipc_version, "field 'ipcVersionText'", TextView.class);
    target.addTimeText = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'addTimeText'", TextView.class);
    target.registerTimeText = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'registerTimeText'", TextView.class);
    target.softText = Utils.findRequiredViewAsType(source, R.id.tv_soft_version, "field 'softText'", TextView.class);
    target.fingerText = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'fingerText'", TextView.class);
    target.fingerVersionText = Utils.findRequiredViewAsType(source, R.id.tv_finger_version, "field 'fingerVersionText'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mcuText = null;
    target.mcuVersionText = null;
    target.ipcText = null;
    target.ipcVersionText = null;
    target.addTimeText = null;
    target.registerTimeText = null;
    target.softText = null;
    target.fingerText = null;
    target.fingerVersionText = null;
  }
}
