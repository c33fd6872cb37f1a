/*
 * Shows the goods of one order as a list. Each row either displays an existing comment or offers a
 * form for writing one. getItemViewType picks the row kind from each item's iscomment flag, and
 * bind fills the chosen holder from the Goods and its comment. In the form row, the text watcher,
 * the anonymous toggle and the image grid callbacks all write into the bound item's comment
 * object. commit reads that object together with the four rating bars, builds JSON and posts it
 * with the order id; a successful post asks contentView to reload its data.
 */
package com.soldavel.yncda.adapter;

import android.annotation.SuppressLint;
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
import com.soldavel.yncda.activity.OrderCommentActivity2;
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    private List<Goods> goodsList;
    private LayoutInflater inflater;
    private int orderId;
    /**
     * Set to the grid adapter of the form row whose grid was last tapped, so holders of this
     * adapter can reach the adapter whose alert was opened; it stays null until the first tap.
     */
    public RecycleImageUpLoadGridAdapter currentSelectGridAdapter;
    /**
     * Called back after a successful comment post to reload the list.
     */
    private OrderCommentActivity2.ContentView contentView;


    /**
     * Keeps the given list itself rather than a copy, so refreshRecycleData changes the caller's
     * list too.
     */
    public OrderCommentAdapter2(Context context, List<Goods> goodsList, int orderId, OrderCommentActivity2.ContentView contentView) {
        this.goodsList = goodsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderId = orderId;
        this.contentView = contentView;
    }


    //刷新
    public void refreshRecycleData(List<Goods> goods2s) {
        // Clearing and refilling in place keeps the list shared with the caller;
        // notifyDataSetChanged then rebinds every visible row.
        this.goodsList.clear();
        this.goodsList.addAll(goods2s);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The iscomment value is the view type: 1 gives the read-only row, and any other value
        // gives the form row, as onCreateViewHolder shows.
        return goodsList.get(position).iscomment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            //已评论
            return new ViewHolder1(inflater.inflate(R.layout.item_order_comment_recycle1_new, viewGroup, false));
        } else {
            return new ViewHolder2(inflater.inflate(R.layout.item_order_comment_recycle2_new, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder1) {
            ((ViewHolder1) viewHolder).bind(goodsList.get(i));
        } else if (viewHolder instanceof ViewHolder2) {
            ((ViewHolder2) viewHolder).bind(goodsList.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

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

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(Goods goods) {
            GlideUtils.load(goods.thumb, logoIv);
            nameTv.setText(goods.title);
            priceTv.setText("￥ " + goods.price);
            descTv.setText(goods.optiontitle);
            countTv.setText("x " + goods.total);
            // The comment text and rating are shown but cannot be edited in this row;
            // goods.comment must be non-null here.
            commentMsgEdit.setFocusable(false);
            commentMsgEdit.setEnabled(false);
            commentMsgEdit.setText(goods.comment.content);
            materialRatingBar.setRating((float) goods.comment.level);
            materialRatingBar.setIsIndicator(true);
            commentTimeTv.setText(UIUtils.timeStampToTime(String.valueOf(goods.comment.createtime), "yyyy年MM月dd日 HH:mm:ss"));
            // The grid is hidden when the image list is null or empty, so a recycled row does not
            // show a previous item's pictures.
            if (goods.comment.images != null && goods.comment.images.size() > 0) {
                customGridView.setVisibility(View.VISIBLE);
                customGridView.setAdapter(new GirdAdapter(context, goods.comment.images, R.layout.item_grid_comment));
                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("position", i);
                        // The cast requires images to be an ArrayList at runtime; otherwise the
                        // tap throws a ClassCastException.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) goods.comment.images);
                        context.startActivity(intent);
                    }
                });
            } else {
                customGridView.setVisibility(View.GONE);
            }

        }
    }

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
        @BindView(R.id.id_teacher_rating)
        MaterialRatingBar teacherRating;
        @BindView(R.id.id_cursor_rating)
        MaterialRatingBar cursorRating;
        @BindView(R.id.id_address_rating)
        MaterialRatingBar addressRating;
        @BindView(R.id.id_server_rating)
        MaterialRatingBar serverRating;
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
         * Both fields are reassigned on every bind, so the text watcher and click handlers always
         * act on the item currently shown in this recycled holder.
         */
        Comments comment;
        Goods goods;


        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ButterKnife.bind(itemView);
            // The watcher is added once per holder, not once per bind, and writes into whatever
            // comment is current.
            commentMsgEdit.addTextChangedListener(new EditChangeListener());
        }

        @SuppressLint("SetTextI18n")
        public void bind(final Goods goods) {
            this.goods = goods;
            // comment must be set before the setText below, because setText fires the watcher,
            // which copies the text into comment.content; in the other order a recycled holder
            // would write the new text into the previous item's comment.
            this.comment = goods.comment;
            GlideUtils.load(goods.thumb, logoIv);
            nameTv.setText(goods.title);
            priceTv.setText("￥ " + goods.price);
            descTv.setText(goods.optiontitle);
            countTv.setText("x " + goods.total);
            commentMsgEdit.setText(goods.comment.content);
            //设置gridview
            RecycleImageUpLoadGridAdapter adapter = new RecycleImageUpLoadGridAdapter((AppCompatActivity) context, new RecycleImageUpLoadGridAdapter.IimgUploadCompleteListener() {
                @Override
                public void uploadDone(List<String> imgs) {
                    //网络请求成功后使用
                    List<String> list = new ArrayList<>();
                    // The loop copies every URL except the last. This matches the click handler
                    // below, which treats the last entry of adapter.images as the slot that opens
                    // the alert; for three entries, list gets the first two.
                    for (int i = 0; i < imgs.size(); i++) {
                        if (i < imgs.size() - 1) {
                            list.add(imgs.get(i));
                        }
                    }
                    goods.comment.images = list;
                }

                @Override
                public void remove(int i) {
                    // If there is no images list yet, there is nothing to remove, so the removal
                    // is skipped.
                    if (goods.comment.images != null) {
                        goods.comment.images.remove(i);
                    }
                }
            });
            customGridView.setAdapter(adapter);
            // Earlier images of this comment are added to the new adapter only when the list has
            // entries.
            if (comment.images != null && comment.images.size() > 0) {
                adapter.addGridData(comment.images);//添加历史数据
            }

            // Values other than 0 and 1 leave the icon as the recycled view last showed it.
            if (comment.isanonymous == 1) {
                nimingIv.setImageResource(R.mipmap.radio_icon_check);
            } else if (comment.isanonymous == 0) {
                nimingIv.setImageResource(R.mipmap.radio_icon_normal);
            }

            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Recorded on every tap, before the branch, so outside code sees the adapter
                    // whose alert may now be open.
                    currentSelectGridAdapter = adapter;
                    // Example: with entries [a, b, slot], tapping index 2 opens the alert, while
                    // tapping index 1 opens the viewer at b with the list [a, b].
                    if (i == adapter.images.size() - 1) {//弹会弹窗
                        adapter.showAlert();
                    } else {//跳转到图片列表

                        ArrayList<String> list = new ArrayList<>();
                        for (int j = 0; j < adapter.images.size() - 1; j++) {
                            list.add(adapter.images.get(j));
                        }

                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("position", i);
                        intent.putStringArrayListExtra("images", list);
                        context.startActivity(intent);
                    }
                }
            });
        }

        @OnClick({R.id.id_nmpl_ll, R.id.id_commit_comment_tv})
        void click(View view) {

            // Both bound views share this handler, so the view id picks the action.
            switch (view.getId()) {
                case R.id.id_nmpl_ll:
                    nimingChange();//点击匿名评论

                    break;

                case R.id.id_commit_comment_tv:
                    commit();//提交

                    break;
            }


        }

        private void nimingChange() {
            // Toggles between 0 and 1 and updates the icon to match; any other value is left
            // unchanged, so the tap does nothing.
            if (comment.isanonymous == 1) {
                comment.isanonymous = 0;
                nimingIv.setImageResource(R.mipmap.radio_icon_normal);
            } else if (comment.isanonymous == 0) {
                comment.isanonymous = 1;
                nimingIv.setImageResource(R.mipmap.radio_icon_check);
            }
        }

        //评论提交
        private void commit() {
            // The checks run in a fixed order, and the first failure shows its own toast and
            // returns, so at most one message appears per tap. The text is trimmed, so input of
            // only spaces counts as empty.
            String msg = commentMsgEdit.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToasUtils.showToastMessage("请输入你的评论");
                return;
            }
            float one = teacherRating.getRating();
            // A rating of zero or less means the bar was not rated; all four bars must be rated
            // before posting.
            if (one <= 0) {
                ToasUtils.showToastMessage("给老师个评分呗 ");
                return;
            }
            float two = cursorRating.getRating();
            if (two <= 0) {
                ToasUtils.showToastMessage("给课程个评分呗 ");
                return;
            }
            float three = addressRating.getRating();
            if (three <= 0) {
                ToasUtils.showToastMessage("给场地个评分呗 ");
                return;
            }
            float four = serverRating.getRating();
            if (four <= 0) {
                ToasUtils.showToastMessage("给服务个评分呗 ");
                return;
            }

            CommentMsg commentMsg = new CommentMsg();
            commentMsg.content = msg;
            // With no images, thumbs stays null, and Gson leaves it out of the JSON because Gson
            // skips null fields by default.
            if (comment.images != null) {
                commentMsg.thumbs = comment.images;
            }
            commentMsg.optionid = goods.optionid;
            commentMsg.goodsid = goods.goodsid;
            commentMsg.isanonymous = comment.isanonymous;
            commentMsg.merchlevel = one;
            commentMsg.goodslevel = two;
            commentMsg.deliverlevel = three;
            commentMsg.servicelevel = four;
            // Gson serializes the fields of CommentMsg regardless of their access modifiers, so
            // the package-private rating fields are included.
            String json = new Gson().toJson(commentMsg);
            // The wait dialog opened here is closed in both onSuccess and onError.
            WaitDialog.show(context, "评论中....");

            // Tagging the request with context lets OkGo cancel all requests for that context
            // together; the comment JSON is sent as a single form parameter alongside orderid.
            NetRequest.getStringPostRequest(Urls.URL_ORDER_SUBMIT).tag(context)
                    .params("orderid", orderId)
                    .params("comments", json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            WaitDialog.dismiss();
                            // The server's result code decides the outcome: a true code shows a
                            // tip and reloads through contentView, and a false code shows the
                            // server's message in a toast.
                            JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String msg) {
                                    TipDialog.show(context, "评论成功", 0, 2);
                                    contentView.requestNetData();//刷新数据
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    ToasUtils.showToastMessage(msg);
                                }
                            });

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            WaitDialog.dismiss();
                            // Only a missing network connection gets a message; other request
                            // errors just close the dialog.
                            if (!NetworkUtil.checkedNetWork(context)) {
                                ToasUtils.showToastMessage(context.getResources().getString(R.string.msg_no_network));
                            }
                        }
                    });

        }

        //输入评论内容
        class EditChangeListener implements TextWatcher {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the untrimmed text; commit trims separately when it reads the edit box.
                comment.content = editable.toString();
            }
        }

        /**
         * Serialized by Gson into the comments parameter, with the field names used as the JSON
         * keys.
         */
        class CommentMsg {
            public String content;//内容
            public List<String> thumbs;//评价图片
            public int optionid;
            public int goodsid;
            public int isanonymous;//1表示匿名,0表示非匿名
            public float level;
            float merchlevel;//老师评分
            float goodslevel;//课程评分
            float deliverlevel;//场地
            float servicelevel;
        }
    }


}
