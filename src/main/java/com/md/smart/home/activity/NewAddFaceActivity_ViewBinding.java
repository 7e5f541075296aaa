/*
 * Wires the face-adding screen's views and clicks by id. The constructor looks up the three
 * required views into the activity's fields and routes clicks on save and select_photo to saveImg
 * and selectPhoto. unbind undoes this and may run only once.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class NewAddFaceActivity_ViewBinding implements Unbinder {
  private NewAddFaceActivity target;

  private View saveView;
  private View selectPhotoView;

  public NewAddFaceActivity_ViewBinding(NewAddFaceActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddFaceActivity_ViewBinding(final NewAddFaceActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.faceName = Utils.findRequiredViewAsType(source, R.id.face_name, "field 'faceName'", EditText.class);
    target.faceImg = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'faceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'saveImg'");
    saveView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick, so a quick
    // double tap reaches saveImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo, "method 'selectPhoto'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    NewAddFaceActivity target = this.target;
    // Clearing target before the fields makes a second call fail here, instead of reaching
    // saveView after it has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.faceName = null;
    target.faceImg = null;

    saveView.setOnClickListener(null);
    saveView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
