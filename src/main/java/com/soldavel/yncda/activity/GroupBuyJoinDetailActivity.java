/*
 * Shows one group-buy team and lets the user join it or invite others to it. The activity sets the
 * title and adds ContentView, which requests the team detail and fills the page in
 * parasSuccessJson: goods header, WebView body, member avatars, price and a button driven by the
 * team status. For an open team, the button either opens a share sheet or, when joining, loads the
 * goods detail and shows a spec picker that sets optionid and stock. joinGroupBuy checks those
 * values, posts the confirmation and passes the reply to GroupBuyPayActivity. A countdown to the
 * team's end pauses while detached.
 */
package com.soldavel.yncda.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.SpecBean;
import com.soldavel.yncda.bean.popbena.GoodsOption;
import com.soldavel.yncda.bean.popbena.Item;
import com.soldavel.yncda.bean.popbena.ObjItem;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.DrawableUtils;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 加入拼团
*/

public class GroupBuyJoinDetailActivity extends BaseActivity {


    /**
     * Frame from the shared activity_common layout; initView places the whole group-buy page
     * inside it.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    /**
     * Runs once the bound views exist. The title text is fixed, and all page content comes from
     * the ContentView added here.
     */
    @Override
    protected void initView() {
        mTitleTv.setText("团购详情");
        content.addView(new ContentView(this));
    }

