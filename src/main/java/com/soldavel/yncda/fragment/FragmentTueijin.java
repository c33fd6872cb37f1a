/*
 * Fragment that only supplies fragment_tueijin as its layout; the rest of its behavior comes from
 * BaseFragment.
 */
package com.soldavel.yncda.fragment;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseFragment;

public class FragmentTueijin extends BaseFragment {
    @Override
    protected int setContentViewLayoutId() {
        return R.layout.fragment_tueijin;
    }
}
