/*
 * One pager page that loads a single image uri with Glide into a zoomable image view, showing a
 * progress bar until the image arrives. The uri travels in the fragment arguments: newInstance
 * sets it and onCreate reads it back.
 */
package com.kj.lib.base.big.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.kj.lib.base.R;

public class ShowPhotoFragment extends Fragment {
    private String imageUri = null;
    private ZoomImageView photoView = null;
    private ProgressBar mBar;

    /**
     * Create only through this method. The uri is also kept in the arguments, so it is restored
     * when the system re-creates the fragment.
     */
    public static ShowPhotoFragment newInstance(String  uri) {
        final ShowPhotoFragment f = new ShowPhotoFragment();
        f.imageUri = uri;
        Bundle args = new Bundle();
        args.putString("imageUri", uri);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Overwrites the field set by newInstance, so a fragment re-created by the system
            // without that call still gets its uri.
            imageUri = getArguments().getString("imageUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        final View view = inflater.inflate(R.layout.activity_show_photo_fragment, null);
        photoView = view.findViewById(R.id.fragment_show_photo_photoview);
        mBar = view.findViewById(R.id.pb);
        // Glide is tied to the activity, so the request follows the activity's lifecycle.
        Glide.with(getActivity()).load(imageUri).into(new GlideDrawableImageViewTarget(photoView){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                // Only a successful load hides the bar; if loading fails the bar stays visible.
                mBar.setVisibility(View.GONE);
                photoView.setImageDrawable(resource);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
