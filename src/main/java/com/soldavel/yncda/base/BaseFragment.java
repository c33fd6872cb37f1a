/*
 * Inflates the subclass's layout id into mView, binds it with ButterKnife and then calls
 * initView() and initData() in that order, so both hooks can already use bound fields.
 */
package com.soldavel.yncda.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the home fragments: inflates setContentViewLayoutId() into mView, binds it, then runs
 * initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(setContentViewLayoutId(), container, false);
        // Binding comes before the hooks because views bound into fields would still be null if
        // initView() ran first.
        ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    protected abstract int setContentViewLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }
}
