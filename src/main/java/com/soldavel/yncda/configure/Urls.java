/*
 * Builds, once during class initialisation, the table of backend addresses that the app's HTTP
 * calls read. A base address, optionally taken from a system property, gets "apiv1/" appended to
 * form the API root. Most endpoint fields append a path to that root. A few web-view page
 * addresses append to the base instead and end in "?id=", so callers add an identifier. All
 * members are public static, non-final String fields read directly by callers, and the class has
 * no methods.
 */
package com.soldavel.yncda.configure;

/**
 * Holds only static state, so callers read Urls.SOME_FIELD without creating an instance. A read
 * returns whatever the field holds at that moment, including any reassignment made elsewhere in
 * the program.
 */
public class Urls {

    /**
     * The fields are not final, so this can be reassigned at run time. Every URL below was
     * concatenated during class initialisation, so a later change to BASE_URL does not reach
     * COMMON_URL or any endpoint. The system property yncda.base.url, when set before this class
     * loads, replaces the literal (the start command and the tests point it at the local backend).
     */
    public static String BASE_URL = System.getProperty("yncda.base.url", "https://shop-backend.example/");

    /**
     * Plain string concatenation, so BASE_URL must end with "/": a base of "B/" gives "B/apiv1/",
     * while "B" gives "Bapiv1/". Static fields initialise in textual order, so this line must stay
     * after BASE_URL and every endpoint after it. Moving a field above its source is a compile
     * error when the source is named simply, and reads null when it is named through the class,
     * giving "nullapiv1/".
     */
    public static String COMMON_URL = BASE_URL + "apiv1/";

