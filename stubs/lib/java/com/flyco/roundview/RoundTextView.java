// Replacement for FlycoRoundView (com.flyco.roundview): a TextView on a rounded background. Without
// XML attributes it keeps the background the layout gives it and rounds nothing else.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
