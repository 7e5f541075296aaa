/*
 * Connects DeviceSetupActivity's title view field and its click methods to views in a root view.
 * The constructor looks up the title view and fourteen clickable rows, keeps each row in a field
 * and attaches a DebouncingOnClickListener that calls the matching click method on the activity.
 * unbind reverses this, clearing the activity field, every row listener and every stored row.
 * Utils.findRequiredView throws when an id is missing, so each bound id must exist in the layout.
 * Rows that initView hides with GONE are still present and therefore still bind.
 */
package com.md.smart.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class DeviceSetupActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which nulls it; a second unbind then fails on the null
   * check.
   */
  private DeviceSetupActivity target;

  /**
   * Each row is kept in a field only so that unbind can remove its listener later.
   */
  private View view7f08013e;

  private View view7f08013f;

  private View view7f080138;

  private View view7f080157;

  private View view7f080158;

  private View view7f080145;

  private View view7f08013d;

  private View view7f08014a;

  private View view7f080142;

  private View view7f080155;

  private View view7f08014d;

  private View view7f080153;

  private View view7f08013b;

  private View view7f080152;

  public DeviceSetupActivity_ViewBinding(DeviceSetupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSetupActivity_ViewBinding(final DeviceSetupActivity target, View source) {
    this.target = target;

    View view;
    // Besides requiring the view, this casts it to TitleView, so a view of another type under
    // titleview fails here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'clickFace'");
    view7f08013e = view;
    // Each listener captures target, which is why unbind must detach them. The debouncing base
    // class filters rapid repeat taps, so one tap calls clickFace once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finger, "method 'clickFinger'");
    view7f08013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinger();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'clickCard'");
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unbind, "method 'clickUnbind'");
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'clickVoice'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'clickMusic'");
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_list, "method 'clickDeviceList'");
    view7f08013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeviceList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pswd, "method 'clickPswd'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPswd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_right, "method 'clickLeftRight'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teminal_reset, "method 'clickTeminal'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeminal();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'clickReset'");
    view7f08014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_device_name, "method 'clickSetDeviceName'");
    view7f080153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDeviceName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_bluth, "method 'clickDeleteBluth'");
    view7f08013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteBluth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_device_info, "method 'clickDeviceInfo'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeviceInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any teardown starts, so that a repeated
    // call fails fast.
    DeviceSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the title view reference stops this object from keeping the activity's view tree
    // reachable.
    target.titleView = null;

    // The listener is removed first and then the reference is dropped. That way neither the row
    // nor this binding keeps the activity alive through the anonymous listener.
    view7f08013e.setOnClickListener(null);
    view7f08013e = null;
    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f080153.setOnClickListener(null);
    view7f080153 = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
