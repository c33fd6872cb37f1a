/*
 * Shows StrInfo entries as rows, with the title in one TextView and the value in another.
 * BaseQuickAdapter inflates rows from the layout id given to the constructor and calls convert
 * once per item.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.StrInfo;

import java.util.List;

/**
 * 实现自定义Adapter，需要三部曲
 * 1、继承BaseQuickAdapter
 * 2、创建一个构造函数，其中需要使用父类中的构造函数
 * 3、实现convert方法，该方法是用来对控件绑定数据的
 */
public class PropertyListAdapter extends BaseQuickAdapter<StrInfo, BaseViewHolder> {

    public PropertyListAdapter(int layoutResId, @Nullable List<StrInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrInfo data) {
        //设置TextView的值
        helper.setText(R.id.id_o, data.title)
                .setText(R.id.id_f, data.value);
    }
}