    /**
     * Each endpoint is the API root plus a fixed suffix, so this one becomes
     * "B/apiv1/citywide/index" for a base of "B/". Reassigning one endpoint field at run time
     * changes only that field and leaves the others as they were built.
     */
    public static String URL_TCC_INDEX = COMMON_URL + "citywide/index";
    /**
     * Resolves to the same path, "index/index", as URL_INDEX_INDEX in the home section further
     * down. They are separate fields, so editing or reassigning one leaves the other unchanged.
     */
    public static String URL_SC_INDEX = COMMON_URL + "index/index";
    public static String URL_COMMUNITY = COMMON_URL + "community/index";
    public static String URL_ZFZX = COMMON_URL + "community/housinglist";
    public static String URL_SMSM_CODE = COMMON_URL + "Util/send_sms_captcha";
    public static String URL_REGISTER = COMMON_URL + "login/register";
    /**
     * URL_THREE_LOGIN further down holds the same "login/login" path. Requests through either
     * field reach the same endpoint, and the server must tell the two uses apart from their
     * parameters.
     */
    public static String URL_LOGIN = COMMON_URL + "login/login";
    public static String URL_HOUSE_DETAIL =COMMON_URL + "community/housingdetail";
    public static String URL_RECOMMEND = COMMON_URL + "community/housingrecom";
    public static String URL_HOUSE_COLLECT = COMMON_URL + "community/housingcollect";
    public static String URL_SMALL_AREA_LIST = COMMON_URL + "community/community";
    public static String URL_UNITY = COMMON_URL + "community/building";
    public static String URL_HOUSE_NUMBER = COMMON_URL + "community/house";
    public static String URL_HOUSE_NUMBER_QUERY = COMMON_URL + "community/housesn";
    public static String URL_BILL = COMMON_URL + "community/houseorder";
    public static String URL_IMG_UPLOAD = COMMON_URL + "Util/upload_img";
    public static String URL_YY_REPAIR = COMMON_URL + "community/repair";
    public static String URL_LIFE_SERVICE = COMMON_URL + "citywide/life";
    public static String URL_STORE_DETAIL = COMMON_URL + "citywide/storedetail";
    /**
     * Built on BASE_URL rather than COMMON_URL, so the path has no "apiv1/" segment. It ends in
     * "?id=" and nothing here encodes the identifier: the caller appends the raw id, so id 7 gives
     * "B/index/Webview/citywidestore.html?id=7".
     */
    public static String URL_STORE_DETAIL_WEB = BASE_URL + "index/Webview/citywidestore.html?id=";
    public static String URL_NEWS_DETAUL = BASE_URL + "index/Webview/communitynotice.html?id=";
    public static String URL_SHOP_GG_DETAIL = BASE_URL + "index/Webview/shopnotice.html?id=";
    public static String URL_STORE_CATEGORY = COMMON_URL + "citywide/storecate";
    public static String URL_SEARCH_LIST = COMMON_URL + "citywide/storelist";
    public static String URL_MALL_NOTI_LIST = COMMON_URL + "index/notice";
    public static String URL_NEWS = COMMON_URL + "community/notice";
    public static String URL_SHOP_CATEGORY = COMMON_URL + "goods/category";
    public static String URL_MALL_CATEGORY_LIST = COMMON_URL + "goods/cateparent";
    public static String URL_MALLL_CATEGORY_GRID = COMMON_URL + "goods/catechild";
    public static String URL_MALL_SHOP_LIST = COMMON_URL + "goods/goodslist";
    /**
     * Returns data through the API root. URL_GOODS_DETAIL further down builds a web-view page for
     * goods detail on BASE_URL with a trailing "?id=", so the two are not interchangeable.
     */
    public static String URL_GOODS_DDETIAl = COMMON_URL + "goods/goodsdetail";
    public static String URL_GOODS_RECOMMEND = COMMON_URL + "goods/recommendlist";
    public static String URL_SHOP_DETAIL = COMMON_URL + "merch/merch";
    public static String URL_SHOP_COLLECT = COMMON_URL + "merch/collect";
    public static String URL_GOODS_COLLECT = COMMON_URL + "goods/favorite";
    public static String URL_ADD_CART = COMMON_URL + "cart/add";
    public static String URL_CREAT_ORDER = COMMON_URL + "order/confirm";
    public static String URL_ADDRESS_LIST = COMMON_URL + "member/addresslist";
    public static String URL_CHANGE_DEF_ADDRESS = COMMON_URL + "member/addresssetdefault";
    public static String URL_EDIT_ADD_ADDRESS = COMMON_URL + "member/addresspost";
    public static String URL_DELETE_ADDRESS = COMMON_URL + "member/addressdel";
    public static String URL_COMMIT_ORDER = COMMON_URL + "order/create";
    public static String URL_ORDER_LIST = COMMON_URL + "order/orderlist";
    public static String URL_CANCEL_ORDER = COMMON_URL + "order/cancel";
    public static String URL_ORDER_DETAIL = COMMON_URL + "order/orderdetail";
    public static String URL_ORDER_PAY = COMMON_URL + "order/pay";
    public static String URL_CART_LIST = COMMON_URL + "cart/getlist";
    public static String URL_CHANGE_CART_STATE = COMMON_URL + "cart/select";
    public static String URL_CART_UPDATE = COMMON_URL + "cart/update";
    public static String URL_TRYG = COMMON_URL + "index/merch";
    public static String URL_PUBLISH_BB = COMMON_URL + "citywide/publish";
    public static String URL_SECOND_LIST = COMMON_URL + "citywide/secondgoodslist";
    public static String URL_SECOND_SHOP_ONE_CATE = COMMON_URL + "citywide/secondgoodscateparent";
    public static String URL_SECOND_SHOP_TWO_CATE = COMMON_URL + "citywide/secondgoodscatechild";
    public static String URL_SECOND_SHOP_DETAIL = COMMON_URL + "citywide/secondgoodsdetail";
    public static String URL_MODIFY_USER_INFO = COMMON_URL + "member/changeinfo";
    public static String URL_MODIFY_MOBILE = COMMON_URL + "member/changemobile";
    public static String URL_RESERT_PASS = COMMON_URL + "member/changepwd";
    public static String URL_TC_SHOP_COLLECT = COMMON_URL + "citywide/storecollect";
    public static String URL_TC_COLLECT_LIST = COMMON_URL + "citywide/collectlist";
    public static String URL_SC_COLLECT_LIST = COMMON_URL + "goods/favoritelist";
    public static String URL_XQ_COLLECT_LIST = COMMON_URL + "community/collectlist";
    public static String URL_YJFK = COMMON_URL + "member/feedback";
    public static String URL_CONSUMPTION_RECORD = COMMON_URL + "member/paylog";
    public static String URL_MESSAGE_CENTER = COMMON_URL + "message/index";
    public static String URL_MY_PUBLISH_SECOUND = COMMON_URL + "citywide/mysecondgoods";
    public static String URL_HCANGE_SECOND_STATE = COMMON_URL + "citywide/secondgoodsstatus";
    public static String URL_DELETE_SECOND = COMMON_URL + "citywide/secondgoodsdelete";
    public static String URL_ORDER_MESSAGE_LIST = COMMON_URL + "message/order";
    public static String URL_BIND_JPUSH = COMMON_URL + "member/jpushregId";
    public static String URL_WYF = COMMON_URL + "community/housepropertyorder";
    public static String URL_WATER = COMMON_URL + "community/housewaterorder";
    public static String URL_ELECTRIC = COMMON_URL + "community/houseelectricityorder";
    public static String URL_LIFT_PAY = COMMON_URL + "community/payment";
    /**
     * Holds exactly the same string as URL_STORE_DETAIL_WEB. Both expect an id appended by the
     * caller, and both are built on the base rather than the API root.
     */
    public static String URL_TC_DETAIL = BASE_URL + "index/Webview/citywidestore.html?id=";
    public static String URL_GOODS_DETAIL = BASE_URL + "index/Webview/goodsdetail.html?id=";
    public static String URL_CONFIRM_SH = COMMON_URL + "order/finish";
    public static String URL_ORDER_COMMENTS = COMMON_URL + "order/comment";
    public static String URL_ORDER_SUBMIT = COMMON_URL + "order/commentsubmit";
    /**
     * The "Util/" segment here is capitalised, while URL_APK_UPDATE and URL_AD use "util/". Each
     * string is sent exactly as written, so changing the case changes the request path.
     */
    public static String URL_LOGISTICS_SEARCH = COMMON_URL + "Util/express";
    public static String URL_SECOND_DETAIL_MSG = COMMON_URL + "message/secondgoods";
    public static String URL_SYS_MSG = COMMON_URL + "message/system";
    public static String URL_XQBX = COMMON_URL + "message/repair";
    public static String URL_ORDER_DELETE = COMMON_URL + "order/delete";
    public static String URL_GOODS_SH_DETAIL = COMMON_URL + "refund/refundconfirm";
    public static String URL_COMMIT_SQ = COMMON_URL + "refund/refundsubmit";
    public static String URL_THTK_DETAIL = COMMON_URL + "refund/refunddetail";
    public static String URL_AFTER_SALE_LIST = COMMON_URL + "refund/refundlist";
    public static String URL_CONSULTHISTOREY = COMMON_URL + "refund/consulthistorey";
    public static String URL_CANCEL_APPLY = COMMON_URL + "refund/refundcancel";
    public static String URL_KDGS_LIST = COMMON_URL + "Util/getExpressList";
    public static String URL_COMMIT = COMMON_URL + "refund/express";
    public static String URL_CONFIRM_GET_GOODS = COMMON_URL + "refund/receive";
    public static String URL_TG_HOME = COMMON_URL + "groups/index";
    /**
     * Uses lower-case "util/", unlike the "Util/" paths above. Whether both reach the same handler
     * depends on the server, so keep each spelling as it is when editing.
     */
    public static String URL_APK_UPDATE = COMMON_URL + "util/updateApk";
    public static String URL_VERIFY_STORES = COMMON_URL + "order/stores";
    public static String URL_CLEAR_CART = COMMON_URL + "cart/remove";
    public static String URL_GROUP_BUY_DETAIL = COMMON_URL + "groups/goods";
    public static String URL_GROUP_CONFIRM = COMMON_URL + "groups/confirm";
    public static String URL_GROUP_SUBMIT = COMMON_URL + "groups/submit";
    public static String URL_GROUP_PAY = COMMON_URL + "groups/pay";
    public static String URL_MY_GROUP_LIST = COMMON_URL + "groups/getteamlist";
    public static String URL_JOIN_DETAIL = COMMON_URL + "groups/teamdetail";
    /**
     * Last field before the sectioned groups below, which are built from COMMON_URL in the same
     * way. Their position later in the file only matters for initialisation order, not for the
     * values they get.
     */
    public static String URL_JIAOFEI_LIST = COMMON_URL + "community/order";



