/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles. Pages are shown when
 * instantiated and only hidden when they leave the pager. Because destroyItem does not call the
 * superclass, the fragments stay attached to the manager rather than being removed.
 */
package com.alnoto.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SaveStateFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;

    public List<Fragment> fragmentList;

    public List<String> titleList;


    public SaveStateFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        this.fragmentList = fragmentList;
    }

    public SaveStateFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fm = fm;
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    //ViewPager与TabLayout结合时在此处返回表头内容
    @Override
    public CharSequence getPageTitle(int position) {
        if(titleList == null){
            // Without a title list, the superclass default is returned. With a title list, it must
            // have an entry for every page index.
            return super.getPageTitle(position);
        }
        return titleList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A page hidden earlier by destroyItem comes back from the superclass still hidden, so it
        // is shown again here.
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragmentList.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }

}
