/*
 * Builds marquee items for a group-buy scroller. Each GTeam becomes an inflated row showing its
 * avatar, num/groupnum progress, the number of people still needed, and a countdown to its end
 * time. Tapping the row's button passes the team to ContentView.showBottomDialog with 0. The
 * countdown end callback is implemented with an empty body.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GroupBuyActivity;
import com.soldavel.yncda.bean.GTeam;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.flyco.roundview.RoundTextView;
import com.gongwen.marqueen.MarqueeFactory;

public class CustomPmdIFactory extends MarqueeFactory<RelativeLayout, GTeam> implements CountdownView.OnCountdownEndListener {

    private LayoutInflater inflater;
    private GroupBuyActivity.ContentView cv;

    public CustomPmdIFactory(Context mContext, GroupBuyActivity.ContentView cv) {
        super(mContext);
        this.cv = cv;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(GTeam data) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_group_pmd, null);
        RoundTextView commit = layout.findViewById(R.id.id_commit_comment_tv);
        CircleImageView logo = layout.findViewById(R.id.logo);
        TextView name = layout.findViewById(R.id.id_name_tv);
        CountdownView countdownView = layout.findViewById(R.id.id_time_cv);
        TextView surplus = layout.findViewById(R.id.id_surplus_tv);

        // The difference with endtime is treated as seconds, since it is multiplied by 1000 for
        // CountdownView, which takes milliseconds.
        int currentTime = Integer.valueOf(UIUtils.getCurrentSysTimeStamp());
        int endTime = data.endtime;

        // For example, groupnum 5 and num 3 give a count of 2 people still needed.
        surplus.setText("还差" + (data.groupnum - data.num) + "人拼单");
        GlideUtils.load(data.avatar, logo);
        name.setText("火热拼团中" + " " + data.num + "/" + data.groupnum);
        int result = endTime - currentTime;
        countdownView.setTag("t");
        // Expired teams start at 0 instead of a negative duration; endtime 1000 with a current
        // time of 940 gives 60, which becomes 60000 ms.
        countdownView.start(result > 0 ? result * 1000L : 0);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's own GTeam is captured here, so each item opens the dialog for
                // its team.
                cv.showBottomDialog(0, data);
            }
        });

        return layout;
    }

    @Override
    public void onEnd(CountdownView cv) {

    }
}