    //首页
    public static String URL_INDEX_INDEX = COMMON_URL + "index/index";
    /**
     * The home-section fields all take suffixes under "index/". No intermediate prefix field
     * exists, so moving that group to another path means editing each line.
     */
    public static String URL_NEARBY = COMMON_URL + "index/nearby";
    public static String URL_COMPETITION = COMMON_URL + "index/events";
    public static String URL_MERCH_CATE = COMMON_URL + "index/merchcate";
    public static String URL_TEACHERS_LIST = COMMON_URL + "index/teachers";
    public static String URL_STUDENTS_LIST = COMMON_URL + "index/students";
    /**
     * Same "index/notice" path as URL_MALL_NOTI_LIST above. Two fields lead to one endpoint, and
     * each must be updated separately if the path changes.
     */
    public static String URL_ACTIVITY_LIST = COMMON_URL + "index/notice";


    public static String URL_MAP = COMMON_URL + "index/map";
    public static String URL_MERCH_COLLECT_LIST = COMMON_URL + "merch/favoritelist";


    //积分
    public static String URL_CREDITSHOP = COMMON_URL + "creditshop/index";
    /**
     * Every credit-shop field repeats the "creditshop/" segment literally after COMMON_URL.
     * Renaming that segment means changing all eight lines in the group.
     */
    public static String URL_CREDIT_CHANGE_LOG = COMMON_URL + "creditshop/creditlog";
    public static String URL_EXCHANGE_LOG = COMMON_URL + "creditshop/log";



