/*
 * FrameLayout base for tab pages: the constructor inflates layoutId into itself, binds views,
 * stores the context and then calls init, so init can already use bound views and mContext.
 */
package com.soldavel.yncda.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseTab extends FrameLayout {

    protected Context mContext;

    public BaseTab(@NonNull Context context) {
        super(context);
        // layoutId and init run from this constructor, before any subclass field initializers, so
        // their results must not depend on subclass fields.
        LayoutInflater.from(context).inflate(layoutId(), this, true);
        ButterKnife.bind(this);
        mContext = context;
        init();
    }

    protected abstract void init();

    protected abstract int layoutId();
}
