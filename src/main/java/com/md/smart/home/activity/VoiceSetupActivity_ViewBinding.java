/*
 * Connects VoiceSetupActivity to its layout by finding the seek bar and title bar by id and
 * storing them in the activity's fields; unbind clears the activity reference and both fields.
 */
package com.md.smart.home.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

public class VoiceSetupActivity_ViewBinding implements Unbinder {
    private VoiceSetupActivity target;

    public VoiceSetupActivity_ViewBinding(VoiceSetupActivity target) {
        // Starts lookups from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VoiceSetupActivity_ViewBinding(VoiceSetupActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        VoiceSetupActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.titleView = null;
    }
}
