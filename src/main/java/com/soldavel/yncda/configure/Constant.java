/*
 * Gathers the app's static constants: string names, a currency sign, and int codes for music
 * playback, FLAGE values, result codes, RTYPE values, group-buy modes, order states, item
 * after-sale states and payment types. The int families reuse numbers, so a value only means
 * something next to its family: 30 is both ORDER_STATE_NU_FAHUO and GOODS_STATE_TK_SQZ. Every
 * field is a compile-time constant, which javac copies into the classes that use it, so changing a
 * value requires rebuilding those classes.
 */
package com.soldavel.yncda.configure;

/**
 * 常量
 */
public class Constant {

    /**
     * Each string value is the lowercase form of its constant's name (ADDRESS is "address",
     * BJ_COLOR is "bj_color"), and the block is sorted by constant name through USERNAME; HAVESPEC
     * and PRICE_MARK are the two exceptions to the lowercase rule.
     */
    public static final String ADDRESS = "address";
    public static final String AREA = "area";
    public static final String BANNER = "banner";
    public static final String BIRTHDAY = "birthday";
    public static final String BJ_COLOR = "bj_color";
    public static final String BOOKINGTIME = "bookingtime";
    public static final String BUILDINGID = "buildingid";
    public static final String BUSINESS = "business";
    public static final String CAPTCHA = "captcha";
    public static final String CATE = "cate";
    public static final String CATEGORY = "category";
    public static final String CITY = "city";
    public static final String COMMUNITYID = "communityid";
    public static final String COMMUNITYNAME = "communityname";
    public static final String CONTENT = "content";
    public static final String DATA = "data";
    public static final String DESCRIPTION = "description";
    public static final String DISTANCE = "distance";
    public static final String EDIT = "edit";
    public static final String EXPRESS = "express";
    public static final String EXPRESSCOM = "expresscom";
    public static final String EXPRESSSN = "expresssn";
    public static final String FILE = "file";
    public static final String FONTCOLORISBLACK = "fontcolorisblack";
    public static final String GENDER = "gender";
    public static final String GOODS = "goods";
    public static final String GOODSID = "goodsid";
    public static final String HAVESPEC = "haveSpec";
    /**
     * Unlike its neighbours this value keeps camel case, "haveSpec", so a lookup with the
     * lowercase "havespec" will not match it.
     */
    public static final String HEADS = "heads";
    public static final String HOUSESN = "housesn";
    public static final String HOUSINGID = "housingid";
    public static final String HTML = "html";
    public static final String ID = "id";
    public static final String IMAGES = "images";
    public static final String IS_GROUPBUY = "is_groupbuy";
    public static final String KEYWORD = "keyword";
    public static final String LABEL = "label";
    public static final String LINK = "link";
    public static final String LIST = "list";
    public static final String LOGIN = "login";
    public static final String LOGO = "logo";
    public static final String MERCHID = "merchid";
    public static final String MESSAGE = "message";
    public static final String MOBILE = "mobile";
    public static final String MUSIC_URL = "music_url";
    public static final String NAME = "name";
    public static final String NICKNAME = "nickname";
    public static final String OPTIONID = "optionid";
    public static final String ORDERID = "orderid";
    public static final String PASSWORD = "password";
    public static final String PAYTYPE = "paytype";
    public static final String POSITION = "position";
    /**
     * A currency sign rather than a name: concatenating it with a price string, e.g. PRICE_MARK +
     * "12.50", gives "￥12.50".
     */
    public static final String PRICE_MARK = "￥";
    public static final String PRODUCTPRICE = "productprice";
    public static final String PROVINCE = "province";
    public static final String PWD = "pwd";
    public static final String REFUNDID = "refundid";
    public static final String REGISTER = "register";
    public static final String REPAIR = "repair";
    public static final String REPWD = "repwd";
    public static final String RTYPE = "rtype";
    public static final String SALES = "sales";
    public static final String SIGN = "sign";
    public static final String SMSCODE = "smscode";
    public static final String STATUS = "status";
    public static final String STORES = "stores";
    public static final String TEAMID = "teamid";
    public static final String THUMBS = "thumbs";
    public static final String THUMB_URL = "thumb_url";
    public static final String TITLE = "title";
    public static final String TOTAL = "total";
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String USERNAME = "username";
    // 随机数
    public static final int INIT_VAULE = -1581;
    /**
     * Four consecutive playback states 0 to 3; MUSIC_IDEL is 0, the same as the int default, so an
     * int field that was never set reads as idle.
     */
    public static final int MUSIC_IDEL = 0;
    public static final int MUSIC_PLAYING = 1;
    public static final int MUSIC_PAUSE = 2;
    public static final int MUSIC_COMPLETE = 3;
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    /**
     * Flags 1 to 4 whose suffixes TC, SC, XQ and ES match the keyword keys "tc", "sc", "xq" and
     * "es" in MySharedPreferences; 0 is none of them, so an unset int matches no flag.
     */
    public static final int FLAGE_TC = 1;
    public static final int FLAGE_SC = 2;
    public static final int FLAGE_XQ = 3;
    public static final int FLAGE_ES = 4;
    /**
     * Result codes are 0, 1 and 3, so success must be tested by equality with RESULT_SUCCESS_CODE:
     * a token error of 3 is non-zero yet not a success.
     */
    public static final int RESULT_FAIL_CODE = 0;
    public static final int RESULT_SUCCESS_CODE = 1;
    public static final int RESULT_TOKEN_ERRPR = 3;
    /**
     * RTYPE values run 0, 1 and, declared further down as RTYPE_HH, 2.
     */
    public static final int RTYPE_TK = 0;
    public static final int RTYPE_TH = 1;
    /**
     * Four group-buy modes numbered 0 to 3 in the order listed.
     */
    public static final int STATE_JOIN = 0; // 开团或参团
    public static final int STATE_KT_LADDER = 1;// 阶梯开团
    public static final int STATE_KT_NO_LADDER = 2; // 不阶梯开团
    public static final int STATE_SINGLE_BUY = 3;// 单独购买
    public static final int RTYPE_HH = 2;
    /**
     * Declared outside the alphabetical string block above, so search here too when looking for a
     * string name.
     */
    public static final String FLAGE = "flage";

