package com.md.smart.home.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

/**
 * Binds fields only. Tab changes use a listener set in code, so unbind has no listeners to clear.
 */
public class DeviceRecordListActivity_ViewBinding implements Unbinder {
  private DeviceRecordListActivity target;

  @UiThread
  public DeviceRecordListActivity_ViewBinding(DeviceRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRecordListActivity_ViewBinding(DeviceRecordListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
    target.lockRadio = Utils.findRequiredViewAsType(source, R.id.rb_lock, "field 'lockRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecordListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.group = null;
    target.lockRadio = null;
  }
}
