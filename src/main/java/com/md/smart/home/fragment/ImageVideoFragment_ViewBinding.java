/*
 * Binds ImageVideoFragment's radio group, photo radio button and title view from the inflated
 * layout, and nulls them on unbind. Each lookup throws if its id is missing or the view has
 * another type.
 */
package com.md.smart.home.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class ImageVideoFragment_ViewBinding implements Unbinder {
  private ImageVideoFragment target;

  public ImageVideoFragment_ViewBinding(ImageVideoFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.photoRadio = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'photoRadio'", RadioButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    ImageVideoFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.photoRadio = null;
    target.titleView = null;
  }
}
