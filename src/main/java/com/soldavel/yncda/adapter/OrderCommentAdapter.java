/*
 * Shows the goods of one order as a list in which each row is either a posted comment shown
 * read-only or a form for writing a new one. The row type is the goods' iscomment value: 1 picks
 * the read-only ViewHolder1 layout, and any other value picks the editable ViewHolder2. A form row
 * writes its edits straight into the bound goods' comment object: text through a watcher, the
 * anonymity flag on tap, and the image list from the upload grid. commit then checks the text and
 * rating, sends them as JSON together with the order id, and on a success code asks the activity's
 * content view to reload. The form row whose grid was tapped last is exposed through
 * currentSelectGridAdapter.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.OrderCommentActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<Goods> goodsList;
    private Context context;
    /**
     * Sent as the orderid parameter with every comment submission.
     */
    private int orderId;
    /**
     * Asked to fetch the data again after a comment is accepted.
     */
    private OrderCommentActivity.ContentView contentView;
    /**
     * Upload grid adapter of the form row whose grid cell was tapped last; null until a grid cell
     * is tapped.
     */
    public RecycleImageUpLoadGridAdapter currentSelectGridAdapter;

    public OrderCommentAdapter(Context ctx, List<Goods> list, int orderId, OrderCommentActivity.ContentView contentView) {
        this.goodsList = list;
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.orderId = orderId;
        this.contentView = contentView;
    }

    /**
     * Clears and refills the list object passed to the constructor, so the caller's list changes
     * too, and then redraws every row.
     */
    public void refreshRecycleData(List<Goods> listData) {
        goodsList.clear();
        goodsList.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals goods.iscomment; for example, 1 gives a read-only row and 0 gives a
        // form row.
        Goods goods = goodsList.get(position);
        return goods.iscomment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the value 1 selects the read-only layout; every other value falls through to the
        // form layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_order_comment_recycle1, parent, false);
            return new ViewHolder1(view);
        } else {
            View view = inflater.inflate(R.layout.item_order_comment_recycle2, parent, false);
            return new ViewHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides which bind runs, which keeps binding
        // consistent with the holder chosen at creation.
        if (holder instanceof ViewHolder1) {
            ((ViewHolder1) holder).bind(goodsList.get(position));
        } else if (holder instanceof ViewHolder2) {
            ((ViewHolder2) holder).bind(goodsList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Read-only row for goods whose comment has already been posted; bind needs goods.comment to
     * be non-null.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        RoundedImageView logoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.desc)
        TextView descTv;
        @BindView(R.id.count_tv)
        TextView countTv;

        @BindView(R.id.id_user_commen_ratingbar)
        MaterialRatingBar materialRatingBar;
        @BindView(R.id.id_comment_edit)
        EditText commentMsgEdit;
        @BindView(R.id.id_gridview)
        CustomGridView customGridView;
        @BindView(R.id.id_comment_time_tv)
        TextView commentTimeTv;

        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Goods goods) {
            GlideUtils.load(goods.thumb, logoIv);
            nameTv.setText(goods.title);
            priceTv.setText("￥ " + goods.price);
            descTv.setText(goods.optiontitle);
            countTv.setText("x " + goods.total);
            // Disabling focus and input turns the edit field into a plain display of the stored
            // text.
            commentMsgEdit.setFocusable(false);
            commentMsgEdit.setEnabled(false);
            commentMsgEdit.setText(goods.comment.content);
            materialRatingBar.setRating(goods.comment.level);
            // Indicator mode makes the rating bar display the stored level without taking touches.
            materialRatingBar.setIsIndicator(true);
            // createtime is turned into a string and formatted with a year-month-day
            // hour:minute:second pattern that uses Chinese date markers.
            commentTimeTv.setText(UIUtils.timeStampToTime(String.valueOf(goods.comment.createtime), "yyyy年MM月dd日 HH:mm:ss"));
            // Without images the grid is hidden, so a recycled row does not show a grid for this
            // goods.
            if (goods.comment.images != null && goods.comment.images.size() > 0) {
                customGridView.setVisibility(View.VISIBLE);
                GirdAdapter gridViewAdapter = new GirdAdapter(context, goods.comment.images, R.layout.item_grid_comment);
                customGridView.setAdapter(gridViewAdapter);
                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("position",position);
                        // The cast requires the images list to be an ArrayList; any other List
                        // type throws here.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) goods.comment.images);
                        context.startActivity(intent);
                    }
                });
            } else {
                customGridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Editable row that builds and submits a comment for one goods of the order.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        RoundedImageView logoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.desc)
        TextView descTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.id_user_commen_ratingbar)
        MaterialRatingBar materialRatingBar;
        @BindView(R.id.id_comment_edit)
        EditText commentMsgEdit;
        @BindView(R.id.id_gridview)
        CustomGridView customGridView;

        @BindView(R.id.id_nmpl_ll)
        LinearLayout isNiMingLl;

        @BindView(R.id.id_nm_iv)
        ImageView nimingIv;

        @BindView(R.id.id_commit_comment_tv)
        RoundTextView commitTv;


        /**
         * Both fields are set by bind and read by the watcher, the click handlers and commit, so
         * they always refer to the item bound most recently.
         */
        Goods goods;
        Comments comment;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ButterKnife.bind(itemView);
            // The watcher is added once per holder, not once per bind, so its writes go to
            // whichever comment is current.
            commentMsgEdit.addTextChangedListener(new EditChangeListener());
        }

        public void bind(final Goods goods) {
            this.goods = goods;
            // comment must be assigned before setText below: setText fires the watcher, which
            // writes into comment, and with the old value it would copy this text into the
            // previously bound item.
            this.comment = goods.comment;
            GlideUtils.load(goods.thumb, logoIv);
            nameTv.setText(goods.title);
            priceTv.setText("￥ " + goods.price);
            descTv.setText(goods.optiontitle);
            countTv.setText("x " + goods.total);
            commentMsgEdit.setText(goods.comment.content);
            // A new upload adapter is made on each bind, so the grid content comes only from
            // comment.images.
            final RecycleImageUpLoadGridAdapter adapter = new RecycleImageUpLoadGridAdapter((AppCompatActivity) context, new RecycleImageUpLoadGridAdapter.IimgUploadCompleteListener() {
                @Override
                public void uploadDone(List<String> list) {
                    // Keeps every entry except the last. For example, a list of 3 stores the first
                    // 2, and an empty list stores none.
                    List<String> m = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (i < list.size() - 1) {
                            m.add(list.get(i));
                        }
                    }
                    goods.comment.images = m;
                }

                @Override
                public void remove(int position) {
                    // Removes the entry at the grid position from the stored image list, if that
                    // list exists.
                    if (goods.comment.images != null){
                        goods.comment.images.remove(position);
                    }
                }
            });
            customGridView.setAdapter(adapter);
            // Restores images already stored on the comment into the new grid.
            if (comment.images != null && comment.images.size() > 0) {
                adapter.addGridData(comment.images);
            }
            // Values other than 0 and 1 leave the icon as the recycled view last showed it.
            if (comment.isanonymous == 1) {//选择该单不记名
                nimingIv.setImageResource(R.mipmap.radio_icon_check);
            } else if (comment.isanonymous == 0) {
                nimingIv.setImageResource(R.mipmap.radio_icon_normal);
            }
            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    currentSelectGridAdapter = adapter;
                    // The last cell is the add button. With 2 images, adapter.images has size 3,
                    // so position 2 opens the picker, and positions 0 and 1 open the viewer with
                    // the 2 real images.
                    if (position == adapter.images.size() - 1) {//点击的是添加按钮
                        adapter.showAlert();
                    } else {//点击的是图片
                        ArrayList<String> images = new ArrayList<String>();
                        for (int i = 0; i < adapter.images.size() - 1; i++) {
                            images.add(adapter.images.get(i));
                        }
                        Intent intent = new Intent(context,ImageDetailActivity.class);
                        intent.putExtra("position",position);
                        intent.putStringArrayListExtra("images",images);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Shared handler for the anonymous row and the submit button; it branches on the view id.
         */
        @OnClick({R.id.id_nmpl_ll,
                R.id.id_commit_comment_tv})
        void click(View view) {
            switch (view.getId()) {
                case R.id.id_nmpl_ll:
                    nimingChange();
                    break;
                case R.id.id_commit_comment_tv:
                    commit();
                    break;
            }
        }

        /**
         * Toggles the flag between 1 and 0 and updates the icon to match; any other value is left
         * unchanged.
         */
        private void nimingChange() {
            if (comment.isanonymous == 1) {
                comment.isanonymous = 0;
                nimingIv.setImageResource(R.mipmap.radio_icon_normal);
            } else if (comment.isanonymous == 0) {
                comment.isanonymous = 1;
                nimingIv.setImageResource(R.mipmap.radio_icon_check);
            }
        }

        /**
         * 提交当前商品的评论
         */
        private void commit() {
            // The text is trimmed first, so text made only of whitespace counts as empty and is
            // rejected.
            final String commentMsg = commentMsgEdit.getText().toString().trim();

            if (TextUtils.isEmpty(commentMsg)) {
                ToasUtils.showToastMessage("请输入你的评论");
                return;
            }
            // A rating of zero is rejected, so a comment needs both text and at least some rating.
            if (materialRatingBar.getRating() <= 0) {
                ToasUtils.showToastMessage("给个评分呗 ");
                return;
            }

            CommentMsg msg = new CommentMsg();
            msg.content = commentMsg;
            // With no images, thumbs stays null, and Gson by default leaves null fields out of the
            // JSON.
            if (comment.images != null) {
                msg.thumbs = comment.images;
            }
            msg.optionid = this.goods.optionid;
            msg.level = materialRatingBar.getRating();
            msg.goodsid = this.goods.goodsid;
            msg.isanonymous = comment.isanonymous;
            // The JSON object has the keys goodsid, content, level, thumbs, isanonymous and
            // optionid, and is sent as the comments parameter.
            String extJson = new Gson().toJson(msg);
            WaitDialog.show(context, "评论中....");
            PostRequest<String> postRequest = NetRequest.getStringPostRequest(Urls.URL_ORDER_SUBMIT)
                    .tag(context)
                    .params("orderid", orderId)
                    .params("comments", extJson);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The wait dialog is closed before parsing, so it also closes when the server
                    // reports a failure code.
                    WaitDialog.dismiss();
                    JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String data) {
                            TipDialog.show(context, "评论成功", 0, 2);
                            // Reloads the order data so the list can show the new state of the
                            // goods.
                            contentView.requestNetData();
                        }

                        @Override
                        public void resultCodeFalse(String data) {
                            ToasUtils.showToastMessage(data);
                        }
                    });

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    // The error toast appears only when the network check fails; for other errors
                    // the dialog just closes.
                    if (!NetworkUtil.checkedNetWork(context)) {
                        ToasUtils.showToastMessage(context.getResources().getString(R.string.msg_no_network));
                    }
                }
            });
        }

        /**
         * Body of one goods' comment; the field names become the JSON keys.
         */
        class CommentMsg {
            public int goodsid;
            public String content;
            public float level;//评分
            public List<String> thumbs;//评论图片集合
            public int isanonymous;//是否匿名
            public int optionid;//商品属性ID
        }

        class EditChangeListener implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the full text into the current comment after each edit, so the draft is
                // kept when the row is recycled and bound again.
                comment.content = s.toString();
            }
        }
    }


}
