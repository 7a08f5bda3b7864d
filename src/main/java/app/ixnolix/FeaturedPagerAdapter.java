package app.ixnolix;

import androidx.fragment.app.FragmentManager;

import b.o.b.e0;

/**
 * Passes the fragment manager to its base and adds no behaviour of its own.
 */
public class FeaturedPagerAdapter extends e0 {

    public FeaturedPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