    /**
     * The common layout supplies the title bar and the content frame used in initView.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }


    /**
     * Page body inflated from layout_group_buy_join. Its overrides give the base layout the
     * request URL, the request params and the response parser. It also receives the countdown end
     * and the share-platform callbacks, so this one object holds all state for the team, the spec
     * picker and sharing.
     */
    class ContentView extends NewBaseStateLayout implements CountdownView.OnCountdownEndListener, PlatformActionListener {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.logo)
        ImageView logoIv;
        @BindView(R.id.id_state_tv)
        TextView stateTv;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.webview)
        WebView mWebView;
        @BindView(R.id.id_state_btn)
        MyTextView stateButton;
        @BindView(R.id.id_iv_linear)
        LinearLayout imageLinearLayout;
        @BindView(R.id.cv_time)
        CountdownView countdownView;

        /**
         * True until the countdown view is first attached or detached; an attach with no detach
         * before it must not subtract any detached time, because nothing has been recorded yet.
         */
        boolean isOneFirst = true;
        /**
         * endtime is the team's end as a seconds timestamp, which the countdown setup multiplies
         * by 1000. goodsId comes from the same response and is later posted to the goods-detail
         * and confirm requests.
         */
        int endtime, goodsId;
        private String articleUrl;
        /**
         * Share title, replaced by the goods title once the detail arrives; description is then
         * set to that same text.
         */
        private String title = "加入团购";
        private String description;
        private Goods dataBean;
        int teamid;
        private String imgUrl;
        /**
         * Combination prices, keyed by item ids sorted ascending and joined with underscores, such
         * as 5_12, so a lookup does not depend on id order.
         */
        private HashMap<String, SpecBean> specIndexsHashMap = new HashMap<>();
        /**
         * These four maps are keyed by the index of the spec group in filter_spec and hold the
         * chosen chip or tile, its label and its item id. A new pick in a group overwrites that
         * group's entries, so each map holds at most one entry per group.
         */
        private HashMap<Integer, View> selectSpecTextViewHashMap = new HashMap<>();
        private HashMap<Integer, View> selectSpecImageViewHashMap = new HashMap<>();
        private HashMap<Integer, String> selectSpecNameHashMap = new HashMap<>();
        private HashMap<Integer, Integer> selectSpecIdHashMap = new HashMap<>();
        /**
         * The reduce button only acts above 1, and the add button only increments when total is
         * below 1, so total stays 1, the only quantity joinGroupBuy accepts.
         */
        private int total = 1;
        /**
         * Stays INIT_VAULE until every spec group has a pick whose combination exists in
         * specIndexsHashMap.
         */
        private int optionid = Constant.INIT_VAULE;
        /**
         * Stock of the matched combination; it is 0 until a combination is matched.
         */
        private int stock;
        /**
         * Set when the picker finds at least one spec group. Only then do the spec and stock
         * checks and the options_id param apply.
         */
        private boolean haveSpec = false;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_group_buy_join;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_JOIN_DETAIL;
        }

        /**
         * Reads teamid from the launching intent and keeps it in the field, because joinGroupBuy
         * and starToAty send it again. If the extra is missing, the request goes out without
         * teamid.
         */
        @Override
        protected void reqParams(PostRequest<String> request) {
            teamid = getIntent().getIntExtra("teamid", Constant.INIT_VAULE);
            if (teamid != Constant.INIT_VAULE) {
                request.params("teamid", teamid);
            }
        }

        /**
         * Fills the page in the order of the response. getJSONObject, getString and getInt throw
         * on a missing key, and the catch only prints the trace, so a missing field leaves every
         * view after it unfilled.
         */
        @Override
        protected void parasSuccessJson(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                JSONObject goodsJson = dataJson.getJSONObject("goods");
                goodsId = goodsJson.getInt("id");
                String goodsTitle = goodsJson.getString("title");
                String goodsThumb = goodsJson.getString("thumb");
                String goodsContent = goodsJson.getString("contentdetail");
                title = goodsTitle;
                description = title;
                // The thumb becomes the share image only when UIUtils.isImagesTrue accepts it;
                // otherwise a fixed default image is shared.
                imgUrl = UIUtils.isImagesTrue(goodsThumb) ? goodsThumb : "http://cdn.example/images/default_share.jpg";
                mTitle.setText(goodsTitle);
                GlideUtils.load(goodsThumb, logoIv);
                // The goods body is passed to loadUrl, so this value is treated as a page address,
                // not as markup.
                if (goodsContent != null) {
                    initWebView(goodsContent);
                }
                JSONObject orderJson = dataJson.getJSONObject("order");
                String price = orderJson.getString("price");
                int needMembers = orderJson.getInt("needmembers");
                String teamStatusStr = orderJson.getString("teamstatusstr");
                priceTv.setText(price);
                articleUrl = orderJson.getString("shareurl");
                JSONArray teams = dataJson.getJSONArray("teams");
                // Adds one avatar slot per member already in the team. Only the first slot has its
                // titie view made visible.
                if (teams != null && teams.length() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < teams.length(); i++) {
                        JSONObject teamJson = teams.getJSONObject(i);
                        View inflate = UIUtils.inflater(R.layout.img_pz);
                        CircleImageView logoIv = inflate.findViewById(R.id.logoIv);

                        if (i == 0) {
                            View titie = inflate.findViewById(R.id.titie);
                            titie.setVisibility(View.VISIBLE);
                        }
                        GlideUtils.load(teamJson.getString("avatar"), logoIv);
                        imageLinearLayout.addView(inflate);
                    }
                }
                // Then adds one empty slot for each member still needed. For example, 2 members
                // and needmembers 3 give five slots, and the last three have no avatar.
                if (needMembers > 0) {
                    for (int j = 0; j < needMembers; j++) {
                        View inflate = UIUtils.inflater(R.layout.img_pz);
                        imageLinearLayout.addView(inflate);

                    }

                }
                //团的状态
                int status = orderJson.getInt("status");
                // endtime and the current time are both in seconds. An end 1000 s ahead gives
                // reduceTime 1000 and a countdown of 1,000,000 ms; an end already passed starts
                // the countdown at 0.
                endtime = orderJson.getInt("endtime");
                int nowTime = Integer.valueOf(UIUtils.getCurrentSysTimeStamp());
                int reduceTime = endtime - nowTime;
                // Only statuses 1, 2 and 3 change the state text and the button. Any other value
                // leaves them as the layout defines them.
                switch (status) {
                    case 1:
                        //待加入
                        if (reduceTime > 0) {
                            time(reduceTime * 1000L);
                        } else {
                            time(0);
                        }
                        stateTv.setText(teamStatusStr + " 还差" + needMembers + "人");
                        // is_groupbuy decides whether the viewer joins this team or invites others
                        // to it. When joining, the goods detail is requested here so the spec
                        // picker has its data before the button is pressed.
                        boolean isGropBuy = getIntent().getBooleanExtra("is_groupbuy", false);
                        if (isGropBuy) {
                            getGoodsDetialInfo();
                            stateButton.setText("加入该拼团");
                            stateButton.setClickable(true);
                            stateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBottoSpecmDialog();
                                }
                            });
                        } else {
                            stateButton.setText("邀请朋友加入");
                            stateButton.setClickable(true);
                            stateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    share();
                                }
                            });
                        }
                        // If the end time has already passed, onEnd runs directly and overrides
                        // the text and button just set, so an expired open team shows as ended.
                        if (reduceTime <= 0) {
                            onEnd(countdownView);
                        }
                        break;
                    case 2:
                        //成功
                        stateTv.setText(teamStatusStr);
                        // endtime is shown as a formatted date. The selector uses the same color
                        // for both states, so the button shows no press feedback.
                        stateButton.setText("拼团成功 " + UIUtils.timeStampToTime(String.valueOf(endtime), "yyyy-MM-dd HH:mm:ss"));
                        stateButton.setClickable(false);
                        StateListDrawable selector = DrawableUtils.getSelector(R.color.tv_p_color, R.color.tv_p_color, UIUtils.dp2px(5));
                        stateButton.setBackgroundDrawable(selector);
                        break;
                    case 3:
                        //失败
                        stateTv.setText(teamStatusStr);
                        stateButton.setText("拼团已结束 " + UIUtils.timeStampToTime(String.valueOf(endtime), "yyyy-MM-dd HH:mm:ss"));
                        stateButton.setClickable(true);
                        StateListDrawable selector1 = DrawableUtils.getSelector(R.color.tv_p_color, R.color.tv_p_color, UIUtils.dp2px(5));
                        stateButton.setBackgroundDrawable(selector1);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the countdown from i milliseconds, with this view receiving onEnd at zero. Each
         * call registers one more attach listener on the same countdown view.
         */
        private void time(long i) {


            countdownView.setTag("a");
            countdownView.setOnCountdownEndListener(this);
            countdownView.start(i);
            // While detached, the countdown is stopped and the detach moment is saved in
            // stopTime1; on reattach, the time spent away is subtracted from the remaining time.
            // For example, 60,000 ms left and 5,000 ms detached restart it at 55,000 ms.
            countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                    if (!isOneFirst) {
                        reduceTime1 = System.currentTimeMillis() - stopTime1;
                        countdownView.start(countdownView.getRemainTime() - reduceTime1); // 重新开始剩余时间
                    }
                    isOneFirst = false;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    countdownView.stop(); // 停止倒计时
                    stopTime1 = System.currentTimeMillis(); // 记录时间
                    isOneFirst = false;
                }
            });


        }

        /**
         * The page starts loading before the settings below are applied. An initial scale of 50
         * shows it at half size, and built-in zoom lets the user enlarge it.
         */
        private void initWebView(String goodsContent) {
            mWebView.loadUrl(goodsContent);
            WebSettings webSetting = mWebView.getSettings();
            mWebView.setInitialScale(50);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                // Links clicked in the page are loaded into this same WebView; returning true
                // tells the system the load has been handled here.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

        }


        /**
         * Called when the countdown finishes, and directly from parasSuccessJson for an open team
         * that has already expired. It replaces the join or invite button with a disabled ended
         * state that shows endtime.
         */
        @Override
        public void onEnd(CountdownView cv) {
            stateTv.setText("拼团已结束");
            stateButton.setText("拼团已结束 " + UIUtils.timeStampToTime(String.valueOf(endtime), "yyyy-MM-dd HH:mm:ss"));
            stateButton.setClickable(false);
            StateListDrawable selector = DrawableUtils.getSelector(R.color.tv_p_color, R.color.tv_p_color, UIUtils.dp2px(5));
            stateButton.setBackgroundDrawable(selector);
        }


        //分享
        private android.support.v7.app.AlertDialog bottomSharePopDialog;
        /**
         * Share sheet and its builder; share creates a new pair on every call and replaces the
         * previous ones.
         */
        private android.support.v7.app.AlertDialog.Builder builderShare;

        /**
         * 分享拼团
         */
        private void share() {
            // The dialog is shown, then given layout_share as its content. Its window is then
            // pinned to the bottom, spans the full width and wraps its height.
            builderShare = new AlertDialog.Builder(mContext, R.style.MyDialog);
            bottomSharePopDialog = builderShare.create();
            bottomSharePopDialog.setCanceledOnTouchOutside(true);
            bottomSharePopDialog.show();
            View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
            bottomSharePopDialog.setContentView(sheetView);
            Window window = bottomSharePopDialog.getWindow();

            //获取窗口管理的宽高
            int width;
            int height;
            // From API 19, getRealMetrics gives the full display size; older versions use the
            // resource metrics. Only the width is used in this method.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                width = dm.widthPixels;
                height = dm.heightPixels;
            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = dm.widthPixels;
                height = dm.heightPixels;
            }
            // 设置contentView显示的区域
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog);
            ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();

            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置对话框布局背景为透明,不会出现黑色区域
            window.setBackgroundDrawableResource(R.color.transparent);
            // Every button in the sheet closes it. The four platform targets share the same title,
            // image and link, and their results come back to onComplete, onError and onCancel.
            View cancelTv = sheetView.findViewById(R.id.cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSharePopDialog.dismiss();
                }
            });

            //分享微信好友
            sheetView.findViewById(R.id.id_share_wechart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWechat();
                    bottomSharePopDialog.dismiss();
                }
            });
            //分享朋友圈
            sheetView.findViewById(R.id.id_share_moments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWechatMoments();
                    bottomSharePopDialog.dismiss();
                }
            });
            //分享微博
            sheetView.findViewById(R.id.id_share_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareSinaWeibo();
                    bottomSharePopDialog.dismiss();
                }
            });
            //分享QQ
            sheetView.findViewById(R.id.id_share_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQvsQzone();
                    bottomSharePopDialog.dismiss();

                }
            });
            //复制链接
            sheetView.findViewById(R.id.id_share_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies articleUrl, the order's shareurl, to the clipboard as plain text and
                    // tells the user to paste it into a browser.
                    bottomSharePopDialog.dismiss();
                    //获取剪贴板
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    //放置文字
                    cm.setText(articleUrl);
                    //复制成功
                    ToasUtils.showToastMessage("链接复制成功,粘贴至游览器访问");

                }
            });
        }

        //分享朋友圈
        private void shareWechatMoments() {
            // Shares the team as a web page card with image, title, text and the order's share
            // link.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImageUrl(imgUrl);// 网络图片的url
            sp.setTitle(title); //分享标题
            sp.setText(description);   //分享文本
            sp.setUrl(articleUrl);   //网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatmoments.setPlatformActionListener(this);
            wechatmoments.share(sp);

        }

        private void shareWechat() {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title); //分享标题
            sp.setText(description);   //分享文本
            sp.setImageUrl(imgUrl);// 网络图片的url
            sp.setUrl(articleUrl);   //网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        }


        private void shareSinaWeibo() {

            // Weibo gets the title and the description joined by a newline as its text. Since
            // description equals title after loading, the title appears twice.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title); //分享标题
            //微博要特殊处理
            sp.setText(title + "\n" + description);   //分享文本
            sp.setImageUrl(imgUrl);// 网络图片的url
            sp.setUrl(articleUrl);   //网友点进链接后，可以看到分享的详情
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            sinaWeibo.setPlatformActionListener(this);
            sinaWeibo.share(sp);

        }

        private void shareQQvsQzone() {

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title); //分享标题
            sp.setText(description);   //分享文本
            // QQ takes the link through setTitleUrl, while the other targets use setUrl.
            sp.setTitleUrl(articleUrl);   //网友点进链接后，可以看到分享的详情
            sp.setImageUrl(imgUrl);// 网络图片的url
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);

        }

        /**
         * The three share callbacks are empty, so no success, error or cancel message is shown.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }

        /**
         * 获取团购详情
         */
        private void getGoodsDetialInfo() {
            // Posts goodsId, so it must run after parasSuccessJson has set it. On a success code,
            // the data object is parsed into Goods and the combination map is built. A failure
            // code or a network error does nothing here and leaves dataBean null.
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_GROUP_BUY_DETAIL);
            stringPostRequest.params("id", goodsId);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String goodsBean) {
                            showSuccessView();
                            try {
                                JSONObject jsonObject = new JSONObject(goodsBean);
                                String dataGoods = jsonObject.getString("data");
                                Goods goods = GsonUtils.getInstance().fromJson(dataGoods, Goods.class);
                                refreshUi(goods, goodsBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void resultCodeFalse(String goodsBean) {

                        }
                    });

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                }
            });
        }

        /**
         * 刷新界面
         */
        private void refreshUi(Goods dataBean, String goodsBean) {
            // Stores the goods for the spec picker. Repeated loads add to specIndexsHashMap, and
            // equal keys are overwritten.
            this.dataBean = dataBean;
            parasShopDetailSpec(goodsBean);
        }


        //创建BottomSheet
        private android.support.v7.app.AlertDialog bottomPopDialog;
        private android.support.v7.app.AlertDialog.Builder builder;
        /**
         * Wall-clock time of the last countdown detach, and the time away computed on reattach,
         * both in milliseconds.
         */
        long stopTime1;
        long reduceTime1;
        /**
         * Root of the spec picker sheet, inflated once in createBottomCartSheetView.
         */
        private View cartSheetView;

        /**
         * If the goods detail has not arrived yet, it is requested again and nothing opens, so the
         * user must tap a second time. The sheet is built on the first open and only re-shown
         * after that, which keeps the earlier picks and count.
         */
        public void showBottoSpecmDialog() {
            if (dataBean == null) {
                getGoodsDetialInfo();
                return;
            }
            if (bottomPopDialog == null) {
                createBottomCartSheetView(dataBean);
            } else {
                bottomPopDialog.show();
            }
        }

        /**
         * Turns spec_goods_price into specIndexsHashMap. Multi-part keys are split on underscores,
         * parsed as ints, sorted and rejoined, so 12_5 becomes 5_12; single keys are stored
         * unchanged. A part that is not a number throws NumberFormatException, which the
         * JSONException catch does not cover.
         */
        private void parasShopDetailSpec(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONObject goodsoptionJsonObject = dataJsonObject.getJSONObject("goodsoption");
                JSONObject specGoodsPriceJsonObject = goodsoptionJsonObject.getJSONObject("spec_goods_price");
                Iterator<String> iterator = specGoodsPriceJsonObject.keys();
                Gson gson = new Gson();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject keyJsonObject = specGoodsPriceJsonObject.getJSONObject(key);
                    SpecBean specBean = gson.fromJson(keyJsonObject.toString(), SpecBean.class);
                    if (key.contains("_")) {
                        String[] split = key.split("_");
                        int[] intIndexs = new int[split.length];
                        for (int i = 0; i < split.length; i++) {
                            intIndexs[i] = Integer.valueOf(split[i]);
                        }
                        Arrays.sort(intIndexs);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < intIndexs.length; i++) {
                            if (i == 0) {
                                stringBuilder.append(intIndexs[0]);
                            } else {
                                stringBuilder.append("_").append(intIndexs[i]);
                            }
                        }
                        specIndexsHashMap.put(stringBuilder.toString(), specBean);
                    } else {
                        specIndexsHashMap.put(key, specBean);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 创建底部弹出的规格选择框
         *
         * @param dataBean
         */
        private void createBottomCartSheetView(Goods dataBean) {
            // Builds the spec picker once: a header with thumb, group price and title, one row of
            // choices per spec group, the count control and the join button.
            builder = new AlertDialog.Builder(mContext, R.style.MyDialog);
            bottomPopDialog = builder.create();
            bottomPopDialog.setCanceledOnTouchOutside(true);
            bottomPopDialog.show();
            cartSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_botm2, null);
            bottomPopDialog.setContentView(cartSheetView);
            Window window = bottomPopDialog.getWindow();
            //获取窗口管理的宽高
            int width;
            int height;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                width = dm.widthPixels;
                height = dm.heightPixels;
            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = dm.widthPixels;
                height = dm.heightPixels;
            }
            // The window spans the full width and two thirds of the screen height, so a 1920 px
            // screen gives 1280 px.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog);
            // 设置contentView显示的区域
            window.setLayout(width, height * 2 / 3);
            //设置对话框布局背景为透明,不会出现黑色区域
            window.setBackgroundDrawableResource(R.color.transparent);

            //初始化控件
            RoundedImageView shopLogoIv = cartSheetView.findViewById(R.id.id_shop_logo);
            GlideUtils.load(dataBean.thumb, shopLogoIv);
            // From here on, priceTv points at the sheet's price view instead of the page's, so
            // later picks change the sheet price.
            priceTv = cartSheetView.findViewById(R.id.id_price_tv);
            TextView stockTv = cartSheetView.findViewById(R.id.id_stock_tv);
            TextView specTv = cartSheetView.findViewById(R.id.id_spec_tv);


            priceTv.setText("￥" + dataBean.groupsprice);
            specTv.setText(dataBean.title);
            LinearLayout specLinearLayout = cartSheetView.findViewById(R.id.id_bottomsheet_ll);
            //   根据商品是否拥有规格来处理
            GoodsOption goodsoption = dataBean.goodsoption;
            // Without goodsoption, or with an empty filter_spec, haveSpec stays false and the
            // sheet shows only the count control and the button.
            if (goodsoption != null) {
                final List<ObjItem> filter_specStrings = goodsoption.filter_spec;
                if (filter_specStrings != null && filter_specStrings.size() > 0) {
                    haveSpec = true;
                    for (int i = 0; i < filter_specStrings.size(); i++) {
                        final ObjItem objItem = filter_specStrings.get(i);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_item, null);
                        TextView titleTv = view.findViewById(R.id.title);
                        titleTv.setText(objItem.title);
                        FlowLayout flowLayout = view.findViewById(R.id.flowlayout);
                        final List<Item> items = objItem.item;
                        if (items != null && items.size() > 0) {
                            for (int j = 0; j < items.size(); j++) {
                                final Item item = items.get(j);
                                // An item whose trimmed thumb is longer than one character gets an
                                // image tile; any other item gets a text chip. Both kinds use the
                                // same per-group selection maps.
                                if (item.thumb.trim().length() > 1) {
                                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.flow_item_img, null);
                                    ImageView logoIv = view1.findViewById(R.id.id_iv);
                                    TextView nameTv = view1.findViewById(R.id.id_name);
                                    GlideUtils.load(item.thumb, logoIv);
                                    nameTv.setText(item.title);
                                    flowLayout.addView(view1);
                                    // Copies captured by the listener; finalI is the group index
                                    // used as the key in every selection map.
                                    final int finalI = i;
                                    final ObjItem finalObjItem = objItem;
                                    final List<ObjItem> finalFilter_specStrings = filter_specStrings;
                                    view1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重置原来位置的按钮状态
                                            //文字的
                                            CheckStateTextView checkStateTextView = (CheckStateTextView) selectSpecTextViewHashMap.get(finalI);
                                            // Resets the previous pick in this group, whether it
                                            // was a chip or a tile, before marking the new one.
                                            if (checkStateTextView != null) {
                                                checkStateTextView.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                                            }
                                            //图文
                                            View viewImg = selectSpecImageViewHashMap.get(finalI);
                                            if (viewImg != null) {
                                                LinearLayout linearLayout = viewImg.findViewById(R.id.id_logo_ll);
                                                linearLayout.setBackgroundResource(R.drawable.border_black_shape);
                                                TextView nameTv = viewImg.findViewById(R.id.id_name);
                                                nameTv.setTextColor(Color.GRAY);
                                            }

                                            //设置选择状态
                                            LinearLayout linearLayout = v.findViewById(R.id.id_logo_ll);
                                            linearLayout.setBackgroundResource(R.drawable.border_red_shape);
                                            TextView nameTv = v.findViewById(R.id.id_name);
                                            nameTv.setTextColor(mContext.getResources().getColor(R.color.color_pink_red));

                                            //保存已选规格
                                            selectSpecImageViewHashMap.put(finalI, v);
                                            // The name and id entries for this group are replaced,
                                            // and the group is counted once however often it is
                                            // re-picked.
                                            selectSpecNameHashMap.put(finalI, finalObjItem.title + ":" + item.title);
                                            selectSpecIdHashMap.put(finalI, item.id);

                                            //处理显示价格和库存
                                            GlideUtils.load(item.thumb, shopLogoIv);
                                            // Every group has a pick once the id map holds one
                                            // entry per group. The name loop then reads keys 0 to
                                            // n-1, which are exactly the group indices, so the
                                            // label lists the groups in order.
                                            if (selectSpecIdHashMap.size() == finalFilter_specStrings.size()) {
                                                String specName = "";
                                                for (int i = 0; i < selectSpecNameHashMap.size(); i++) {
                                                    String s = selectSpecNameHashMap.get(i);
                                                    specName += s + " ";
                                                }
                                                specTv.setText(specName);
                                                //处理规格
                                                int[] intIndexs = new int[selectSpecIdHashMap.size()];
                                                // The picked ids are sorted and joined the same way
                                                // as the map keys, so ids 12 and 5 give 5_12 and
                                                // match the normalized server key.
                                                for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                                                    intIndexs[i] = selectSpecIdHashMap.get(i);
                                                }
                                                Arrays.sort(intIndexs);
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (int j = 0; j < intIndexs.length; j++) {
                                                    if (j == 0) {
                                                        stringBuilder.append(intIndexs[0]);
                                                    } else {
                                                        stringBuilder.append("_").append(intIndexs[j]);
                                                    }
                                                }
                                                // A combination absent from spec_goods_price yields
                                                // null here and clears the chosen option.
                                                SpecBean specBean = specIndexsHashMap.get(stringBuilder.toString());
                                                if (specBean == null) {
                                                    optionid = Constant.INIT_VAULE;
                                                    return;
                                                }
                                                // Image tiles and text chips both show price.
                                                priceTv.setText("￥" + specBean.price);
                                                stockTv.setVisibility(View.VISIBLE);
                                                stockTv.setText("库存:" + specBean.stock);
                                                // optionid and stock feed joinGroupBuy's checks and
                                                // the confirm request.
                                                optionid = specBean.optionid;
                                                stock = specBean.stock;

                                            }

                                        }
                                    });
                                } else {
                                    // Text chip for an item without a usable thumb. It starts in
                                    // the unselected colors, and its listener switches it to the
                                    // selected colors.
                                    final CheckStateTextView textView = new CheckStateTextView(mContext, Color.parseColor("#F2F2F2"), Color.GRAY, 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
                                    textView.setText(item.title);
                                    flowLayout.addView(textView);
                                    final Item item4 = item;
                                    final int finalIndex = i;
                                    final ObjItem finalObjItem1 = objItem;
                                    final List<ObjItem> finalFilter_specStrings1 = filter_specStrings;
                                    textView.setITvClickListener(new CheckStateTextView.ITvClickListener() {
                                        @Override
                                        public void tvClick(CheckStateTextView checkStateTextView) {
                                            int color = mContext.getResources().getColor(R.color.color_pink_red);
                                            //重置原来位置的按钮状态
                                            //图文的
                                            View viewImg = selectSpecImageViewHashMap.get(finalIndex);
                                            if (viewImg != null) {
                                                LinearLayout linearLayout = viewImg.findViewById(R.id.id_logo_ll);
                                                linearLayout.setBackgroundResource(R.drawable.border_black_shape);
                                                TextView nameTv = viewImg.findViewById(R.id.id_name);
                                                nameTv.setTextColor(Color.GRAY);
                                            }
                                            //文字
                                            CheckStateTextView view = (CheckStateTextView) selectSpecTextViewHashMap.get(finalIndex);
                                            if (view != null) {
                                                view.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                                            }
                                            //设置选择状态
                                            checkStateTextView.setShape(color, Color.WHITE);
                                            //保存已选规格
                                            selectSpecTextViewHashMap.put(finalIndex, checkStateTextView);
                                            selectSpecNameHashMap.put(finalIndex, finalObjItem1.title + ":" + item4.title);
                                            selectSpecIdHashMap.put(finalIndex, item4.id);
                                            // Same completion check and lookup as the image tiles.
                                            // A missing combination resets optionid and leaves the
                                            // price and stock shown as they were.
                                            if (selectSpecIdHashMap.size() == finalFilter_specStrings1.size()) {
                                                String specName = "";
                                                for (int i = 0; i < selectSpecNameHashMap.size(); i++) {
                                                    String s = selectSpecNameHashMap.get(i);
                                                    specName += s + " ";
                                                }
                                                specTv.setText(specName);
                                                //处理规格
                                                int[] intIndexs = new int[selectSpecIdHashMap.size()];
                                                for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                                                    intIndexs[i] = selectSpecIdHashMap.get(i);
                                                }
                                                Arrays.sort(intIndexs);
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (int j = 0; j < intIndexs.length; j++) {
                                                    if (j == 0) {
                                                        stringBuilder.append(intIndexs[0]);
                                                    } else {
                                                        stringBuilder.append("_").append(intIndexs[j]);
                                                    }
                                                }
                                                SpecBean specBean = specIndexsHashMap.get(stringBuilder.toString());
                                                if (specBean == null) {
                                                    optionid = Constant.INIT_VAULE;
                                                    return;
                                                }
                                                priceTv.setText("￥" + specBean.price);
                                                stockTv.setVisibility(View.VISIBLE);
                                                stockTv.setText("库存:" + specBean.stock);
                                                optionid = specBean.optionid;
                                                stock = specBean.stock;
                                            }


                                        }
                                    });
                                }
                            }
                        }
                        specLinearLayout.addView(view);
                    }

                }
            }

            // Count control; total lives on ContentView, so it carries over when the sheet is
            // reopened.
            View countView = LayoutInflater.from(mContext).inflate(R.layout.layout_add, null);
            final TextView reduceTv = countView.findViewById(R.id.id_reduce_tv);
            final TextView countTv = countView.findViewById(R.id.id_count_tv);
            TextView addTv = countView.findViewById(R.id.id_add_tv);
            reduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lowers the count only above 1, so it never reaches 0.
                    if (total > 1) {
                        total -= 1;
                        countTv.setText(String.valueOf(total));
                    }
                }
            });
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // total starts at 1 and never drops below it, so every press shows the
                    // one-item limit message and the count stays 1.
                    if (total >= 1) {
                        ToasUtils.showToastMessage("拼团商品限购1份");
                    } else if (stock == 0 || total == stock) {
                        ToasUtils.showToastMessage("库存不足");
                    } else {
                        total += 1;
                        countTv.setText(String.valueOf(total));
                    }
                }
            });
            specLinearLayout.addView(countView);
            MyTextView bottomTv = cartSheetView.findViewById(R.id.id_bottom_tv);
            bottomTv.setText("加入拼团");
            bottomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinGroupBuy();

                }
            });
        }

        /**
         * 加入拼团
         */
        private void joinGroupBuy() {
            // Checks run in order: a matched spec when groups exist, nonzero stock for it, then a
            // count of exactly 1. Each failure shows a toast and sends nothing.
            if (haveSpec) {//有规格
                if (optionid == Constant.INIT_VAULE) {
                    ToasUtils.showToastMessage("请选择规格");
                    return;
                } else {
                    if (stock == 0) {
                        ToasUtils.showToastMessage("该商品库存为零");
                        return;
                    }
                }
            }
            if (total != 1) {
                ToasUtils.showToastMessage("团购商品数量仅限一件哦");
                return;
            }
            // Confirms with the goods, type groups, heads 0 and the team to join; options_id is
            // added only for spec goods with a match. On a success code, the server message goes
            // to the pay screen; otherwise it is shown in a dialog.
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_GROUP_CONFIRM);
            stringPostRequest.params("goodsid", goodsId);
            stringPostRequest.params("type", "groups");
            stringPostRequest.params("heads", 0);
            stringPostRequest.params("teamid", teamid);
            if (haveSpec) {
                if (optionid != Constant.INIT_VAULE) {
                    stringPostRequest.params("options_id", optionid);
                }
            }
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String message) {
                            starToAty(message,teamid,optionid);
                        }

                        @Override
                        public void resultCodeFalse(String message) {
                            MessageDialog.show(mContext, "提示", message, "知道了", null);

                        }
                    });
                }
            });
        }

        /**
         * 去下订单
         *
         * @param message
         */
        private void starToAty(String message,int teamId,int optionId) {
            // Closes the spec sheet and opens GroupBuyPayActivity with the server reply and the
            // same order values. options_id is sent even for goods without specs, in which case it
            // holds INIT_VAULE.
            bottomPopDialog.dismiss();
            Intent intent = new Intent(mContext, GroupBuyPayActivity.class);
            intent.putExtra("message", message);
            intent.putExtra("type", "groups");
            intent.putExtra("heads", 0);
            intent.putExtra("teamid", teamId);
            intent.putExtra("options_id", optionId);
            intent.putExtra("goodsid", goodsId);
            mContext.startActivity(intent);
        }
    }
}