    public static String URL_GOODSDETAIL = COMMON_URL + "creditshop/goodsdetail";
    public static String URL_LOGDETAIL = COMMON_URL + "creditshop/logdetail";
    public static String URL_CONFIRM = COMMON_URL + "creditshop/confirm";
    public static String URL_CREDITSHOP_PAY = COMMON_URL + "creditshop/pay";
    public static String URL_CREDITSHOP_CREATE = COMMON_URL + "creditshop/create";
    //签到

    public static String URL_SIGN_DOSIGN = COMMON_URL + "sign/dosign";
    /**
     * Together with URL_SIGN_DOSIGN just above, this forms the pair under "sign/". One field is
     * the index read and the other is the sign action, each a separate request path.
     */
    public static String URL_SIGN_INDEX = COMMON_URL + "sign/index";
    //会员
    public static String URL_MEMBER_COURSE = COMMON_URL + "member/course";

    //商家入驻
    public static String URL_MERCH_REGISTER = COMMON_URL + "merch/register";
    /**
     * Although listed under the merchant-registration heading, these certificate and student-data
     * fields take "member/" paths. Only URL_MERCH_REGISTER in that group uses "merch/".
     */
    public static String URL_ZENGSHU = COMMON_URL + "member/certificate";
    public static String URL_ZS_UPLOAD = COMMON_URL + "member/changedata";
    public static String URL_STUDENTINFO = COMMON_URL + "member/studentinfo";
    public static String URL_CHANGESTUDENTDATA = COMMON_URL + "member/changestudentdata";
    public static String URL_CERTIFICATEDEL = COMMON_URL + "member/certificatedel";

    /**
     * "merch/commentslist" and URL_MERCH_COMMENT's "merch/comment" differ only by their suffix.
     * They are separate endpoints, so a typo swapping them would still form a valid-looking
     * address.
     */
    public static String URL_COMMENTSLIST = COMMON_URL + "merch/commentslist";
    public static String URL_NOTICEDETAIL = COMMON_URL + "index/noticedetail";
    public static String URL_COURSE_DETAIL = COMMON_URL + "member/coursedetail";
    public static String URL_COURSESIGN = COMMON_URL + "member/coursesign";
    public static String URL_THREE_LOGIN = COMMON_URL + "login/login";
    public static String URL_SCHOOL_JJ = COMMON_URL + "merch/desc";
    public static String URL_TEACHER_ZZ = COMMON_URL + "merch/qualification";
    public static String URL_COURSE_TABLE = COMMON_URL + "merch/classcard";
    public static String URL_TEACHING_VIDEO = COMMON_URL + "merch/merchvideo";
    /**
     * Like every endpoint, this value is fixed when the class initialises. A base change after
     * that, including a system property set late, leaves this address on the old host unless the
     * field itself is reassigned.
     */
    public static String URL_AD = COMMON_URL + "util/bootpage";
    public static String URL_MERCH_COMMENT = COMMON_URL + "merch/comment";
}
