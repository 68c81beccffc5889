/*
 * Supplies a fixed array of fragments to a ViewPager: page n is fragments[n], and a null array
 * gives zero pages.
 */
package com.quavevo.liangla.xiamen.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 封装Fragment的适配器
 */

public class FragmentTabAdapter extends FragmentPagerAdapter {
      public static int initialPage = 1;
      private int position;
      private Fragment[] fragments;
      public String[] titles =null;

    public FragmentTabAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.position = 0;
        this.fragments = fragments;
      }

      @Override
    public Fragment getItem(int position) {
        return fragments[position];
      }

      @Override
    public int getCount() {
        return fragments != null ? fragments.length : 0;
      }

      /**
       * 返回ViewPager的页面标题
       */
      @Override
    public CharSequence getPageTitle(int position){
        // The titles field is not read here; the base PagerAdapter returns null, so pages carry no
        // titles.
        return super.getPageTitle(position);
      }
    }
