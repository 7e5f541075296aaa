/*
 * Finds the title bar and six text views of a WaterElectricDeviceInfoActivity by resource id and
 * stores them in that activity's fields, then sets those fields back to null on unbind. All
 * lookups run inside the constructor, so the activity's content must already be inflated when the
 * binding is created. Each instance can be unbound only once, because the cleared target reference
 * also records that unbinding has happened.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class WaterElectricDeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null here means this binding is already
     * spent.
     */
    private WaterElectricDeviceInfoActivity target;


    /**
     * Searches from the window's decor view, so ids anywhere in the activity's window can be
     * found.
     */
    public WaterElectricDeviceInfoActivity_ViewBinding(WaterElectricDeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaterElectricDeviceInfoActivity_ViewBinding(WaterElectricDeviceInfoActivity target, View source) {
        this.target = target;

        // Throws instead of returning null if the id is absent or the view is not a TitleView; the
        // quoted field name is used in that error message.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.mcuText = Utils.findRequiredViewAsType(source, R.id.tv_mcu, "field 'mcuText'", TextView.class);
        target.mcuVersionText = Utils.findRequiredViewAsType(source, R.id.tv_mcu_version, "field 'mcuVersionText'", TextView.class);
        target.wifiText = Utils.findRequiredViewAsType(source, R.id.tv_wifi_version, "field 'wifiText'", TextView.class);
        target.addTimeText = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'addTimeText'", TextView.class);
        target.registerTimeText = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'registerTimeText'", TextView.class);
        target.softText = Utils.findRequiredViewAsType(source, R.id.tv_soft_version, "field 'softText'", TextView.class);

    }

    @Override
    public void unbind() {
        WaterElectricDeviceInfoActivity target = this.target;
        // A repeated unbind fails loudly here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping these references keeps the activity from holding views after unbinding.
        target.titleView = null;

        target.mcuText = null;
        target.mcuVersionText = null;
        target.wifiText = null;
        target.addTimeText = null;
        target.registerTimeText = null;
        target.softText = null;
    }
}
