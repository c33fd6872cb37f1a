/*
 * Shows one school's detail page with a translucent status bar and a top bar that fades in as the
 * content scrolls. The activity sizes the top bar, then adds a StateContentView into its content
 * frame. StateContentView gives NewBaseStateLayout the detail URL, the "id" parameter and its
 * layout, and fills its views from the JSON string passed to parasSuccessJson. init stores the
 * parsed Merch in a field that the click handlers later read. The school id comes from the
 * launching Intent's "id" extra, with 0 when it is missing, and is sent with each request and
 * passed to the pages opened from here.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CourseLitsAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.bean.Course;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.bean.ShopComment;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailTwoActivity extends BaseActivity {

    /**
     * Created in initView and placed in the content frame; holds all detail views and their logic.
     */
    private StateContentView contnetView;

    @BindView(R.id.id_base_back_iv)
    ImageView backIv;
    @BindView(R.id.id_base_title_tv)
    TextView titleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.id_top_bar)
    LinearLayout topBarLinear;
    @Override
    protected void statueBar() {
        // Makes the status bar fully transparent (alpha 0) with no offset view, so the page can
        // draw beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0,null);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_school_detail_two;
    }

    @Override
    protected void initView() {

        // The status bar is drawn over the content here, so the top bar grows by the status bar
        // height and pads its top by the same amount. Its own content then sits below the status
        // bar. setLayoutParams re-applies the changed height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //增加状态拦高度
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topBarLinear.getLayoutParams();
            layoutParams.height += UIUtils.getStateBarHeight();
            topBarLinear.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
            topBarLinear.setLayoutParams(layoutParams);

        }

        // Built after the top bar is sized, then added to the frame from the activity layout.
        contnetView = new StateContentView(this);
        frameLayout.addView(contnetView);
    }


    /**
     * Declared as an inner class so it can reach the activity's top bar, title, back icon and
     * getIntent.
     */
    class StateContentView extends NewBaseStateLayout {


        @BindView(R.id.scrollview)
        CustomeScrollView customeScrollView;
        @BindView(R.id.banner)
                Banner mBanner;
        /**
         * One handler for ten controls, dispatched on view id. The bind-only controls act on any
         * click. The customer-service and comment controls do nothing until merch has been loaded
         * by init.
         */
        @OnClick({R.id.id_buy_tv, R.id.id_teacher_qualifications, R.id.id_course_table, R.id.id_school_video, R.id.id_excellence_works,R.id.id_school_introduction,R.id.id_kefu_tv,R.id.id_share_tv,R.id.id_collect_td,R.id.id_comment_tv})
        void click(View view) {
            switch (view.getId()){
                case R.id.id_buy_tv:
                    // This target gets the school id under "id"; the other pages here get it under
                    // "merchid".
                    Intent it1=new Intent(SchoolDetailTwoActivity.this,SchoolDetailActivity.class);//订班
                    it1.putExtra("id",getIntent().getIntExtra("id",0));
                    startActivity(it1);
                    break;
                case R.id.id_teacher_qualifications:
                    Intent it2=new Intent(mContext,GridImagesActivity.class);//教师资质
                    it2.putExtra("merchid",getIntent().getIntExtra("id",0));
                    mContext.startActivity(it2);
                    break;
                case R.id.id_course_table:
                    Intent it3=new Intent(mContext,CourseTableActivity.class);//课程表
                    it3.putExtra("merchid",getIntent().getIntExtra("id",0));
                    mContext.startActivity(it3);
                    break;
                case R.id.id_school_video:
                    Intent it4=new Intent(mContext,TeachingVideoActivity.class);//教学视频
                    it4.putExtra("merchid",getIntent().getIntExtra("id",0));
                    mContext.startActivity(it4);
                    break;
                case R.id.id_excellence_works:
                    Intent it5=new Intent(mContext,HistoryVideoActivity.class);//优秀作品展示（历史课程）
                    it5.putExtra("merchid",getIntent().getIntExtra("id",0));
                    mContext.startActivity(it5);
                    break;
                case R.id.id_school_introduction:
                    schoolIntroduction();
                    break;
                case R.id.id_kefu_tv:
                    // Dials only when the detail has loaded and carries a phone number; otherwise
                    // the click is ignored.
                    if (merch!=null&&merch.mobile!=null){
                        CallPhoneUtils.callPhone(SchoolDetailTwoActivity.this,merch.mobile);
                    }
                    break;

                case R.id.id_share_tv://分享
                    // Sharing only shows a toast.
                    ToasUtils.showToastMessage("分享");
                    break;
                case R.id.id_collect_td://收藏
                    collect();
                    break;
                case R.id.id_comment_tv:
                    if (merch!=null){

                        Intent intent=new Intent(SchoolDetailTwoActivity.this, CommentSchoolActivity.class);
                        intent.putExtra("merchid",merch.id);//商家编号
                        intent.putExtra("logo",merch.logo);//头像
                        intent.putExtra("title",merch.merchname);//名称
                        intent.putExtra("address",merch.address);//地址
                        // The distance is shown with a metre suffix, e.g. 350 becomes "350m".
                        intent.putExtra("distance",merch.distance+"m");//距离
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }

        /**
         * Fetches the introduction on demand and opens ShcoolShortInfoActivity with it. If logo,
         * desc or introduce is missing, getString throws JSONException, which is caught and
         * printed, and no page opens. The title is null when merch has not loaded yet.
         */
        private void schoolIntroduction() {

            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_SCHOOL_JJ);
            stringPostRequest.params("merchid",getIntent().getIntExtra("id",0));
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String response) {
                            try {
                                JSONObject jsonObject=new JSONObject(response).getJSONObject("data");
                                String logo=jsonObject.getString("logo");
                                String desc=jsonObject.getString("desc");
                                String html=jsonObject.getString("introduce");
                                Intent it2=new Intent(mContext,ShcoolShortInfoActivity.class);
                                it2.putExtra("title",merch!=null?merch.merchname:null);
                                it2.putExtra("html",html);
                                it2.putExtra("logo",logo);
                                it2.putExtra("desc",desc);
                                mContext.startActivity(it2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String response) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A toast is shown only when the device reports no network; other request
                    // errors pass silently.
                    if (!NetworkUtil.checkedNetWork(mContext)) {
                        ToasUtils.showToastMessage("网络连接异常，请连接成功后再试");
                    }

                }
            });
        }


        @BindView(R.id.logo)
        RoundedImageView roundedImageView;
        @BindView(R.id.id_title)
        TextView schoolNameTv;
        @BindView(R.id.address)
        TextView addressTv;
        @BindView(R.id.distance)
        TextView distanceTv;
        @BindView(R.id.flowlayout)
        FlowLayout flowLayout;
        @BindView(R.id.custom_listview)
        CustomListView customListView;
        @BindView(R.id.id_tueijin_course_tv)
        LinearLayout tueijingCourseTv;
        @BindView(R.id.id_shop_detail_user_comment_ll)
        LinearLayout userCommentLL;
        @BindView(R.id.id_collect_td)
        TextView isCollectTv;

        @BindView(R.id.id_user_comment_xin_pinfen_tv)
        TextView scoreTv;//评分
        @BindView(R.id.id_top_ratingbar)
        MaterialRatingBar materialRatingBar;
        @BindView(R.id.id_praiserate_tv)
        TextView oneTv;
        @BindView(R.id.id_good_comment_tv)
        TextView twoTv;

        public StateContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_SHOP_DETAIL;
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_school_detail_two;
        }

        /**
         * Sets up the top-bar fading on scroll and the thumbnail layout params used by
         * updateComment.
         */
        @Override
        protected void initSuccessView() {

            customeScrollView.setIonScrollListener(new CustomeScrollView.IonScrollListener() {
                @Override
                public void onScroll(int scrollY) {

                    // Background and title colour are set on every scroll event; fading is applied
                    // only while scrollY is within the 0–255 alpha range. For example, scrollY 51
                    // gives background alpha 51 and title alpha 51/255 = 0.2.
                    topBarLinear.setBackgroundColor(getResources().getColor(R.color.white));
                    titleTv.setTextColor(getResources().getColor(R.color.black));
                    if (scrollY<=255){

                        topBarLinear.getBackground().setAlpha(scrollY);
                        titleTv.setAlpha(scrollY/255f);
                    }

                    // From 100 px of scroll on, the bar is light enough that the status bar
                    // switches to light mode and the back icon turns dark.
                    if (scrollY >= 100) {
                        StatusBarUtil.setLightMode(SchoolDetailTwoActivity.this);
                        backIv.setImageResource(R.mipmap.black_back);
                    } else {
                        StatusBarUtil.setDarkMode(SchoolDetailTwoActivity.this);
                        backIv.setImageResource(R.mipmap.tg_fh);
                    }


                }
            });
            // Comment thumbnails are 60×65 dp. lp1 adds a 3 dp right gap and is used for every
            // image but the last, which takes lp2 so no gap trails the row.
            lp1 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
            lp1.rightMargin = UIUtils.dp2px(3);

            lp2 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));

        }

        private void collect() {


            // The request is tagged with the activity and sends the school id as merchid.
            PostRequest<String> params = NetRequest.getStringPostRequest(Urls.URL_SHOP_COLLECT).tag(SchoolDetailTwoActivity.this).params("merchid", getIntent().getIntExtra("id", 0));
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), SchoolDetailTwoActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String response) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                int iscollect = jsonObject1.getInt("iscollect");
                                // Only 1 and 0 change the label. Only a value of 1 also shows a
                                // success toast, and any other value leaves the text as it was.
                                if (iscollect == 1) {
                                    isCollectTv.setText("已收藏");
                                    ToasUtils.showToastMessage("收藏成功");
                                } else if (iscollect == 0) {
                                    isCollectTv.setText("收藏");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void resultCodeFalse(String response) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });

        }

        @Override
        protected void reqParams(PostRequest<String> postRequest) {

            // The detail request sends the school id under "id", taken from the launching Intent.
            postRequest.params("id", getIntent().getIntExtra("id", 0));
        }


        /**
         * Null until init runs; the click handlers and schoolIntroduction check or read it.
         */
        Merch merch;

        @Override
        protected void parasSuccessJson(String response) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response).getJSONObject("data");
                // This local variable shadows the field; the field is set inside init.
                Merch merch = GsonUtils.getInstance().fromJson(jsonObject.getString("merch"),Merch.class);
                // Appends the logo as the last banner image. This requires merch.banner to be a
                // non-null list.
                merch.banner.add(merch.logo);
                init(merch);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        private void init(Merch merch) {
            this.merch = merch;
            titleTv.setText(merch.merchname);//标题栏名称
            GlideUtils.load(merch.logo, roundedImageView);
            schoolNameTv.setText(merch.merchname);
            addressTv.setText(merch.address);
            distanceTv.setText(merch.distance + "m");

            // Any value other than 1 is shown as not collected.
            if (merch.iscollect == 1) {
                isCollectTv.setText("已收藏");
            } else {
                isCollectTv.setText("收藏");
            }

            // Score, rating and comment counts are filled only when grade data is present.
            // levelpercent5 is a fraction scaled by 100 for display, e.g. 0.5 becomes 50.
            if (merch.merchGrade != null) {
                scoreTv.setText(""+Float.valueOf(merch.score));
                materialRatingBar.setRating(Float.valueOf(merch.score));
                oneTv.setText( "累计"+merch.merchGrade.totalcount + "条评论");
                twoTv.setText("累计"+merch.merchGrade.levelpercent5 * 100 + "%好评");
            }
            if (merch.goodscates != null && merch.goodscates.size() > 0) {

                // Adds one pink-bordered label per category to the flow layout, in list order.
                for (CategoryBean categoryBean : merch.goodscates) {
                    CheckStateTextView checkStateTextView = new CheckStateTextView(SchoolDetailTwoActivity.this
                            , Color.parseColor("#F1258F"), Color.WHITE, 5, UIUtils.dp2px(1), UIUtils.dp2px(1), 8);
                    checkStateTextView.setText(categoryBean.name);
                    flowLayout.addView(checkStateTextView);
                }
            }

            initBanner(merch.banner);

            initCourseList(merch.recomgoods);

            // The comment block is rebuilt only when there is at least one comment; otherwise
            // userCommentLL keeps its layout contents and gets no "更多评论" row.
            if (merch.comments != null) {
                if (merch.comments.list != null && merch.comments.list.size() > 0) {
                    refreshUserComment(merch.comments.list, merch.comments.total);
                }
            }
        }
        private void initBanner(List<String> specialImg) {

            // Releases any previous banner state before reconfiguring; start must come after all
            // setters.
            mBanner.releaseBanner();//释放
            mBanner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            mBanner.setImages(specialImg);
            //设置轮播时间
            mBanner.setDelayTime(3000);
            mBanner.setBannerAnimation(Transformer.Default);

            //设置指示器位置（当banner模式中有指示器时）
            mBanner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();

            // A copy is made as an ArrayList so the whole list can be put in the Intent. A click
            // on image 2 opens ImageDetailActivity at position 2 with every image.
            final ArrayList<String> imgs = new ArrayList<>();
            for (String mlist : specialImg) {
                imgs.add(mlist);
            }

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    Intent intent = new Intent(SchoolDetailTwoActivity.this, ImageDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("images", imgs);
                    startActivity(intent);
                }
            });
        }
        /**
         * The recommended-course section shows only when the list is non-empty. Tapping a row
         * opens GoodsDetailActivity with that course's id.
         */
        private void initCourseList(List<Course> list) {
            if (list != null && list.size() > 0) {
                tueijingCourseTv.setVisibility(View.VISIBLE);
                final CourseLitsAdapter adapter = new CourseLitsAdapter(SchoolDetailTwoActivity.this, list,R.layout.item_list_course);
                customListView.setAdapter(adapter);
                customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("id", ((Course) adapter.getItem(position)).id);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                tueijingCourseTv.setVisibility(View.GONE);
            }
        }

        private void refreshUserComment(List<ShopComment> list, int total) {
            // Clears old rows first, then adds one row per comment in order and ends with a single
            // "更多评论" row.
            userCommentLL.removeAllViews();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ShopComment comment = list.get(i);
                    updateComment(userCommentLL, comment);
                }
            }

            View more = UIUtils.inflater(R.layout.uer_more_commen);
            View commenLL = more.findViewById(R.id.shop_detail_more_food_commen_linearlayout);
            TextView text = (TextView) more.findViewById(R.id.id_more_common_tv);
            text.setText("更多评论");
            // The "more" row opens MoreCommentActivity for the same school id.
            commenLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SchoolDetailTwoActivity.this, MoreCommentActivity.class);
                    intent.putExtra("id", getIntent().getIntExtra("id",0));
                    startActivity(intent);
                }
            });
            userCommentLL.addView(more);
        }

        /**
         * Assigned in initSuccessView and shared by every thumbnail view that updateComment
         * creates.
         */
        private LinearLayout.LayoutParams lp1;
        private LinearLayout.LayoutParams lp2;

        private void updateComment(LinearLayout parent, final ShopComment comment) {
            // Inflated without a parent, so the row gets its layout params from the LinearLayout
            // it is added to.
            View view = LayoutInflater.from(SchoolDetailTwoActivity.this).inflate(R.layout.shop_user_comment_item, null);
            CircleImageView head = (CircleImageView) view.findViewById(R.id.id_commen_profile_image);
            TextView nickname = (TextView) view.findViewById(R.id.id_commen_nickname);
            MaterialRatingBar ratingBar = (MaterialRatingBar) view.findViewById(R.id.id_ratingbar);
            TextView commentxinnunber = (TextView) view.findViewById(R.id.id_commen_xin_count);
            TextView time = (TextView) view.findViewById(R.id.id_commen_time);
            TextView body = (TextView) view.findViewById(R.id.id_commen_body);
            if (comment.headimgurl != null) {
                GlideUtils.load(comment.headimgurl, head);
            }
            nickname.setText("" + comment.nickname);
            // The rating level is shown both as stars and as a number.
            ratingBar.setRating(comment.level);
            commentxinnunber.setText(String.valueOf(comment.level));
            // createtime is turned into a string and formatted as yyyy-MM-dd HH:mm:ss by
            // UIUtils.timeStampToTime.
            time.setText(UIUtils.timeStampToTime(String.valueOf(comment.createtime), "yyyy-MM-dd HH:mm:ss"));
            body.setText(comment.content);


            HorizontalScrollView commentHS = (HorizontalScrollView) view.findViewById(R.id.id_commen_hs);
            final LinearLayout images = new LinearLayout(SchoolDetailTwoActivity.this);
            images.setOrientation(LinearLayout.HORIZONTAL);
            images.removeAllViews();

            final List<String> imgs = comment.images;
            if (imgs != null && imgs.size() > 0) {

                for (int j = 0; j < imgs.size(); j++) {
                    View ivView = UIUtils.inflater(R.layout.item_iv);
                    RoundedImageView iv = (RoundedImageView) ivView.findViewById(R.id.id_more_rv);
                    iv.setCornerRadius(UIUtils.dp2px(0));
                    // With 3 images, indexes 0 and 1 get lp1 with a 3 dp gap and index 2 gets lp2.
                    if (j == imgs.size() - 1) {
                        iv.setLayoutParams(lp2);
                    } else {
                        iv.setLayoutParams(lp1);
                    }
                    GlideUtils.load(imgs.get(j), iv);
                    images.addView(ivView);
                    // Copied into a final local so each click listener opens the viewer at its own
                    // index.
                    final int position = j;
                    ivView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SchoolDetailTwoActivity.this, ImageDetailActivity.class);
                            intent.putExtra("position", position);
                            // The cast requires comment.images to be an ArrayList at runtime.
                            intent.putStringArrayListExtra("images", (ArrayList<String>) imgs);
                            startActivity(intent);
                            overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                        }
                    });
                }
                // A HorizontalScrollView can hold only one direct child, so it is emptied before
                // the row of images is added.
                commentHS.removeAllViews();
                commentHS.addView(images);
            } else {
                // With no images, the scroll strip is hidden so the row takes no space.
                commentHS.setVisibility(View.GONE);
            }
            parent.addView(view);
        }

    }
}
