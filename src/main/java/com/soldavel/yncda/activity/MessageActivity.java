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
     * Static so that refreshMessageList can reach it. It is null until initView has run.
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

    /**
     * This throws NullPointerException if no MessageActivity has reached initView yet.
     */
    public static void refreshMessageList(){
        contentView.refresh();
    }
}
