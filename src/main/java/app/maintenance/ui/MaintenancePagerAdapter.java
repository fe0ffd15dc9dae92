/*
 * Serves ViewPager fragments and their tab titles from two parallel lists that are filled through
 * addFragment. A page position indexes both lists, so fragment i is shown under title i.
 */
package app.maintenance.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class MaintenancePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public MaintenancePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager, 1);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appends to both lists together, which keeps them the same length. It does not call
     * notifyDataSetChanged, so pages added while the pager is already showing need that call
     * before they appear.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

}
