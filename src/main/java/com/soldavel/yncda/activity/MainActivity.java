/*
 * Main screen with six bottom tab buttons that switch its content. Five tabs show fragments in one
 * container; newFragment creates each on first use, it is added with its index as tag, and after
 * that it is only hidden or shown. The third tab has no fragment and shows a separate view holding
 * a ViewPager and TabLayout instead. select is the one switching path: it hides every existing
 * fragment, adds or shows the chosen one, toggles the city view and marks the selected button.
 */
package com.soldavel.yncda.activity;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.VpTabAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.fragment.FragmentIndex;
import com.soldavel.yncda.fragment.FragmentMessage;
import com.soldavel.yncda.fragment.FragmentMine;
import com.soldavel.yncda.fragment.FragmentNearby;
import com.soldavel.yncda.fragment.FragmentYuyue;
import com.soldavel.yncda.utils.UIUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * 主页: the bottom bar 首页 / 附近 / 同城 / 预约 / 消息 / 我的. The fragments are added on first
 * use and then only shown or hidden, since other screens refresh FragmentMine and FragmentMessage
 * through their statics; 同城 is a pager over the city, mall and community homes.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order of this array sets the tab indexes 0 to 5 used by fragments, the tags and
     * newFragment.
     */
    private static final int[] TAB_IDS = {R.id.id_tab_index, R.id.id_tab_nearby, R.id.id_tab_city,
            R.id.id_tab_yuyue, R.id.id_tab_message, R.id.id_tab_mine};
    private static final int TAB_CITY = 2;

    /**
     * Slot 2, the city tab, always stays null.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private View cityView;
    /**
     * Starts at -1 so the first select(0) is not stopped by the early return.
     */
    private int current = -1;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Transparent status bar: every tab pads its own top bar by the status bar height.
     */
    @Override
    protected void statueBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initView() {
        cityView = findViewById(R.id.id_main_city_ll);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the transparent status bar draws over the content, so the city view
            // is padded by its height.
            cityView.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }
        ViewPager cityPager = findViewById(R.id.id_main_city_vp);
        // Three pages, matching the three titles set below.
        cityPager.setAdapter(new VpTabAdapter(this, 3));
        TabLayout cityTabs = findViewById(R.id.id_main_city_tab);
        cityTabs.setupWithViewPager(cityPager);
        String[] cityTitles = {"同城", "商城", "小区"};
        for (int i = 0; i < cityTitles.length; i++) {
            // The titles are set after setupWithViewPager, which creates one tab per page.
            cityTabs.getTabAt(i).setText(cityTitles[i]);
        }

        // after a re-creation the fragment manager has put the fragments back already
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tags are the tab index as a string, as in select; the result is null for a fragment
            // that was never added.
            fragments[i] = manager.findFragmentByTag(String.valueOf(i));
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                select(i);
            }
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        // Every fragment is hidden first, so at most one is visible after the commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Choosing the city tab hides all fragments and adds none, so only cityView shows.
        if (index != TAB_CITY) {
            if (fragments[index] == null) {
                fragments[index] = newFragment(index);
                transaction.add(R.id.id_main_fragment_fl, fragments[index], String.valueOf(index));
            } else {
                transaction.show(fragments[index]);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state is saved, but then
        // the change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        cityView.setVisibility(index == TAB_CITY ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    /**
     * Index 2 never reaches here; 5 and any other index fall to the default, FragmentMine.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new FragmentIndex();
            case 1:
                return new FragmentNearby();
            case 3:
                return new FragmentYuyue();
            case 4:
                return new FragmentMessage();
            default:
                return new FragmentMine();
        }
    }
}
