/*
 * Lists the group-buy tiers of a product, each with its group size and price, and lets the user
 * start a group order from a tier. Tapping a tier's button sends a user who is not logged in to
 * the login screen with a slide animation. A logged-in user instead gets the activity's bottom
 * dialog for that tier, and the center dialog is closed.
 */
package com.soldavel.yncda.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GroupBuyActivity;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.bean.Ladder;
import com.soldavel.yncda.configure.MySharedPreferences;

import java.util.List;

public class PopCenterRecycleAdapter extends BaseQuickAdapter<Ladder, BaseViewHolder> {
    private AlertDialog centerPopDialog;
    private GroupBuyActivity groupBuyActivity;
    private GroupBuyActivity.ContentView cv;

    public PopCenterRecycleAdapter(GroupBuyActivity groupBuyActivity, GroupBuyActivity.ContentView cv, AlertDialog centerPopDialog, int layoutResId, @Nullable List<Ladder> data) {
        super(layoutResId, data);
        this.groupBuyActivity = groupBuyActivity;
        this.cv = cv;
        this.centerPopDialog = centerPopDialog;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Ladder ladder) {
        baseViewHolder.setText(R.id.id_count_tv, ladder.ladder_num + "人团")
                .setText(R.id.id_price_tv, "￥" + ladder.ladder_price);

        // The listener is set again on every convert, replacing the one a recycled view held, so a
        // tap always uses the tier now shown.
        baseViewHolder.getView(R.id.id_pd_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MySharedPreferences.isLogin()) {
                    //登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    groupBuyActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                } else {
                    //拼单
                    cv.showBottomDialog(1, ladder);
                    // centerPopDialog may be null, in which case only the bottom dialog opens.
                    if (centerPopDialog != null) {
                        centerPopDialog.dismiss();
                    }
                }
            }
        });

    }
}