    // 订单状态
    public static final int ORDER_STATE_NU_CANCEL = 10;       // 待付款-取消订单
    public static final int ORDER_STATE_NU_PAY = 21;          // 待付款-去支付
    public static final int ORDER_STATE_ZFCS = 22;
    /**
     * 30 and 40 also belong to item families (GOODS_STATE_TK_SQZ is 30, GOODS_STATE_HH_SQZ is 40),
     * so order states and item states cannot share one switch.
     */
    public static final int ORDER_STATE_NU_FAHUO = 30;        // 待发货
    public static final int ORDER_STATE_NU_SOUHUO = 40; // 待收货-物流跟踪-确认收货-申请售后
    public static final int ORDER_STATE_NU_PINGJIA = 50;      // 待评价-申请售后
    public static final int ORDER_STATE_HAVE_COMMENT = 51;//已评价-申请售后
    public static final int ORDER_STATE_COMMENT_COLSE = 52;//已完成
    //售后状态
    public static final int ORDER_STATE_TKSQZ = 70; // 退款-申请退款-上报物流
    /**
     * Each after-sale order block follows one pattern: x0 applying, x1 rejected, x2 closed and x6
     * completed, as 70, 71, 72, 76 here and likewise in the 80 and 90 blocks.
     */
    public static final int ORDER_STATE_TKSQBH = 71;          // 退款申请-申请被拒
    public static final int ORDER_STATE_CANCEL_TK = 72;//关闭售后
    public static final int ORDER_STATE_COMPLETE_TK = 76;//退款完成
    public static final int ORDER_STATE_THTK_SQZ = 80; // 退换货-申请退换货-上报物流
    public static final int ORDER_STATE_THTK_SQBH = 81;       // 退换货-申请退换货-申请被拒
    public static final int ORDER_STATE_CANCEL_THTK = 82;           // 退换货-关闭退换货
    public static final int ORDER_STATE_KHFH = 83;            // 退换货-客户发货-卖家审核中-卖家审核中-申请售后
    public static final int ORDER_STATE_COMPLETE_THTK = 86;   // 退换货-换货买损审核中-退换货完成

