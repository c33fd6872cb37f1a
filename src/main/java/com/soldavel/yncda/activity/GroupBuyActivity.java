/*
 * Group-buy goods page: ContentView loads the goods by id, maps it to Goods and also keeps
 * spec_goods_price as a raw JSON map from spec key to option. parasSuccessJson fills the page,
 * runs the team marquee and wires the two buy buttons. show() builds the bottom sheet and tracks
 * one spec pick per group to find the option and its stock. On confirm, it posts the same values
 * it will pass to GroupBuyPayActivity and opens that screen only when the server accepts.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.PopCenterRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.GTeam;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.Ladder;
import com.soldavel.yncda.bean.popbena.Item;
import com.soldavel.yncda.bean.popbena.ObjItem;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CustomPmdIFactory;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团商品 {id}: the goods (groups/goods), its running teams in a marquee (a team's 去参团 joins it, the
 * row opens the team to join there) and the buttons 单独购买 and 发起拼团 (which first offers the ladder
 * tiers when the goods has some). Each way to buy picks the spec in a bottom sheet, is checked by
 * groups/confirm and goes on to GroupBuyPayActivity. Modes: 0 join a team, 1 open a ladder team,
 * 2 open a team, 3 buy alone.
 */
public class GroupBuyActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_title_frame;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("拼团商品");
        frameLayout.addView(new ContentView(this));
    }

    /**
     * CustomPmdIFactory and PopCenterRecycleAdapter both receive this view; the public overloads
     * let a buy start with either a team or a ladder.
     */
    public class ContentView extends NewBaseStateLayout {
        private Goods goods;
        /**
         * Never null after a parse, since a missing goodsoption or table gives an empty object, so
         * lookups simply miss.
         */
        private JSONObject specPrices;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_group_buy;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_GROUP_BUY_DETAIL;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
            request.params("id", getIntent().getIntExtra("id", 0));
        }

        @Override
        protected void parasSuccessJson(String json) {
            try {
                JSONObject data = new JSONObject(json).getJSONObject("data");
                // The whole data object maps to Goods, and the price table is read separately from
                // the raw JSON as a keyed object.
                goods = GsonUtils.getInstance().fromJson(data.toString(), Goods.class);
                JSONObject goodsOption = data.optJSONObject("goodsoption");
                specPrices = goodsOption == null ? null : goodsOption.optJSONObject("spec_goods_price");
                if (specPrices == null) specPrices = new JSONObject();
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error leaves the page unfilled, because everything after this point
                // reads goods.
                return;
            }
            GlideUtils.load(goods.thumb, findViewById(R.id.logo));
            ((TextView) findViewById(R.id.price)).setText("￥" + goods.groupsprice);
            ((TextView) findViewById(R.id.single_price)).setText("单买价 ￥" + goods.singleprice);
            ((TextView) findViewById(R.id.sales)).setText("已团" + goods.sales + goods.units);
            ((TextView) findViewById(R.id.title)).setText(goods.title);
            ((TextView) findViewById(R.id.desc)).setText(goods.description);
            ((TextView) findViewById(R.id.content_tv)).setText(Html.fromHtml(goods.content == null ? "" : goods.content));
            // Teams may be missing at either level, and no teams hides the whole team block.
            List<GTeam> teams = goods.goodsteams == null ? null : goods.goodsteams.teams;
            if (teams == null || teams.isEmpty()) {
                findViewById(R.id.id_team_ll).setVisibility(GONE);
            } else {
                ((TextView) findViewById(R.id.id_team_tv)).setText(teams.size() + "个团正在拼单，可直接参与");
                MarqueeView<RelativeLayout, GTeam> marqueeView = findViewById(R.id.id_team_mv);
                CustomPmdIFactory factory = new CustomPmdIFactory(mContext, this);
                factory.setData(teams);
                marqueeView.setMarqueeFactory(factory);
                marqueeView.setOnItemClickListener(new OnItemClickListener<RelativeLayout, GTeam>() {
                    @Override
                    public void onItemClickListener(RelativeLayout view, GTeam team, int position) {
                        Intent intent = new Intent(mContext, GroupBuyJoinDetailActivity.class);
                        intent.putExtra("teamid", team.teamid);
                        intent.putExtra("is_groupbuy", true);
                        startActivity(intent);
                    }
                });
                // Flipping starts only after the factory has its data and the click listener is
                // set.
                marqueeView.startFlipping();
            }
            TextView singleTv = findViewById(R.id.id_single_tv);
            // 单独购买 is shown only when single is 1; any other value hides it.
            singleTv.setVisibility(goods.single == 1 ? VISIBLE : GONE);
            singleTv.setText("￥" + goods.singleprice + "\n单独购买");
            singleTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomDialog(3, (Ladder) null);
                }
            });
            TextView groupTv = findViewById(R.id.id_group_tv);
            groupTv.setText("￥" + goods.groupsprice + "\n发起拼团");
            groupTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without ladder tiers, a team is opened directly in mode 2. Otherwise a
                    // dialog lists the tiers, and its adapter receives the dialog and this view.
                    if (goods.ladder == null || goods.ladder.isEmpty()) {
                        showBottomDialog(2, (Ladder) null);
                        return;
                    }
                    RecyclerView ladders = new RecyclerView(mContext);
                    ladders.setLayoutManager(new LinearLayoutManager(mContext));
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("选择拼团人数").setView(ladders).create();
                    ladders.setAdapter(new PopCenterRecycleAdapter(GroupBuyActivity.this, ContentView.this, dialog, R.layout.item_pop_center, goods.ladder));
                    dialog.show();
                }
            });
        }

        /**
         * Callers pass null for the argument they lack and cast it to Ladder or GTeam to choose
         * the overload.
         */
        public void showBottomDialog(int mode, Ladder ladder) {
            show(mode, null, ladder);
        }

        public void showBottomDialog(int mode, GTeam team) {
            show(mode, team, null);
        }

        /**
         * The bottom sheet of a buy: price, the spec groups (a pick in each gives the option, its
         * stock), 确定 asks groups/confirm and opens the payment with its answer.
         */
        private void show(int mode, GTeam team, Ladder ladder) {
            // When the user is not logged in, login opens with a slide-down animation and no sheet
            // is built.
            if (!MySharedPreferences.isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                return;
            }
            // setContentView runs after show(), so AlertDialog's own content does not replace the
            // sheet; the window then takes the full width and half the screen height.
            AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            dialog.show();
            View sheet = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_botm2, null);
            dialog.setContentView(sheet);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog);
            // Half the screen height in pixels, e.g. 1920 gives 960.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2);
            window.setBackgroundDrawableResource(R.color.transparent);

            GlideUtils.load(goods.thumb, sheet.findViewById(R.id.id_shop_logo));
            // A single buy uses the single price and every team mode uses the group price, unless
            // a ladder matches below.
            String price = mode == 3 ? goods.singleprice : goods.groupsprice;
            // Mode 0 reads team.nickname, so joining needs a team; modes 1 and 2 both read 发起拼团.
            String what = mode == 3 ? "单独购买" : mode == 0 ? "参加" + team.nickname + "的团" : "发起拼团";
            for (Ladder l : goods.ladder == null ? Arrays.<Ladder>asList() : goods.ladder) {
                // A tier matches when it is the very ladder object passed in, or when its id
                // equals the joined team's ladder_id. Its price, formatted to two decimals,
                // replaces the base price and its size is appended. For example, ladder_price 59.9
                // and ladder_num 5 give ￥59.90 and 发起拼团 5人团.
                if (l == ladder || team != null && l.id == team.ladder_id) {
                    price = String.format("%.2f", l.ladder_price);
                    what += " " + l.ladder_num + "人团";
                }
            }
            ((TextView) sheet.findViewById(R.id.id_price_tv)).setText("￥" + price);
            ((TextView) sheet.findViewById(R.id.id_spec_tv)).setText(what);
            TextView stockTv = sheet.findViewById(R.id.id_stock_tv);

            // one pick per spec group (group index → item id); with all picked, the sorted ids
            // joined by "_" are the key of the option in spec_goods_price
            List<ObjItem> groups = goods.goodsoption == null ? null : goods.goodsoption.filter_spec;
            // picked maps each group index to the chosen item id, and pickedViews keeps each
            // group's highlighted chip so it can be reset.
            Map<Integer, Integer> picked = new HashMap<>();
            Map<Integer, CheckStateTextView> pickedViews = new HashMap<>();
            // A one-element array, so the listeners can change the chosen option; INIT_VAULE means
            // none.
            int[] option = {Constant.INIT_VAULE};
            LinearLayout specLayout = sheet.findViewById(R.id.id_bottomsheet_ll);
            for (int i = 0; groups != null && i < groups.size(); i++) {
                View groupView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_item, null);
                ((TextView) groupView.findViewById(R.id.title)).setText(groups.get(i).title);
                FlowLayout flowLayout = groupView.findViewById(R.id.flowlayout);
                final int group = i;
                for (Item item : groups.get(i).item) {
                    CheckStateTextView chip = new CheckStateTextView(mContext, Color.parseColor("#F2F2F2"), Color.GRAY, 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
                    chip.setText(item.title);
                    chip.setITvClickListener(new CheckStateTextView.ITvClickListener() {
                        @Override
                        public void tvClick(CheckStateTextView view) {
                            // The group's previous chip goes back to grey before the new one is
                            // highlighted, so each group has at most one highlighted chip.
                            if (pickedViews.get(group) != null) pickedViews.get(group).setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                            view.setShape(getResources().getColor(R.color.color_pink_red), Color.WHITE);
                            pickedViews.put(group, view);
                            picked.put(group, item.id);
                            // The key is built only once every group has a pick.
                            if (picked.size() < groups.size()) return;
                            Integer[] ids = picked.values().toArray(new Integer[0]);
                            // Sorting makes the key independent of group order: picks 12 and 7
                            // give 7_12.
                            Arrays.sort(ids);
                            StringBuilder key = new StringBuilder();
                            // The separator goes before every id except the first.
                            for (Integer id : ids) key.append(key.length() == 0 ? "" : "_").append(id);
                            JSONObject spec = specPrices.optJSONObject(key.toString());
                            // If the table has no such option, the option is cleared and the stock
                            // hidden, so 确定 answers 请选择规格.
                            if (spec == null) {
                                option[0] = Constant.INIT_VAULE;
                                stockTv.setVisibility(GONE);
                                return;
                            }
                            option[0] = spec.optInt("optionid");
                            stockTv.setVisibility(VISIBLE);
                            stockTv.setText("库存:" + spec.optInt("stock"));
                        }
                    });
                    flowLayout.addView(chip);
                }
                specLayout.addView(groupView);
            }

            sheet.findViewById(R.id.id_bottom_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A spec is required only when the goods has spec groups; goods without groups
                    // go on with no options_id.
                    if (groups != null && !groups.isEmpty() && option[0] == Constant.INIT_VAULE) {
                        ToasUtils.showToastMessage("请选择规格");
                        return;
                    }
                    Intent intent = new Intent(mContext, GroupBuyPayActivity.class);
                    intent.putExtra("goodsid", goods.id);
                    // type is single for mode 3 and groups otherwise; heads is 0 when joining
                    // (mode 0) and 1 for modes 1 and 2.
                    intent.putExtra("type", mode == 3 ? "single" : "groups");
                    if (mode != 3) intent.putExtra("heads", mode == 0 ? 0 : 1);
                    if (mode == 0) intent.putExtra("teamid", team.teamid);
                    if (mode == 1) intent.putExtra("ladder_id", ladder.id);
                    if (option[0] != Constant.INIT_VAULE) intent.putExtra("options_id", option[0]);
                    // the confirm request carries the same values the payment screen is given
                    PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_GROUP_CONFIRM);
                    // Every extra set so far is copied as a string parameter, e.g. goodsid,
                    // type=groups, heads=1 and ladder_id for mode 1.
                    for (String key : intent.getExtras().keySet()) request.params(key, String.valueOf(intent.getExtras().get(key)));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String message) {
                                    dialog.dismiss();
                                    // The confirm message travels to the payment screen with the
                                    // same extras. The sheet is dismissed only on success, so a
                                    // rejection keeps the picks.
                                    intent.putExtra("message", message);
                                    startActivity(intent);
                                }

                                @Override
                                public void resultCodeFalse(String message) {
                                    // A rejection shows the server message in a dialog and leaves
                                    // the sheet open for another choice.
                                    MessageDialog.show(mContext, "提示", message, "知道了", null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
