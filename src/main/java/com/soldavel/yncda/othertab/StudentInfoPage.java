/*
 * A FrameLayout that inflates layout_text and shows the given description string in its desc_tv
 * TextView.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.yncda.R;
import com.soldavel.yncda.utils.UIUtils;

public class StudentInfoPage extends FrameLayout {

    @BindView(R.id.desc_tv)
    TextView descTv;

    public StudentInfoPage(@NonNull Context context, String desc) {
        super(context);
        this.addView(UIUtils.inflater(R.layout.layout_text));
        // Binding has to follow addView so that desc_tv can be found. init has to follow binding,
        // because descTv is null until then.
        ButterKnife.bind(this);
        init(desc);
    }

    private void init(String desc){
        descTv.setText(desc);
    }
}
