/*
 * Connects ShareListActivity to its layout by looking up the title bar and list view by id and
 * storing them in the activity's fields; unbind clears the reference to the activity and both
 * fields.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class ShareListActivity_ViewBinding implements Unbinder {
    private ShareListActivity target;

    public ShareListActivity_ViewBinding(ShareListActivity target) {
        // Starts lookups from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ShareListActivity_ViewBinding(ShareListActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ShareListActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.listView = null;
    }
}
