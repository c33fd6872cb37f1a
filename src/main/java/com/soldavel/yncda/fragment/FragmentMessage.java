/*
 * Puts a MessageCenterPage inside this fragment's content container and can grow the title bar on
 * newer systems. The page is kept in a static field so the static refreshMessageList can reach it
 * without a fragment reference, which means initView must have run before that call.
 */
package com.soldavel.yncda.fragment;

import android.os.Build;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseFragment;
import com.soldavel.yncda.othertab.MessageCenterPage;
import com.soldavel.yncda.utils.UIUtils;

public class FragmentMessage extends BaseFragment {

    @BindView(R.id.top_title_tv)
    TextView titleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    private static MessageCenterPage contentView;

    @Override
    protected void initView() {

        // On API 19 and later the title gets taller by UIUtils.getStateBarHeight() and takes the
        // same amount as top padding, so its text keeps its old space below the added band.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
            layoutParams.height = layoutParams.height + UIUtils.getStateBarHeight();
            titleTv.setLayoutParams(layoutParams);
            titleTv.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }

        contentView = new MessageCenterPage(getActivity());

        frameLayout.addView(contentView);

        isInstance = true;
    }

    /**
     * Set to true only at the end of initView; nothing in this class sets it back to false.
     */
    public static boolean isInstance;
    public static void refreshMessageList() {
        contentView.refresh();
    }


    @Override
    protected int setContentViewLayoutId() {
        return R.layout.fragment_message;
    }

}
