/*
 * Builds solid-color rounded rectangles in code and pairs two of them into a StateListDrawable
 * that gives pressed feedback. The public getSelector creates both shapes with the same corner
 * radius and hands them to the private overload.
 */
package com.soldavel.yncda.custom;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /**
     * 矩形 color 填充颜色  cornerRadius 圆角度数
     */
    public static GradientDrawable getGadientDrawabe(int color, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels as passed; 0 gives square corners.
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * 点击效果
     *
     * @param normalDrawable  正常状态
     * @param selectorDrawale 按下状态
     */
    private static StateListDrawable getSelector(GradientDrawable normalDrawable, GradientDrawable selectorDrawale) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty set matches
        // everything, so the pressed entry must be added first or it would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectorDrawale);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 点击效果
     */
    public static StateListDrawable getSelector(int normalColor, int selectColor, int cornerRadius) {
        // Each call creates new drawables, so separate views never share one instance.
        GradientDrawable normalDrawable = getGadientDrawabe(normalColor, cornerRadius);
        GradientDrawable selectDrawable = getGadientDrawabe(selectColor, cornerRadius);
        return getSelector(normalDrawable, selectDrawable);
    }
}
