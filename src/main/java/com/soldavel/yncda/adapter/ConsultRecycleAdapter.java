/*
 * Shows a chat of consult messages in a RecyclerView with two row layouts. getItemViewType returns
 * each message's msgtype. onCreateViewHolder inflates the own-message row for 1 and the shop row
 * for any other value, and onBindViewHolder repeats that test to cast the holder before filling
 * it. The adapter keeps and changes the list it is given, so callers see the changes, and each
 * mutator redraws the whole list.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.ConsultBean;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class ConsultRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<ConsultBean> list;

    public ConsultRecycleAdapter(Context context, List<ConsultBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // msgtype doubles as the view type, so one number drives both the layout choice and the
        // cast in onBindViewHolder.
        return list.get(position).msgtype;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == 1 ? new ChatMeHolder(inflater.inflate(R.layout.chat_item_me, parent, false)) :
                new ChatShopHolder(inflater.inflate(R.layout.chat_item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConsultBean consultBean = list.get(position);
        // Must match the test in onCreateViewHolder: only type 1 gets a ChatMeHolder, so a
        // different test here would throw a ClassCastException.
        if (consultBean.msgtype == 1) {
            ((ChatMeHolder) holder).bind(consultBean);
        } else {
            ((ChatShopHolder) holder).bind(consultBean);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearAllData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void refreshData(List<ConsultBean> list) {
        // Clearing before addAll replaces the contents while keeping the same list object; if the
        // argument is that same list, it is emptied first and stays empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ConsultBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class ChatMeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_me_time)
        TextView timeTv;
        @BindView(R.id.chat_me_name)
        TextView nameTv;
        @BindView(R.id.chat_content_tv)
        TextView contentTv;

        public ChatMeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ConsultBean consultBean) {
            // createtime is turned into a string for UIUtils.timeStampToTime, with a pattern that
            // shows date, hours and minutes.
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(consultBean.createtime), "yyyy-MM-dd HH:mm"));
            nameTv.setText(consultBean.operator);
            // The title sits in full-width brackets on its own line above the body.
            contentTv.setText("【" + consultBean.title + "】" + "\n" + consultBean.content);
        }
    }

    class ChatShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_shop_time)
        TextView timeTv;
        @BindView(R.id.chat_shop_name)
        TextView nameTv;
        @BindView(R.id.chat_content_tv)
        TextView contentTv;

        public ChatShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ConsultBean consultBean) {
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(consultBean.createtime), "yyyy-MM-dd HH:mm"));
            nameTv.setText(consultBean.operator);
            contentTv.setText("【" + consultBean.title + "】" + "\n" + consultBean.content);
        }
    }
}
