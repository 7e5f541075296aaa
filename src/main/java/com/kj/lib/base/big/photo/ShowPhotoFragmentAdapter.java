/*
 * Pager adapter over a list of ShowPhotoFragment instances, built eagerly with one per image uri;
 * a null or empty list yields no pages. Because getItemPosition returns POSITION_NONE, the pager
 * rebuilds every page on notifyDataSetChanged, which is how removeItem's changes become visible.
 */
package com.kj.lib.base.big.photo;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoFragmentAdapter extends FragmentStatePagerAdapter {
    private int mCount = 0;
    List<ShowPhotoFragment> fragments = new ArrayList<ShowPhotoFragment>();
    private FragmentManager fragmentManager;

    public ShowPhotoFragmentAdapter(FragmentManager fm, ArrayList<String> imageLists) {
        super(fm);
        this.fragmentManager = fm;
        if(imageLists!=null&& imageLists.size()>0){
            mCount = imageLists.size();
            for (String s : imageLists) {
                // Every fragment is created up front, even for pages that are never shown.
                fragments.add(ShowPhotoFragment.newInstance(s));
            }
        }else{
            mCount = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // mCount follows the list size, which removeItem shrinks.
        if (fragments != null && mCount > position) {
            return fragments.get(position);
        }
        // Positions at or beyond mCount return null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
    public void removeItem(int position) {
        // Out-of-range positions are ignored, and callers must call notifyDataSetChanged
        // afterwards for the pager to show the removal. Example: with 3 images, removeItem(1)
        // leaves 2 fragments and sets mCount to 2.
        if (fragments != null && fragments.size() > 0 && mCount > position) {
            fragments.remove(position);
            mCount = fragments.size();
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
