/*
 * Connects FaceListActivity to its layout by looking up the title and list views by id and storing
 * them in the activity's fields. It also routes taps on the add row to clickAddFace. unbind
 * reverses this: it clears the fields and detaches the listener.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class FaceListActivity_ViewBinding implements Unbinder {
  private FaceListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the add row.
   */
  private View view2131231029;

  public FaceListActivity_ViewBinding(FaceListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceListActivity_ViewBinding(final FaceListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'clickAddFace'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddFace();
      }
    });
  }

  @Override
  public void unbind() {
    FaceListActivity target = this.target;
    // The target is nulled first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;

    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
