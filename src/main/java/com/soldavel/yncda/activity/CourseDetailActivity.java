/*
 * Shows the detail of a course order, with the title from the "title" intent extra and a state
 * layout added into the content frame. ContnetStateView posts the order id; on success it renders
 * the HTML in "buycontent" in a WebView and fills a list with the sessions in "params".
 * ListAdapter picks each session's button state by comparing the current timestamp with the
 * session's start and end and with its sign flag. In an open, unsigned session the user confirms
 * in a dialog, a sign-in request is posted, and on success the bean and the button are updated in
 * place.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.ParamsBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.DrawableUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 课程详情界面
public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getIntent().getStringExtra("title"));
        // A new state view is created and added to the frame on each initView call.
        frameLayout.addView(new ContnetStateView(this));
    }

    class ContnetStateView extends NewBaseStateLayout {
        @BindView(R.id.webview)
        WebView mWebView;
        @BindView(R.id.listview)
        CustomListView listView;

        public ContnetStateView(@NonNull Context context) {
            super(context);
        }



        @Override
        protected int layoutId() {
            return R.layout.layout_course_detail;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_COURSE_DETAIL;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
            // A missing extra gives 0, so the request is still sent, with orderid=0.
            request.params("orderid", getIntent().getIntExtra("orderid",0));
        }


        @Override
        protected void parasSuccessJson(String result) {
            try {
                // A missing "data", "buycontent" or "params" throws JSONException, caught below;
                // if only "params" is missing, the HTML is already shown and the list stays unset.
                JSONObject object = new JSONObject(result).getJSONObject("data");
                showWebView(object.getString("buycontent"));
                JSONArray array = object.getJSONArray("params");
                // With no sessions, no adapter is set and the list keeps whatever it showed
                // before.
                if (array!=null&&array.length()>0){
                    List<ParamsBean> list=new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(GsonUtils.getInstance().fromJson(array.getString(i),ParamsBean.class));
                    }
                    // A fresh adapter is built on every successful response.
                    listView.setAdapter(new ListAdapter(mContext,list,R.layout.item_course_detail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void showWebView(String content) {
            //显示数据
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.requestFocus();
            // 链接在当前WebView中打开
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Applies to text in the HTML that does not set its own size.
            mWebView.getSettings().setDefaultFontSize(11);
        }
    }

    class ListAdapter extends CommonAdapter<ParamsBean> {

        public ListAdapter(Context context, List<ParamsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final ParamsBean bean) {
            // Start and end timestamps are turned into strings and formatted as yyyy-MM-dd HH:mm
            // for display.
            holder.setTvText(R.id.id_name_tv,bean.value)
                    .setTvText(R.id.id_start_time,"开始时间:"+ UIUtils.timeStampToTime(String.valueOf(bean.paramtimestart),"yyyy-MM-dd HH:mm"))
                    .setTvText(R.id.id_end_time,"结束时间:"+UIUtils.timeStampToTime(String.valueOf(bean.paramtimeend),"yyyy-MM-dd HH:mm"));
            final TextView singinTv=(TextView) holder.getView(R.id.id_signin_tv);

            // The current timestamp string is parsed to an Integer and compared with
            // paramtimestart and paramtimeend, so both must be in the same unit.
            Integer time = Integer.valueOf(UIUtils.getCurrentSysTimeStamp());

            // Time is checked before signd. With start=1000 and end=2000: time 900 gives the
            // waiting text, 2100 gives the ended text even if signd is 1, and 1500 falls through
            // to the sign-flag branches.
            if (time<bean.paramtimestart){
               singinTv.setText("坐等开课");
               singinTv.setClickable(false);
                singinTv.setBackground(DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tab_area_color), UIUtils.dp2px(5)));

            }else if (time>bean.paramtimeend) {
                singinTv.setText("已经结束");
                singinTv.setClickable(false);
                singinTv.setBackground(DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tv_b_gray_color), UIUtils.dp2px(5)));
            }else if (bean.signd==0){
                singinTv.setText("  签   到  ");
                singinTv.setClickable(true);
                singinTv.setBackground(DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.color_hong), UIUtils.dp2px(5)));
                // The bean is stored on the view so that sinin can mark this same object as
                // signed.
                singinTv.setTag(R.id.id_signin_tv, bean);
                holder.getView(R.id.id_signin_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(singinTv,bean.id);
                    }
                });

            }else if (bean.signd==1){
                singinTv.setText("已签到，上课中");
                singinTv.setClickable(false);
                singinTv.setBackground(DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tint), UIUtils.dp2px(5)));

            }


        }

        private void show(final TextView singinTv, final int courseid) {
            // Only the confirm button triggers sinin; setCanCancel(true) lets the user dismiss the
            // dialog without signing in.
            SelectDialog.show(mContext, "提示", "已到达上课现场，确定签到?", "确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sinin(singinTv,courseid);
                }
            }
            ).setCanCancel(true);
        }

        private void sinin(final TextView singinTv, final int courseid) {
            // The bean is read from the tag set in convert for the row being shown at click time.
            final ParamsBean signBean = (ParamsBean) singinTv.getTag(R.id.id_signin_tv);
            NetRequest.getStringPostRequest(Urls.URL_COURSESIGN)
                    .params("orderid",getIntent().getIntExtra("orderid",0))
                    .params("courseid",courseid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // JsonUtils decides from the response body whether resultCodeTrue or
                            // resultCodeFalse is called.
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonString) {
                                    ToasUtils.showToastMessage("签到成功");
                                    // Updating the bean makes a later rebind of this row take the
                                    // signed branch in convert without a new fetch.
                                    signBean.signd = 1;
                                    singinTv.setText("已签到，上课中");
                                    singinTv.setBackground(DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tint), UIUtils.dp2px(5)));
                                    singinTv.setClickable(false);
                                }

                                @Override
                                public void resultCodeFalse(String jsonString) {
                                    // Shows whatever string JsonUtils passes for a failed result.
                                    ToasUtils.showToastMessage(jsonString);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Tells an offline device (no-network message) apart from other
                            // request failures.
                            if (NetworkUtil.checkedNetWork(mContext)) ToasUtils.showToastMessage("签到失败！");
                            else  ToasUtils.showToastMessage(getResources().getString(R.string.msg_no_network));
                        }
                    });
        }
    }

}