    /**
     * The exchange block adds three extra steps, 93 to 95, between closing at 92 and completion at
     * 96.
     */
    public static final int ORDER_STATE_HHSQZ = 90;           // 换货-申请换货-上报物流
    public static final int ORDER_STATE_HHSQBH = 91;          // 换货-申请换货-申请被拒
    public static final int ORDER_STATE_CANCEL_HH = 92;       // 换货-换货取消
    public static final int ORDER_STATE_HHSQTG_FH = 93;   // 换货-申请通过-订单取消-申请售后
    public static final int ORDER_STATE_DD_SJCXFH = 94;         // 换货-订单失效-上报物流-申请售后
    public static final int ORDER_STATE_KHSH = 95;// 换货-客户发货-商家审核-商家审核-申请售后
    public static final int ORDER_STATE_COMPLETE_HH = 96;//换货完成
    // 退款售后订单退款状态
    public static final int GOODS_STATE_TK_SQZ = 30;              // 申请中-上报物流
    /**
     * Item after-sale blocks share one layout: x0 applying, x1 rejected, x2 closed, x3 approved;
     * refund uses 30 to 37, return 20 to 28 and exchange 40 to 48.
     */
    public static final int GOODS_STATE_TK_BH = 31;               // 申请被拒
    public static final int GOODS_STATE_TK_CANCEL = 32;           // 申请关闭
    public static final int GOODS_STATE_TK_AGREE = 33;            // 申请通过--待收货
    public static final int GOODS_STATE_TK_COMP = 37;             // 退款完成
    // 退货售后状态
    public static final int GOODS_STATE_TH_SQZ = 20;              // 申请中-上报物流
    /**
     * The return block ends on three separate codes, 26, 27 and 28, rather than one final value.
     */
    public static final int GOODS_STATE_TH_BH = 21;               // 申请被拒
    public static final int GOODS_STATE_TH_CANCEL = 22;           // 申请关闭
    public static final int GOODS_STATE_TH_AGREE = 23;            // 申请通过--待收货
    public static final int GOODS_STATE_TH_SJSP = 24;             // 商家审核--退货退款完成--商家审核--上报物流--已关闭
    public static final int GOODS_STATE_TH_SJYSH = 25;            // 商家已收货--退款关闭--维权
    public static final int GOODS_STATE_TH_DAOZ = 26;             // 退款完成
    public static final int GOODS_STATE_TH_TH_COMP = 27;          // 退货完成
    public static final int GOODS_STATE_TH_TH_CLOSE = 28;          // 退货关闭

    // 换货售后
    public static final int GOODS_STATE_HH_SQZ = 40;              // 申请中-上报物流
    public static final int GOODS_STATE_HH_BH = 41;               // 申请被拒
    public static final int GOODS_STATE_HH_CANCEL = 42;           // 申请关闭
    public static final int GOODS_STATE_HH_AGREE = 43;            // 申请通过--待收货
    public static final int GOODS_STATE_HH_JHZ = 44;              // 待收货--待收货
    public static final int GOODS_STATE_HH_MJ_SDSP = 45;          // 换货买损--商家审核--商家审核--上报物流--已关闭
    public static final int GOODS_STATE_HH_MJ_JSSP = 46;          // 换货买损--换货买损审核中--换货完成
    public static final int GOODS_STATE_HH_OK = 47;               // 换货完成--查看物流--关闭订单
    public static final int GOODS_STATE_HH_YSTK = 48;               // 已收退款
    /**
     * Payment types start at 1, so 0 matches neither method.
     */
    public static final int PAY_WX = 1;       //微信
    public static final int PAY_ZFB = 2;      //支付宝
    public static final String WX_APPID = "YOUR_WX_APPID";
    public static final String WX_APPSECRET = "YOUR_WX_APPSECRET";
}
