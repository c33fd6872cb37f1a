/*
 * Shows a school's logo, name, address and distance from the launching Intent, then collects a
 * comment, four star ratings, optional images and an anonymity toggle. It posts them as one JSON
 * field to the merchant-comment URL. initView fills the header and attaches the image grid
 * adapter, and commit validates the form in a fixed order, builds a CommentMsg, serializes it with
 * Gson and sends it with the merchid extra. The isanonymous flag is shared between the toggle and
 * commit, and onActivityResult forwards results to the same adapter whose list commit reads. A
 * wait dialog covers the request and is dismissed on success and on error.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentSchoolActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.logo)
    RoundedImageView logoIv;
    @BindView(R.id.id_title)
    TextView shopNameTv;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.distance)
    TextView distanceTv;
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
    /**
     * Created in initView and read by commit and onActivityResult; its images list is the one sent
     * with the comment.
     */
    private ImageUpLoadGridAdapter adapter;
    @BindView(R.id.id_nmpl_ll)
    LinearLayout isNiMingLl;
    @BindView(R.id.id_commit_comment_tv)
    RoundTextView commitTv;
    @BindView(R.id.id_nm_iv)
    ImageView nimingIv;
    /**
     * Starts false, so a comment goes out as not anonymous until the row has been tapped an odd
     * number of times.
     */
    private boolean isanonymous;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_comment_school;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("学校评论");

        // All four extras come from the launching Intent; a missing one yields null, which the
        // TextViews show as empty text.
        String logo = getIntent().getStringExtra("logo");
        String title = getIntent().getStringExtra("title");
        String address = getIntent().getStringExtra("address");
        String distance = getIntent().getStringExtra("distance");
        GlideUtils.load(logo, logoIv);
        shopNameTv.setText(title);
        addressTv.setText(address);
        distanceTv.setText(distance);


        customGridView.setAdapter(adapter = new ImageUpLoadGridAdapter(this));
    }

    @OnClick({R.id.id_nmpl_ll, R.id.id_commit_comment_tv})
    void click(View view) {
        // Both ids are wired to this method by the binding class, so the tapped view's id selects
        // the action.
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
     * The icon is chosen from the old value before the flip: while false the checked icon is shown
     * and the flag becomes true, and the next tap restores the normal icon and false.
     */
    private void nimingChange() {
        if (isanonymous) {
            nimingIv.setImageResource(R.mipmap.radio_icon_normal);
        } else {
            nimingIv.setImageResource(R.mipmap.radio_icon_check);
        }
        isanonymous = !isanonymous;
    }

    /**
     * Checks run in the order content, teacher, course, venue, service; only the first failure
     * shows a toast and returns, and nothing is sent until all of them pass.
     */
    private void commit() {
        String content = commentMsgEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToasUtils.showToastMessage("请输入你的评论");
            return;
        }

        float teacherScore = teacherRating.getRating();
        // A rating of 0 means the bar was never set, so any value above 0 passes.
        if (teacherScore <= 0) {
            ToasUtils.showToastMessage("给老师个评分呗 ");
            return;
        }

        float cursorScore = cursorRating.getRating();
        if (cursorScore <= 0) {
            ToasUtils.showToastMessage("给课程个评分呗 ");
            return;
        }
        float addressScore = addressRating.getRating();
        if (addressScore <= 0) {
            ToasUtils.showToastMessage("给场地个评分呗 ");
            return;
        }
        float serviceScore = serverRating.getRating();
        if (serviceScore <= 0) {
            ToasUtils.showToastMessage("给服务个评分呗 ");
            return;
        }
        CommentMsg commentMsg = new CommentMsg();
        commentMsg.content = content;
        // Sends a copy of the adapter's list without its last entry, the add button's placeholder,
        // so the picked images stay for another try. With fewer than two, an empty list is sent.
        if (adapter.images != null && adapter.images.size() >= 2) {
            commentMsg.thumbs = new ArrayList<>(adapter.images);
            commentMsg.thumbs.remove(commentMsg.thumbs.size() - 1);
        } else {
            commentMsg.thumbs = new ArrayList<>();
        }

        // The form keeps a boolean, while the payload carries 1 for anonymous and 0 otherwise.
        commentMsg.isanonymous = isanonymous ? 1 : 0;

        // The bars map to differently named fields: teacher to merchlevel, course to goodslevel,
        // venue to deliverlevel, service to servicelevel.
        commentMsg.merchlevel = teacherScore;
        commentMsg.goodslevel = cursorScore;
        commentMsg.deliverlevel = addressScore;
        commentMsg.servicelevel = serviceScore;
        String commentsJson = new Gson().toJson(commentMsg);

        WaitDialog.show(this, "评论中....");
        // The request is tagged with this activity, and merchid falls back to 0 when the extra is
        // absent.
        NetRequest.getStringPostRequest(Urls.URL_MERCH_COMMENT).tag(this)
                .params("merchid", getIntent().getIntExtra("merchid", 0))
                .params("comments", commentsJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WaitDialog.dismiss();
                        // The body goes to JsonUtils.parasJson, whose two callbacks lead either to
                        // the closing success dialog or to a dialog showing the server's message.
                        JsonUtils.parasJson(response.body(), CommentSchoolActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String message) {
                                showComplete();
                            }

                            @Override
                            public void resultCodeFalse(String message) {
                                showNoti(message);
                            }
                        });

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();

                        // A toast appears only when the device has no network; other errors just
                        // close the wait dialog.
                        if (!NetworkUtil.checkedNetWork(CommentSchoolActivity.this)) {
                            ToasUtils.showToastMessage(getResources().getString(R.string.msg_no_network));
                        }
                    }
                });
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * Results are passed on to the adapter, guarded against a call before initView has created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.activityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Serialized by Gson into the comments parameter; Gson writes the package-private rating
     * fields as well as the public ones.
     */
    class CommentMsg {
        public String content;
        public float level;
        public List<String> thumbs;
        public int isanonymous;//是否匿名

        float merchlevel;//商家评分
        float goodslevel;//商品评分
        float deliverlevel;//运送评分
        float servicelevel;//服务评分

    }

    /**
     * Cancelable dialog with one button and no listener, so closing it leaves the form filled for
     * another try.
     */
    private void showNoti(String message) {
        MessageDialog.show(this, "提示", message, "知道啦", null).setCanCancel(true);

    }

    /**
     * Not cancelable, so the only way out is the button, which finishes the activity.
     */
    private void showComplete() {

        MessageDialog.show(this, "提示", "评论成功", "关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommentSchoolActivity.this.finish();
            }
        }).setCanCancel(false);

    }
}
