/*
 * Builds the profile tab: initView sizes the header, fades its background with scrolling, fills a
 * seven-row menu, stores the header views in static fields and calls refreshUiData. Menu rows and
 * the message and cart taps go through checkLogin, which opens the chosen screen when logged in
 * and the login screen otherwise. refreshUiData shows either the stored user or a logged-out
 * header. For a logged-in user, isSignin fetches the sign-in state into the static signed, and
 * that value decides what the sign-in row does when tapped.
 */
package com.soldavel.yncda.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.CartActivity;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.activity.MessageActivity;
import com.soldavel.yncda.activity.MineCourseActivity;
import com.soldavel.yncda.activity.MyCollectionActivity;
import com.soldavel.yncda.activity.MyOrderStateListActivity;
import com.soldavel.yncda.activity.OpinionFeedBackActivity;
import com.soldavel.yncda.activity.StudentInfoActivity;
import com.soldavel.yncda.activity.SystemSettingActivity;
import com.soldavel.yncda.activity.UserInfoActivity;
import com.soldavel.yncda.activity.XiaoFeiRecordsActivity;
import com.soldavel.yncda.base.BaseFragment;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.creditshop.JiFenShopActivity;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.MyTimeUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMine extends BaseFragment {

    @BindView(R.id.id_mine_top_ll)
    LinearLayout topLinearlayout;
    @BindView(R.id.custom_lv)
    CustomListView customListView;
    @BindView(R.id.id_sc)
    CustomeScrollView customeScrollView;
    /**
     * Held statically, like the next three views, so the static update methods can reach them;
     * initView assigns them with findViewById instead of binding.
     */
    static CircleImageView circleImageView;

    static TextView userNameTv;
    static TextView qdTextView;
    static LinearLayout qdLinearLayout;


    @Override
    protected void initView() {

        // The cast requires the header's parent to be a FrameLayout, otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLinearlayout.getLayoutParams();
        // On API 19 and later the header grows by the returned amount and uses the same amount as
        // top padding; for example, height 150 and value 60 give 210, and the content stays in the
        // lower 150.
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParams.height = layoutParams.height + UIUtils.getStateBarHeight();
            topLinearlayout.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
            topLinearlayout.setLayoutParams(layoutParams);
        }

        customeScrollView.setIonScrollListener(new CustomeScrollView.IonScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                topLinearlayout.setBackgroundResource(R.color.tab_area_color);
                // Alpha follows the scroll offset: 0 at the top is fully transparent, 128 is about
                // half, and 255 is opaque; for larger offsets the alpha call is skipped.
                if (scrollY <= 255) {
                    topLinearlayout.getBackground().setAlpha(scrollY);
                }
            }
        });

        // Row order sets the positions that the click switch below maps to activities, so any
        // insert or reorder here must be matched there.
        List<ItemBean> itemBeanList = new ArrayList<>();
        itemBeanList.add(new ItemBean(R.mipmap.icon_order, "学员资料"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_order, "我的预约"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_sc, "我的收藏"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_order, "消费记录"));
        itemBeanList.add(new ItemBean(R.mipmap.gr_pinglun, "意见反馈"));
        itemBeanList.add(new ItemBean(R.mipmap.gr_laoshi, "我的课程"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_setting, "系统设置"));

        customListView.setAdapter(new LvAdapter(getActivity(), itemBeanList, R.layout.item_mine_lv));
        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside 0 to 6 does nothing.
                switch (position) {
                    case 0:
                        checkLogin(StudentInfoActivity.class);
                        break;
                    case 1:
                        checkLogin(MyOrderStateListActivity.class);
                        break;
                    case 2:
                        checkLogin(MyCollectionActivity.class);
                        break;
                    case 3:
                        checkLogin(XiaoFeiRecordsActivity.class);
                        break;
                    case 4:
                        checkLogin(OpinionFeedBackActivity.class);
                        break;
                    case 5:
                        checkLogin(MineCourseActivity.class);
                        break;
                    case 6:
                        checkLogin(SystemSettingActivity.class);
                        break;
                }
            }
        });

        // These four views are looked up on mView directly and must be assigned before
        // refreshUiData, which uses them.
        circleImageView = (CircleImageView) mView.findViewById(R.id.id_protrait);
        userNameTv = (TextView) mView.findViewById(R.id.id_username_tv);
        qdLinearLayout = (LinearLayout) mView.findViewById(R.id.id_qd_ll);
        qdTextView = (TextView) mView.findViewById(R.id.qd_tv);

        isInstance = true;
        refreshUiData();

    }

    /**
     * Opens the given activity when logged in; otherwise it opens the login screen with a custom
     * transition, and the requested screen is not opened afterwards by this method.
     */
    private void checkLogin(Class activity) {
        if (MySharedPreferences.isLogin()) {
            startActivity(new Intent(getActivity(), activity));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
        }
    }


    @OnClick({R.id.id_protrait, R.id.id_fab, R.id.id_qd_ll, R.id.id_msg_iv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_msg_iv:
                checkLogin(MessageActivity.class);
                break;
            case R.id.id_protrait:
                ckeck();
                break;
            case R.id.id_fab:
                checkLogin(CartActivity.class);
                break;
            case R.id.id_qd_ll:
                // A value of 1 means the last isSignin response reported the user as signed, so
                // the credit shop opens; any other value, including the reset 0, sends a sign-in
                // request.
                if(signed == 1){
                    startActivity(new Intent(getActivity(), JiFenShopActivity.class));
                }else{
                    signin();
                }
                break;
        }
    }

    /**
     * Avatar tap: opens user info when logged in and login otherwise; unlike checkLogin, the
     * custom transition is applied in both cases.
     */
    private void ckeck() {
        startActivity(MySharedPreferences.isLogin() ? new Intent(getActivity(), UserInfoActivity.class) : new Intent(getActivity(), LoginActivity.class));
        getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
    }

    /**
     * Written by isSignin from the server's data.signed and reset to 0 by a logged-out refresh;
     * read by the sign-in row tap.
     */
    static int signed;

    /**
     * Static so other screens can redraw the header after login or logout; it depends on initView
     * having assigned the static views.
     */
    public static void refreshUiData() {
        if (MySharedPreferences.isLogin()) {
            qdLinearLayout.setVisibility(View.VISIBLE);

            User user = MySharedPreferences.getUser();
            GlideUtils.load(user.avatar, circleImageView);
            // TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the
            // mobile number; either way the text is MyTimeUtils.time(), then ", ", then the name.
            if (TextUtils.isEmpty(user.nickname)) {
                userNameTv.setText(MyTimeUtils.time() + " , " + user.mobile);
            } else {
                userNameTv.setText(MyTimeUtils.time() + " , " + user.nickname);
            }
            // The sign-in label changes later, when the status request returns.
            isSignin();
        } else {
            qdLinearLayout.setVisibility(View.INVISIBLE);
            circleImageView.setImageResource(R.color.gray);
            userNameTv.setText("未登陆");
            // Reset so that a previous user's signed state is not carried over.
            signed = 0;
        }
    }

    /**
     * Replaces only the avatar, with no full refresh.
     */
    public static void updateAvatar(String url) {
        GlideUtils.load(url, circleImageView);
    }

    /**
     * Builds the greeting in the same time-plus-name format that refreshUiData uses.
     */
    public static void updateNickName(String name) {
        userNameTv.setText(MyTimeUtils.time() + " , " + name);
    }

    /**
     * Binds each ItemBean's icon and title into the row layout passed in, which initView sets to
     * item_mine_lv.
     */
    class LvAdapter extends CommonAdapter<ItemBean> {

        public LvAdapter(Context context, List<ItemBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, ItemBean itemBean) {
            viewHolder.setImageResource(R.id.id_iv, itemBean.imgRes).setTvText(R.id.id_title, itemBean.title);
        }
    }

    /**
     * Menu row model: an image resource id and a display title.
     */
    class ItemBean {
        public ItemBean(int imgRes, String title) {
            this.imgRes = imgRes;
            this.title = title;
        }

        public int imgRes;
        public String title;
    }

    @Override
    protected int setContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Becomes true at the end of initView and is never reset here; it shows that the static header
     * views have been assigned.
     */
    public static boolean isInstance;


    //-------------------http == 签到---------------
    public static void isSignin() {

        // The request runs asynchronously, so signed and the label change only after refreshUiData
        // has already returned.
        NetRequest.getStringPostRequest(Urls.URL_SIGN_INDEX).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // Only status 1 is acted on; any other status leaves signed and the label
                    // unchanged.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing signed key throws JSONException, which is caught below. If
                        // only credit is missing, the throw comes after signed is stored but
                        // before the label is set.
                        signed = data.getInt("signed");
                        data.getInt("credit");
                        // 1 shows the signed label; any other value shows the sign-in prompt.
                        if (signed == 1) {
                            qdTextView.setText("已签到");
                        }else{
                            qdTextView.setText("签到 +1");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Errors get the callback's default handling, and signed keeps its previous value.
                super.onError(response);
            }
        });
    }

    //-------------------http == 签到 完成---------------
    public void signin() {
        // On success the response body is not read; the label and signed are refreshed by a
        // follow-up isSignin call, while the toast shows at once.
        NetRequest.getStringPostRequest(Urls.URL_SIGN_DOSIGN).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                isSignin();
                ToasUtils.showToastMessage("签到成功");
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // On failure nothing here changes, so signed stays as it was and the next tap
                // sends the request again.
                super.onError(response);
            }
        });
    }

}
