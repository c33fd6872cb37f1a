// Replacement for Flipboard BottomSheet (com.flipboard.bottomsheet): a FrameLayout that shows a sheet
// at its bottom over a dimmed layer above its content; a click on the dimmed layer closes the sheet.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View dim, sheet;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (sheetView.getParent() instanceof ViewGroup) ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        sheet = sheetView;
        sheet.setClickable(true);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheet == null) return;
        removeView(sheet);
        removeView(dim);
        sheet = dim = null;
    }

    public boolean isSheetShowing() {
        return sheet != null;
    }
}
