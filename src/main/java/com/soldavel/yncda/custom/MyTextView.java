/*
 * TextView subclass that adds no behaviour; the two-argument constructor lets it be inflated from
 * XML.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 项目里用作按钮的文本控件（获取验证码、确定、收藏等），行为与 TextView 相同。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
