package com.soldavel.yncda.activity;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

/**
 * Only supplies its layout. Everything else comes from BaseActivity.
 */
public class GoodsAllCommentsActivity extends BaseActivity {
    
    @Override
    protected int setContentViewId() {
        return R.layout.activity_goods_all_comments;
    }
}
