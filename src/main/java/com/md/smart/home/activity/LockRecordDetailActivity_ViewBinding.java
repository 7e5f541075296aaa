/*
 * Fills the eleven view fields of LockRecordDetailActivity from its layout and clears them again
 * on unbind. The screen has no click handlers, so the binding keeps no view references of its own
 * beyond the target.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class LockRecordDetailActivity_ViewBinding implements Unbinder {
  private LockRecordDetailActivity target;

  public LockRecordDetailActivity_ViewBinding(LockRecordDetailActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LockRecordDetailActivity_ViewBinding(LockRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the requested type. The quoted string names the field in that error message.
    target.reporttype = Utils.findRequiredViewAsType(source, R.id.reporttype, "field 'reporttype'", TextView.class);
    target.openDoorType = Utils.findRequiredViewAsType(source, R.id.open_door_type, "field 'openDoorType'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    // The door_state view goes into the deviceState field.
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.door_state, "field 'deviceState'", TextView.class);
    target.supply_voltage = Utils.findRequiredViewAsType(source, R.id.supply_voltage, "field 'supply_voltage'", TextView.class);
    target.battery_voltage = Utils.findRequiredViewAsType(source, R.id.battery_voltage, "field 'battery_voltage'", TextView.class);
    target.videoWifi = Utils.findRequiredViewAsType(source, R.id.video_wifi, "field 'videoWifi'", TextView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    // The title bar is bound last, but the activity uses all eleven fields only in its own
    // onCreate.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    LockRecordDetailActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of clearing them
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reporttype = null;
    target.openDoorType = null;
    target.userType = null;
    target.user = null;
    target.deviceState = null;
    target.supply_voltage = null;
    target.battery_voltage = null;
    target.videoWifi = null;
    target.wifi = null;
    target.recordTime = null;
    target.mTitleView = null;
  }
}
