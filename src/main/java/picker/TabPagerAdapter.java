/*
 * Supplies a pager with one page, a new GalleryFragment titled Gallery. The position argument is
 * never read, since the count is always one.
 */
package picker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norbefen.imageconverterjpgpng.pickimage.GalleryFragment;

/**
 * The picker's pages: a single gallery tab.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Only the page on screen reaches the resumed state. The context argument is not kept.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return new GalleryFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Gallery";
    }
}
