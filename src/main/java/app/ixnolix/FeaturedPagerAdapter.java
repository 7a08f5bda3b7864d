package app.ixnolix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The market screen's four featured pages, one for each of the first four apps of the list.
 */
public class FeaturedPagerAdapter extends FragmentPagerAdapter {

    public FeaturedPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TopAppFragment();
            case 1:
                return new TopBannerFragment2();
            case 2:
                return new TopBannerFragment3();
            default:
                return new TopBannerFragment4();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
