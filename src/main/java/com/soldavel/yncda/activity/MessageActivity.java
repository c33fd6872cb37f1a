package com.soldavel.yncda.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.othertab.MessageCenterPage;

public class MessageActivity extends BaseActivity{

    @BindView(R.id.content)
    FrameLayout frameLayout;
    /**
     * Static so that refreshMessageList can reach it. It is null until initView has run and after onDestroy.
     */
    private static MessageCenterPage contentView;
    public static boolean isInstance=false;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_city_color;
    }

    @Override
    protected void initView() {
        contentView=new MessageCenterPage(this);
        frameLayout.addView(contentView);
        isInstance=true;
    }

    @Override
    protected void onDestroy() {
        if (contentView != null && contentView.getContext() == this) {
            contentView = null;
        }
        super.onDestroy();
    }

    /**
     * This does nothing if no live MessageActivity has reached initView.
     */
    public static void refreshMessageList(){
        if (contentView != null) {
            contentView.refresh();
        }
    }
}
