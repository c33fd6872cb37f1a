package com.soldavel.yncda.othertab;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import android.content.Context;

import com.lzy.okgo.request.PostRequest;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;

public class ScCollectionTabPage extends BaseRefreshLoadLayout {
    public ScCollectionTabPage(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return "";
    }

    @Override
    protected void params(PostRequest<String> requestParams) {
    }

    @Override
    protected int successLayoutId() {
        return R.layout.common_empty;
    }

    @Override
    protected void refreshScuuess(String json) {
    }

    @Override
    protected void loadMoreSuccess(String json) {
    }

    @Override
    protected void startLoadData() {
    }
}
