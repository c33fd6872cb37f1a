/*
 * Shows the message centre as a single list with no load-more. startLoadData or refresh calls
 * autoRefresh, and the answer then reaches refreshScuuess. That method parses data.list into
 * Message rows. It builds the adapter on the first non-empty answer and reuses it after. An empty
 * or malformed answer shows the empty view. A tap hands the row to open, which maps its
 * messagetype to an Intent.
 */
package com.soldavel.yncda.othertab;

import android.content.Intent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.JiaofFeiMsgListActivity;
import com.soldavel.yncda.activity.MsgListActivity;
import com.soldavel.yncda.activity.OrderMessageDetialActivity;
import com.soldavel.yncda.adapter.MessageListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.Message;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心: one row per kind of message (messagetype) with its latest message; a row opens the
 * list of that kind.
 */
public class MessageCenterPage extends BaseRefreshLoadLayout {

    /**
     * Filled by MessageCenterPage_ViewBinding from R.id.recycleview.
     */
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Null until the first answer that has rows. Its presence decides whether refreshScuuess
     * builds the list or only replaces its rows.
     */
    private MessageListAdapter adapter;

    public MessageCenterPage(@NonNull Context context) {
        super(context);
    }

    /**
     * Loads again, e.g. after a login.
     */
    public void refresh() {
        autoRefresh();
    }

    @Override
    protected String url() {
        return Urls.URL_MESSAGE_CENTER;
    }

    /**
     * The request carries no parameters of its own.
     */
    @Override
    protected void params(PostRequest<String> request) {
    }

    @Override
    protected boolean enableLoadMore() {
        // With load-more off, loadMoreSuccess stays empty.
        return false;
    }

    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    protected void startLoadData() {
        // The list layout is shown first, then the refresh starts. Its answer arrives in
        // refreshScuuess.
        showSuccessView();
        autoRefresh();
    }

    @Override
    protected void refreshScuuess(String data) {
        try {
            // Expects {"data":{"list":[…]}}. A missing data or list key throws JSONException,
            // which the catch below turns into the empty view.
            JSONArray array = new JSONObject(data).getJSONObject("data").getJSONArray("list");
            List<Message> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is taken back as a JSON string and parsed by Gson into one Message.
                list.add(GsonUtils.getInstance().fromJson(array.getString(i), Message.class));
            }
            if (list.size() > 0) {
                // The setup runs once. Running it on every refresh would stack another divider
                // decoration and another listener.
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                    adapter = new MessageListAdapter(R.layout.item_message_center, list);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                            // Reads the adapter field at tap time, so the position maps to the
                            // rows left by the latest refreshListData.
                            open(adapter.getItem(position));
                        }
                    });
                } else {
                    adapter.refreshListData(list);
                }
            } else {
                // Old rows are cleared before the empty view, so a refresh that returns nothing
                // shows no stale messages.
                if (adapter != null) {
                    adapter.clearData();
                }
                showEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmpty();
        }
    }

    @Override
    protected void loadMoreSuccess(String data) {
    }

    /**
     * order → 订单消息; water / electricity / property → that fee's bills; system, secondgoods and
     * repair → the message list of that url.
     */
    private void open(Message message) {
        Intent intent;
        // String.valueOf turns a null messagetype into "null". That falls to default instead of
        // throwing, as a switch on a null String would.
        switch (String.valueOf(message.messagetype)) {
            case "order":
                intent = new Intent(mContext, OrderMessageDetialActivity.class);
                break;
            case "water":
                intent = new Intent(mContext, JiaofFeiMsgListActivity.class).putExtra("title", "水费");
                break;
            case "electricity":
                intent = new Intent(mContext, JiaofFeiMsgListActivity.class).putExtra("title", "电费");
                break;
            case "property":
                intent = new Intent(mContext, JiaofFeiMsgListActivity.class).putExtra("title", "物业费");
                break;
            case "secondgoods":
                intent = msgList(message.title, Urls.URL_SECOND_DETAIL_MSG);
                break;
            case "repair":
                intent = msgList(message.title, Urls.URL_XQBX);
                break;
            case "system":
                intent = msgList(message.title, Urls.URL_SYS_MSG);
                break;
            // An unknown kind opens nothing.
            default:
                return;
        }
        mContext.startActivity(intent);
    }

    /**
     * MsgListActivity gets the row's title and the list url as the extras "title" and "url".
     */
    private Intent msgList(String title, String url) {
        return new Intent(mContext, MsgListActivity.class).putExtra("title", title).putExtra("url", url);
    }
}
