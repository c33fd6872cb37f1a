/*
 * Vertical container holding a tab row, a 1px line, and a frame that stacks the content view, a
 * dimming mask and the popup holder. Views added later draw on top. currentTabPosition is the
 * shared state: it is -1 when closed, otherwise the index of the open tab, whose label is
 * recoloured and whose popup child is shown. setDropDownMenu must run before any tab is tapped,
 * because maskView and popupMenuViews are created there.
 */
package com.soldavel.yncda.custom.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，下面是内容。点击标签在内容上方展开它对应的弹出视图，并用半透明遮罩
 * 盖住内容；再次点击同一标签或点击遮罩收起。setTabText 改的是当前展开的那个标签的文字。
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private View maskView;
    private FrameLayout popupMenuViews;
    /**
     * -1 means no menu is open. A tab and its popup are tied by index, because both are added in
     * list order.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Zero height with weight 1 gives the frame all the height left under the tabs and the
        // line.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Converts dp to whole pixels with the screen density, so 44dp at density 3 gives 132px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param tabTexts    标签文字，与 popupViews 按下标一一对应
     * @param popupViews  每个标签展开的视图
     * @param contentView 标签下方的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Equal weights split the tab row evenly among the labels.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The content is added first, so the mask and popup holder added after it draw above it.
        containerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // Semi-transparent black, so the content stays visible but dimmed while a menu is open.
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 弹出视图最多占内容区高度的 2/3，剩下的遮罩可点击收起
        popupMenuViews = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // A height limit of 900 becomes AT_MOST 600, so the popup wraps its content up to
                // that cap. An UNSPECIFIED height is passed on unchanged.
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 2 / 3, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        popupMenuViews.setVisibility(GONE);
        // Each popup starts hidden. There must be a popup at every tab index, because switchMenu
        // and closeMenu show and hide popups by that index.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 改当前展开的标签的文字；没有展开的标签时不改。
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        // Calling this while nothing is open does nothing.
        if (currentTabPosition == -1) return;
        ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(ContextCompat.getColor(getContext(), R.color.black_color));
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    private void switchMenu(int position) {
        // Tapping the open tab again closes it instead of reopening it.
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // The old tab's colour and popup are reset before the new index is stored.
        closeMenu();
        currentTabPosition = position;
        ((TextView) tabMenuView.getChildAt(position)).setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_selected));
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }
}
