/*
 * Builds and sends the app's HTTP calls to several backend hosts. Each public static method
 * assembles a path or full URL, fills a parameter map, and passes both to one shared
 * VollayResponse instance. It also passes the caller's AsynCallBack and, where given, a result
 * Class or a Gson Type, so any result reaches the caller only through that callback. Session
 * values (token, union_id, user_id, login_key, open_id) are read from BJHApplication.sp on every
 * call and never cached. A call made right after login or logout therefore sends whatever is
 * stored at that moment, or an empty string when nothing is. No call order is needed. The only
 * internal links are the private helpers doBook and bookLiveDetailGoods, which their public
 * overloads share.
 */
package com.velmetix.bjh.vollaydata;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.WXAddressInfo;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ActivityGoodsInfo;
import com.velmetix.bjh.entity.ActivityRecInfo;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.AddressListInfo;
import com.velmetix.bjh.entity.AllBBShopInfo;
import com.velmetix.bjh.entity.AllGZResInfo;
import com.velmetix.bjh.entity.AllGiftListInfo;
import com.velmetix.bjh.entity.AllRightsInfo;
import com.velmetix.bjh.entity.AuctionTestInfo;
import com.velmetix.bjh.entity.BBInfo;
import com.velmetix.bjh.entity.BJAllOrderListInfo;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.entity.BZJInfo;
import com.velmetix.bjh.entity.BZJNewListInfo;
import com.velmetix.bjh.entity.BZJPayInfo;
import com.velmetix.bjh.entity.BannerInfo;
import com.velmetix.bjh.entity.BannerMissionInfo;
import com.velmetix.bjh.entity.BaseInfo;
import com.velmetix.bjh.entity.VelnetroMoneyInfo;
import com.velmetix.bjh.entity.BuyTrumpetInfo;
import com.velmetix.bjh.entity.CalendarAllInfo;
import com.velmetix.bjh.entity.CartInfo;
import com.velmetix.bjh.entity.CategoryInfo;
import com.velmetix.bjh.entity.ChatMsgInfo;
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.entity.ColumnDetailInfo;
import com.velmetix.bjh.entity.CustomActivityInfo;
import com.velmetix.bjh.entity.DayActivityInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.ExpressInfo;
import com.velmetix.bjh.entity.GZListHomeInfo;
import com.velmetix.bjh.entity.GZListInfo;
import com.velmetix.bjh.entity.GetYZInfo;
import com.velmetix.bjh.entity.GoodDetailInfo;
import com.velmetix.bjh.entity.GoodOrderInfo;
import com.velmetix.bjh.entity.GoodsInfo;
import com.velmetix.bjh.entity.HBListInfo;
import com.velmetix.bjh.entity.HBPicInfo;
import com.velmetix.bjh.entity.HeadInfo;
import com.velmetix.bjh.entity.HistoryPMInfo;
import com.velmetix.bjh.entity.HomeActivityInfo;
import com.velmetix.bjh.entity.HomeActivityListInfo;
import com.velmetix.bjh.entity.HomeAllVideoInfo;
import com.velmetix.bjh.entity.HomeBYInfo;
import com.velmetix.bjh.entity.HomeRecInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.entity.HomeVideoOneListInfo;
import com.velmetix.bjh.entity.IPDetailInfo;
import com.velmetix.bjh.entity.IPListInfo;
import com.velmetix.bjh.entity.JSVideoInfo;
import com.velmetix.bjh.entity.JewelryIdentificationInfo;
import com.velmetix.bjh.entity.KSDetailInfo;
import com.velmetix.bjh.entity.KefuInfo;
import com.velmetix.bjh.entity.LBData;
import com.velmetix.bjh.entity.LadySeatInfo;
import com.velmetix.bjh.entity.LimitTimeAllInfo;
import com.velmetix.bjh.entity.LiveAllListInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveCouponInfo;
import com.velmetix.bjh.entity.LiveDetailChatsInfo;
import com.velmetix.bjh.entity.LiveDetailInfo;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.entity.LiveListInfo;
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.entity.LivePageInfo;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.LiveWindowInfo;
import com.velmetix.bjh.entity.LoginBean;
import com.velmetix.bjh.entity.LotteryInfo;
import com.velmetix.bjh.entity.MXInfo;
import com.velmetix.bjh.entity.MakeOrderInfo;
import com.velmetix.bjh.entity.MedalListInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.entity.MemberRIghtActivityInfo;
import com.velmetix.bjh.entity.MemberUpdataStrategyInfo;
import com.velmetix.bjh.entity.MemberUserInfo;
import com.velmetix.bjh.entity.MiniProgramShareInfo;
import com.velmetix.bjh.entity.MissionDialogInfo;
import com.velmetix.bjh.entity.MissionInfo;
import com.velmetix.bjh.entity.MomentsActivitysInfo;
import com.velmetix.bjh.entity.MoneyInOutInfo;
import com.velmetix.bjh.entity.MyMsgListInfo;
import com.velmetix.bjh.entity.MyYHQInfo;
import com.velmetix.bjh.entity.NewActivityWeekInfo;
import com.velmetix.bjh.entity.NewComfireOrderInfo;
import com.velmetix.bjh.entity.NewPPJDListInfo;
import com.velmetix.bjh.entity.NewWeekInfo;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.entity.OrderDetailInfo;
import com.velmetix.bjh.entity.OrderNumInfo;
import com.velmetix.bjh.entity.OrderPriceInfo;
import com.velmetix.bjh.entity.OrderSNInfo;
import com.velmetix.bjh.entity.PLListInfo;
import com.velmetix.bjh.entity.PMJDInfo;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.entity.PayableDetailInfo;
import com.velmetix.bjh.entity.PreviewAllInfo;
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo;
import com.velmetix.bjh.entity.PreviewGoodsDetailInfo;
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo;
import com.velmetix.bjh.entity.QXDInfo;
import com.velmetix.bjh.entity.RecLiveListInfo;
import com.velmetix.bjh.entity.RedPacketRainInfo;
import com.velmetix.bjh.entity.RedPacketRainResultInfo;
import com.velmetix.bjh.entity.RedemptionGoodsInfo;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.entity.ReviewUrlInfo;
import com.velmetix.bjh.entity.SSQAllInfo;
import com.velmetix.bjh.entity.SSQInfo;
import com.velmetix.bjh.entity.SWInfo;
import com.velmetix.bjh.entity.SWListListInfo;
import com.velmetix.bjh.entity.SaleListInfo;
import com.velmetix.bjh.entity.SearchGoodInfo;
import com.velmetix.bjh.entity.SearchListInfo;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.ServerGoodsDetail;
import com.velmetix.bjh.entity.ShareInfo;
import com.velmetix.bjh.entity.ShopYHQInfo;
import com.velmetix.bjh.entity.SpeakingGoodsInfo;
import com.velmetix.bjh.entity.StatInfo;
import com.velmetix.bjh.entity.SuggestAllInfo;
import com.velmetix.bjh.entity.UnGZListInfo;
import com.velmetix.bjh.entity.UserConfigInfo;
import com.velmetix.bjh.entity.UserCouponInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.VersionBean;
import com.velmetix.bjh.entity.VideoDetailInfo;
import com.velmetix.bjh.entity.VideoInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.entity.WeChatServerInfo;
import com.velmetix.bjh.entity.WelcomeConfigInfo;
import com.velmetix.bjh.entity.YHQListInfo;
import com.velmetix.bjh.entity.YZDetailInfo;
import com.velmetix.bjh.entity.YZInfo;
import com.velmetix.bjh.entity.YZItemDetailListInfo;
import com.velmetix.bjh.entity.YZMXInfo;
import com.velmetix.bjh.entity.YZOneItemInfo;
import com.velmetix.bjh.entity.YZOrderInfo;
import com.velmetix.bjh.entity.YZOrderListInfo;
import com.velmetix.bjh.entity.YZTwoItemInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.entity.ZBGoodsListInfo;
import com.velnetro.common_base.utils.DeviceInfoModel;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.volleyutils.VollayResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members and needs no instance. The methods fall into two groups. Some send a
 * bare "api/..." path with no HttpUtil base. Others prepend one of the HttpUtil base URLs (SHOP,
 * LIVE, REFACTOR, RESOURCE, MEDIA, BASE_URL), which picks the host per endpoint.
 */
public class VollayRequest {

    /**
     * One helper is created when the class loads and every method sends through it. Replacing or
     * reconfiguring it changes how every endpoint in this class is dispatched, not just one.
     */
    private static VollayResponse vollayInterface = new VollayResponse();
    /**
     * 获取首页数据
     * @param callBack
     */
    public static void getBYsData(VollayInterface.AsynCallBack callBack) {
        // The path is passed without a base URL, unlike the methods that prepend
        // HttpUtil.BASE_URL_SHOP or BASE_URL_LIVE. No parameter map is sent, and HomeBYInfo.class
        // is given as the expected reply type.
        vollayInterface.getResponse("api/index.index/getIndex", HomeBYInfo.class, callBack);
    }
    /**
     * 获取活动列表
     * */
    public static void getYZData(VollayInterface.AsynCallBack callBack) {
        // This is the path-only overload: no map, with YZItemDetailListInfo as the reply type. Any
        // query values would have to be appended to the path string itself.
        vollayInterface.getResponse("/api/subject.subject/getSubjectList", YZItemDetailListInfo.class, callBack);
    }
    /**
     * 获取活动1级列表
     * */
    public static void getYZOneData(VollayInterface.AsynCallBack callBack) {
        // This older endpoint identifies the user by loginKey and uid instead of the token and
        // unionKey used by the shop and live endpoints. Both are read from preferences and fall
        // back to "" when absent.
        Map<String, String> map = new HashMap<>();
        map.put("loginKey", BJHApplication.sp.getString("login_key",""));
        map.put("uid", BJHApplication.sp.getString("user_id",""));
        map.put("deviceType", "1");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<YZOneItemInfo> at
        // runtime. A plain class literal loses the element type through erasure, so the Type
        // object is what lets a typed list be requested.
        vollayInterface.getResponse("SubjectApp/list",map,new TypeToken<ArrayList<YZOneItemInfo>>(){}.getType(),callBack);
    }
    /**
     * 获取活动2级列表
     * @param id 1级列表id
     * */
    public static void getYZTwoData(String id,VollayInterface.AsynCallBack callBack) {
        // The id comes from an entry in the getYZOneData list and selects which second-level items
        // return. It is put as given, so a null id lands in the HashMap as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("deviceType","1");
        map.put("loginKey", BJHApplication.sp.getString("login_key",""));
        map.put("uid", BJHApplication.sp.getString("user_id",""));
        // The reply is requested as ArrayList<YZTwoItemInfo>, mirroring the list shape of the
        // first level, so both levels are handled as lists of items.
        vollayInterface.getResponse("SubjectApp/items",map,new TypeToken<ArrayList<YZTwoItemInfo>>(){}.getType(),callBack);
    }

    /**
     * 获取拍品详情页面
     * @param goodsId
     */
    public static void getYZDetailInfo(String goodsId,VollayInterface.AsynCallBack callBack) {
        // goodsId is concatenated into the query string without encoding, so it must already be
        // URL-safe. For example, goodsId "12" builds
        // /api/auction.auction/getAuctionGoodsDetail?goods_id=12.
        String url = "/api/auction.auction/getAuctionGoodsDetail?goods_id=" + goodsId;
        vollayInterface.getResponse(url, YZDetailInfo.class, callBack);
    }

    /**
     * 是否设置提醒
     * @param itemId
     */
    public static void setOrCancelRemind(String itemId,VollayInterface.AsynCallBack callBack) {
        // Only item_id goes in the map; no token or uid is added here. The RemindInfo reply type
        // is shared with the preview-page toggle below, so one handler can read both.
        Map<String, String> map = new HashMap<>();
        map.put("item_id", itemId);
        vollayInterface.getResponse("/api/subject.subject/remindToggle", map, RemindInfo.class, callBack);
    }

    /**
     * 是否设置提醒 预览页
     * @param itemId
     */
    public static void setCancelOrRemindInPreviewView(String itemId,VollayInterface.AsynCallBack callBack) {
        // This sends to the shop host with the shop-side parameter set repeated throughout the
        // class. That set is a fixed platform value, requestFrom "userCenter", and token and
        // unionKey taken from preferences at call time.
        String url = HttpUtil.BASE_URL_SHOP + "api/PreAuction/doLike";
        Map<String, String> map = new HashMap<>();
        map.put("item_id", itemId);
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, RemindInfo.class, callBack);
    }
    /**
     * 设置预约
     */
    public static void setBookAction(VollayInterface.AsynCallBack callBack) {
        // Books through the same shop endpoint and parameter set as the overload below but without
        // subject_id. Both return RemindInfo, so callers pick the overload by whether a subject is
        // involved.
        String url = HttpUtil.BASE_URL_SHOP + "api/index/bookAuction";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, RemindInfo.class, callBack);
    }

    /**
     * Identical to the no-argument setBookAction except for the added subject_id entry. The two
     * build their maps separately, so any change to the endpoint or common fields must be made in
     * both.
     */
    public static void setBookAction(String subject_id ,VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_SHOP + "api/index/bookAuction";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("subject_id", subject_id);
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, RemindInfo.class, callBack);
    }

    /**
     * 获取用户相关信息
     */
    public static void getUserInfo(VollayInterface.AsynCallBack callBack) {
        // An empty map is still passed. That selects the getResponse overload that takes
        // parameters rather than the path-only one used by calls such as getBYsData.
        HashMap<String, String> map = new HashMap<>();
        vollayInterface.getResponse("api/user.user/getUserInfo", map, UserInfo.class, callBack);
    }
    /**
     * 提交用户反馈信息
     */
    public static void commitSuggest(String cate, String type, String content,
                                     String pics, String contact, String assistant_id, String assistant_name,String video,
                                     VollayInterface.AsynCallBack callBack) {
        // Every field is put even when null or empty, since no validation happens here;
        // required-field checks belong to the caller. No result type is passed, so the callback
        // gets the untyped result of that overload.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("type", type);
        map.put("cate", cate);
        map.put("assistant_id", assistant_id);
        map.put("assistant_name", assistant_name);
        map.put("pics", pics);
        map.put("contact", contact);
        map.put("video", video);
        vollayInterface.getResponse("api/user.new_user/advice", map, callBack);
    }

    /**
     * 首页获取福利弹窗信息
     * @param callBack
     */
    public static void getLBData(VollayInterface.AsynCallBack callBack) {
        // A path-only request with LBData as the reply type. Nothing user-specific is put in a
        // map, so any identification relies on what the helper adds.
        vollayInterface.getResponse("api/index.new_index/popup", LBData.class, callBack);
    }
    /**
     * 领取福利
     * @param gift_id
     * */
    public static void doLQLB(String gift_id, VollayInterface.AsynCallBack callBack) {
        // gift_id alone identifies the gift. doLQLBSW posts to the same sendGiftToUser path but
        // adds recipient name, phone and address, so the server sees two shapes of request on one
        // path.
        Map<String, String> map = new HashMap<>();
        map.put("gift_id",gift_id);
        vollayInterface.getResponse("api/prize.gift/sendGiftToUser", map, callBack);
    }
    /**
     * 获取保证金信息
     * @param callBack
     */
    public static void getBZJInfo(VollayInterface.AsynCallBack callBack) {
        // Reads the balance into BZJInfo. The same reply type is reused by getUserPhoneByStar, so
        // field changes to BZJInfo touch both.
        vollayInterface.getResponse("api/shop.deposit/balance", BZJInfo.class, callBack);
    }
    /**
     * 提交提现
     * @param money
     * */
    public static void commitTX(String money, VollayInterface.AsynCallBack callBack) {
        // The amount is sent exactly as the caller formatted it, with no parsing or range check
        // here. It goes through getResponsePay rather than getResponse, the entry point the class
        // also uses for the payment-style requests doAliPay and doDepositPay.
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        vollayInterface.getResponsePay("api/user.user/withdrawByUserId", map, callBack);
    }
    /**
     * 设置支付密码
     * @param old_password
     * @param new_password
     */
    public static void setPayPWD(String old_password, String new_password, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so the old_password key is left out
        // entirely rather than sent blank. For example, setPayPWD("", "123456", cb) sends only
        // new_password.
        if (!TextUtils.isEmpty(old_password)) {
            map.put("old_password", old_password);
        }
        map.put("new_password", new_password);
        vollayInterface.getResponse("api/user.user/changePayPassword", map, callBack);
    }
    /**
     * 获取商城轮播图
     */
    public static void getShopBanner(VollayInterface.AsynCallBack callBack) {
        // Only deviceType is sent. The reply is a typed list of BannerInfo, the same element type
        // getSignBanners asks for from its own path.
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        vollayInterface.getResponse("/api/shop.shop/goodsBanner", map, new TypeToken<ArrayList<BannerInfo>>(){}.getType(), callBack);
    }
    /**
     * 获取推荐商品
     */
    public static void getRecGoods(int page,VollayInterface.AsynCallBack callBack) {
        // The page size is fixed at 20 in the URL and only page varies. For example, page 3 builds
        // /api/shop.shop/recommend?page_size=20&page=3. The extra "list" string is passed to the
        // overload together with the list Type.
        String url = "/api/shop.shop/recommend?page_size=20&page=" + page;
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        vollayInterface.getResponse(url, "list", map, new TypeToken<ArrayList<GoodsInfo>>(){}.getType(), callBack);
    }
    /**
     * 搜索商品
     * */
    public static void getSearchData(String name,String category_id,String sort_type,int page, VollayInterface.AsynCallBack callBack) {
        // group_id is fixed at 0 and the page size at 20. name is URL-encoded; category_id and
        // sort_type are inserted into the query string as given.
        String url = "/api/shop.shop/findGoods?deviceType=1&name="+Uri.encode(name)+"&page="+page+
                "&page_size=20&category_id="+category_id+
                "&group_id=0"+
                "&sort_type="+sort_type;
        // No parameter map is passed; every filter already sits in the query string built above.
        // The "list" string and ArrayList<SearchGoodInfo> type match getCategoryData, so both feed
        // the same item type.
        vollayInterface.getResponse(url,"list",new TypeToken<ArrayList<SearchGoodInfo>>(){}.getType(),callBack);
    }
    /**
     * 获取分类商品数据
     * @param category_id
     */
    public static void getCategoryData(String category_id,String group_id,String sort_type,int page, VollayInterface.AsynCallBack callBack) {
        // Same findGoods endpoint as getSearchData, but filtered by category_id, group_id and
        // sort_type instead of a name, with 20 results per page.
        String url = "/api/shop.shop/findGoods?" +
                "deviceType=1&page="+page+
                "&page_size=20&category_id="+category_id+
                "&group_id="+group_id+
                "&sort_type="+sort_type;
        // The reply type is shared with getSearchData, so any change to SearchGoodInfo affects
        // both methods. page 1 with category_id "5", group_id "0" and sort_type "1" builds
        // deviceType=1&page=1&page_size=20&category_id=5&group_id=0&sort_type=1.
        vollayInterface.getResponse(url,"list",new TypeToken<ArrayList<SearchGoodInfo>>(){}.getType(),callBack);
    }
    /**
     * 获取商品详情
     * @param goodsId
     */
    public static void getGoodDetail(String goodsId,VollayInterface.AsynCallBack callBack) {
        // goodsId is appended unencoded to the query, for example goods_id=88, and the result is
        // requested as GoodDetailInfo.
        String url = "api/shop.shop/goodsDetail?goods_id=" + goodsId;
        vollayInterface.getResponse(url, GoodDetailInfo.class, callBack);
    }
    /**
     * 加入购物车
     * @param num
     * @param goodsId
     */
    public static void add2Cart(int num, String goodsId,VollayInterface.AsynCallBack callBack) {
        // A raw Map is used, so the entries are unchecked. num is turned into text with num + ""
        // (3 becomes "3"), and spec is always sent as an empty string because this path has no
        // spec selection.
        Map map = new HashMap();
        map.put("deviceType", "1");
        map.put("goods_id", goodsId);
        map.put("num", num + "");
        map.put("spec", "");
        vollayInterface.getResponse("api/shop.shop/addCart", map, callBack);
    }
    /**
     * 获取购物车数据
     */
    public static void getMyCart(VollayInterface.AsynCallBack callBack) {
        // Uses the path-only overload that takes a Type, so no map is sent and the cart comes back
        // as ArrayList<CartInfo>.
        vollayInterface.getResponse("api/shop.shop/myCart", new TypeToken<ArrayList<CartInfo>>(){}.getType(), callBack);
    }
    /**
     * 删除购物车
     */
    public static void doDeleteCart(String cartId,VollayInterface.AsynCallBack callBack) {
        // The cart entry is sent under the key cid, the same key changeCartNum uses, so both
        // address a cart line the same way.
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("cid", cartId);
        vollayInterface.getResponse("api/shop.shop/delCart", map, callBack);
    }
    /**
     * 获取省市区数据
     * @param parentId
     */
    public static void getAddressData(long parentId, VollayInterface.AsynCallBack callBack) {
        // parentId is a long appended directly to the URL. For example, parentId 0 builds
        // /api/shop.shop/area?parent_id=0, and a negative value would be sent as written.
        String url = "/api/shop.shop/area?parent_id=" + parentId;
        vollayInterface.getResponse(url ,SSQInfo.class, callBack);
    }
    /**
     * 保存地址
     * @param is_default 是否默认地址
     */
    public static void saveAddress(String addr_id, String people, String tel, String province,
                                   String city, String district, String detail, String is_default,
                                   VollayInterface.AsynCallBack callBack) {
        // All fields, including addr_id and is_default, are passed through as strings. Nothing
        // here separates creating from editing; the server sees whatever addr_id the caller
        // supplies.
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("addr_id", addr_id);
        map.put("people", people);
        map.put("tel", tel);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("detail", detail);
        map.put("is_default", is_default);
        vollayInterface.getResponse("/api/shop.shop/saveAddress", map, callBack);
    }

    /**
     * 获取地址列表
     * @param page
     */
    public static void getAddressList(int page,VollayInterface.AsynCallBack callBack) {
        // This request mixes placement: the page and a fixed page size of 10 go in the URL, while
        // deviceType goes in the map. Page 2 builds /api/shop.shop/myAddress?page=2&page_size=10.
        String url = "/api/shop.shop/myAddress?page="+page+"&page_size=10";
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        vollayInterface.getResponse(url, "list",map, new TypeToken<ArrayList<AddressListInfo>>(){}.getType(), callBack);
    }
    /**
     * 删除地址
     */
    public static void delAddress(String address_id, VollayInterface.AsynCallBack callBack) {
        // The address is identified by address_id, the same key setDefaultAddress uses, so an id
        // taken from the list works for both calls.
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("deviceType", "1");
        vollayInterface.getResponse("api/shop.shop/delAddress", map, callBack);
    }
    /**
     * 设为默认地址
     */
    public static void setDefaultAddress(String address_id, VollayInterface.AsynCallBack callBack) {
        // Unlike delAddress, no deviceType is put here; only address_id is sent.
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        vollayInterface.getResponse("api/shop.shop/setDefaultAddress", map, callBack);
    }
    /**
     * 获取地址详情
     */
    public static void getAddressDetailData(String addr_id, VollayInterface.AsynCallBack callBack) {
        // addr_id is appended unencoded under the query key address_id. The reply type
        // AddressDetailInfo is shared with getDefaultAddress, so both calls produce the same
        // object.
        String url = "api/shop.shop/addrDetail?address_id=" + addr_id;
        vollayInterface.getResponse(url, AddressDetailInfo.class, callBack);
    }
    /**
     * 去订单结算页面 (单个商品
     * @param goods_id
     * @param num
     */
    public static void getOrderData(String goods_id, int num, String address_id, VollayInterface.AsynCallBack callBack) {
        // Builds the single-item checkout preview. coupon_id goes as "-1" and spec as "", while
        // doOrder, which places the same item, sends coupon_id as "". num is converted with num +
        // "".
        Map map = new HashMap();
        map.put("deviceType", "1");
        map.put("goods_id", goods_id);
        map.put("num", num + "");
        map.put("address_id", address_id);
        map.put("coupon_id", "-1");
        map.put("spec", "");
        vollayInterface.getResponse("api/shop.order/fromDetail", map, GoodOrderInfo.class, callBack);
    }

    /**
     * 去订单结算页面
     * @param cids 购物车id以,分隔
     */
    public static void cartOrder(String cids, VollayInterface.AsynCallBack callBack) {
        // The cart version of the checkout preview. cids is passed through as one string,
        // address_id is fixed at "0" and coupon_id at "-1". It shares the GoodOrderInfo reply type
        // with getOrderData.
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("cids", cids);
        map.put("address_id", "0");
        map.put("coupon_id", "-1");
        vollayInterface.getResponse("api/shop.order/fromCar", map, GoodOrderInfo.class, callBack);
    }

    /**
     * 去支付,获取订单id( 单个商品
     * @param address_id
     */
    public static void doOrder(String goods_id, int num, String address_id, String note, VollayInterface.AsynCallBack callBack) {
        // Places the order for one item and returns MakeOrderInfo, the same type as doCartOrder.
        // Either ordering path therefore yields the same result object. note and address_id are
        // sent as given, nulls included.
        Map map = new HashMap();
        map.put("deviceType", "1");
        map.put("goods_id", goods_id);
        map.put("num", num + "");
        map.put("address_id", address_id);
        map.put("note", note);
        map.put("spec", "");
        map.put("coupon_id", "");
        vollayInterface.getResponse("api/shop.order/buy", map, MakeOrderInfo.class, callBack);
    }
    /**
     * 购物车去支付,获取订单id
     * @param cids  购物车id 以‘,’分隔
     * @param address_id
     */
    public static void doCartOrder(String cids, String address_id, String note, VollayInterface.AsynCallBack callBack) {
        // The cart counterpart of doOrder. It sends cids instead of goods_id and num, and omits
        // spec, while keeping coupon_id as "".
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("cids", cids);
        map.put("note", note);
        map.put("address_id", address_id);
        map.put("coupon_id", "");
        vollayInterface.getResponse("api/shop.order/cartBuy", map, MakeOrderInfo.class, callBack);
    }
    /**
     * 获取微信支付信息
     * @param orderId
     * @param note
     * @param addressId the address picked on the pay screen; "" keeps the order's own
     */
    public static void getWXPayInfo(String orderId, String note, String addressId, VollayInterface.AsynCallBack callBack) {
        // order_id and note are always put; address_id is added only when non-empty. pay_type and
        // deviceType are fixed strings, and the reply is WXInfo, the same type doLivePay returns.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("note", note);
        if (!TextUtils.isEmpty(addressId)) map.put("address_id", addressId);
        map.put("pay_type", "3");
        map.put("deviceType", "1");
        vollayInterface.getResponse("api/shop.order/pay", map, WXInfo.class, callBack);
    }
    /**
     * 获取订单数量
     */
    public static void getOrderNum(VollayInterface.AsynCallBack callBack){
        // Sends only the shop session set, with no order filter, and reads the reply as
        // OrderNumInfo.
        String url = HttpUtil.BASE_URL_SHOP + "/api/user/appOrderListNum";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map,OrderNumInfo.class,callBack);
    }
    /**
     * 全部订单相关
     */
    public static void getOrderList(String type,int page,VollayInterface.AsynCallBack callBack) {
        // type comes from the caller, and page is sent under the key p as text, so page 2 becomes
        // p = "2". The reply is the aggregate BJAllOrderListInfo rather than a typed list.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/getOrderListNew";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        map.put("type",type);
        map.put("p",page+"");
        vollayInterface.getResponse(url,map,BJAllOrderListInfo.class,callBack);
    }
    /**
     * 取消订单
     */
    public static void closeOrder(String orderId,VollayInterface.AsynCallBack callBack) {
        // Cancels through a bare path with only order_id, unlike the shop-host order calls that
        // also send token and unionKey in the map.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        vollayInterface.getResponse("api/shop.order/cancelOrder", map, callBack);
    }
    /**
     * 获取订单详情
     */
    public static void getOrderDetailInfo(String id, String erpOrderId,VollayInterface.AsynCallBack callBack) {
        // id and erpOrderId are sent twice: appended unencoded to the URL and also put in the map.
        // Both places must be kept in step if either key changes.
        String url = HttpUtil.BASE_URL_SHOP + "api/order/order_detail?id="+id+"&erpOrderId="+erpOrderId;
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("erpOrderId",erpOrderId);
        map.put("id",id);
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map,BJOrderListInfo.class,callBack);
    }
    /**
     * 获取颜值订单详情
     */
    public static void getYZOrderDetailInfo(String orderId,VollayInterface.AsynCallBack callBack) {
        // This goes to the media host. orderId travels in the query string and only the token is
        // put in the map.
        String url = HttpUtil.BASE_URL_MEDIA + "user/yanzhiOrderInfo?orderId="+orderId;
        Map map = new HashMap();
        map.put("token",BJHApplication.sp.getString("token",""));
        vollayInterface.getResponse(url,map,YZOrderInfo.class,callBack);
    }

    /**
     * 订单修改地址
     */
    public static void changeAddress(String addressId,VollayInterface.AsynCallBack callBack) {
        // Uses the older uid and loginKey identification plus a path without a base URL, and reads
        // the reply as OrderDetailInfo.
        Map map = new HashMap();
        map.put("addressId",addressId);
        map.put("uid",BJHApplication.sp.getString("user_id",""));
        map.put("loginKey",BJHApplication.sp.getString("login_key",""));
        map.put("deviceType","1");
        vollayInterface.getResponse("ShopOrderApp/changeOrderAddress",map,OrderDetailInfo.class,callBack);
    }
    /**
     * 提交退款信息
     */
    public static void commitTKMsg(String orderId,String reason,VollayInterface.AsynCallBack callBack) {
        // A raw Map carries the order id, the reason and the older uid/loginKey identification to
        // a bare path.
        Map map = new HashMap();
        map.put("order_id",orderId);
        map.put("uid",BJHApplication.sp.getString("user_id",""));
        map.put("loginKey",BJHApplication.sp.getString("login_key",""));
        map.put("deviceType","1");
        map.put("reason",reason);
        vollayInterface.getResponse("api/shop.order/applyRefund",map,callBack);
    }
    /**
     * 获取物流信息
     */
    public static void getExpressListInfo(String erp_order_id, VollayInterface.AsynCallBack callBack) {
        // The argument is named erp_order_id but is sent under the key express_no, so callers must
        // pass the value that key expects.
        String url = HttpUtil.BASE_URL_SHOP + "api/order/getOrderShip";
        Map<String,String> map = new HashMap<>();
        map.put("express_no",erp_order_id);
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map, ExpressInfo.class,callBack);
    }
    /**
     * 确认收货
     * @param order_id
     */
    public static void comfireGood(String order_id,VollayInterface.AsynCallBack callBack) {
        // Only order_id and deviceType are sent, and the untyped overload is used, so the callback
        // receives no specific reply class.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("deviceType", "1");
        vollayInterface.getResponse("api/shop.order/confirmReceipt", map, callBack);
    }
    /**
     * 发表评论
     * @param order_id
     */
    public static void publishPL(String order_id,String content,VollayInterface.AsynCallBack callBack) {
        // content is sent as given; any length or emptiness checks must happen before the call.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("content", content);
        vollayInterface.getResponse("api/shop.evaluate/add", map, callBack);
    }
    /**
     * 获取优惠券数据列表
     */
    public static void getYHQList(int page,VollayInterface.AsynCallBack callBack) {
        // The page size is fixed at 10 in the URL. Page 1 builds
        // /api/coupon.coupon/getCouponListByUserId?page=1&page_size=10.
        String url = "/api/coupon.coupon/getCouponListByUserId?page=" + page + "&page_size=10";
        vollayInterface.getResponse(url, YHQListInfo.class, callBack);
    }
    /**
     * 获取赏物数据列表
     */
    public static void getSWList(int page, VollayInterface.AsynCallBack callBack) {
        // The same fixed page size of 10 as getYHQList. The reply is the aggregate SWListListInfo
        // instead of a list Type.
        String url = "/api/prize.gift/getGoodsListByUserId?page=" + page + "&page_size=10";
        vollayInterface.getResponse(url, SWListListInfo.class, callBack);
    }
    /**
     * 获取赏物详情
     */
    public static void getSWInfo(String goods_id, VollayInterface.AsynCallBack callBack) {
        // The argument goods_id is sent under the query key good_id, appended unencoded.
        String url = "/api/prize.gift/getGoodDetailById?good_id=" + goods_id;
        vollayInterface.getResponse(url, SWInfo.class, callBack);
    }
    /**
     * 获取收入支出明细
     */
    public static void getSRZCMXData(int page, int type, VollayInterface.AsynCallBack callBack) {
        // type is added only when positive. Page 2 with type 0 builds page=2&page_size=20 with no
        // type key, while page 2 with type 1 appends &type=1. So 0 or a negative value means no
        // type filter is sent.
        String url = "/api/user.user/paymentDetailList?" +
                "page=" + page + "&page_size=20"+(type > 0 ? "&type=" + type : "");
        vollayInterface.getResponse(url, "list", new TypeToken<ArrayList<MoneyInOutInfo>>(){}.getType(), callBack);
    }

    /**
     * 获取保证金列表
     */
    public static void getBZJList(int page, VollayInterface.AsynCallBack callBack) {
        // page_size is fixed at 1000 in the path so one request fetches the whole list, with
        // BZJNewListInfo as the reply.
        vollayInterface.getResponse("api/shop.deposit/index?page_size=1000", BZJNewListInfo.class, callBack);
    }
    /**
     * 关于我们接口
     */
    public static void getAboutUsData(VollayInterface.AsynCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // An empty map is passed through getResponsePay, so the callback gets that entry point's
        // untyped result.
        vollayInterface.getResponsePay("api/common.system/aboutUs", map, callBack);
    }

    /**
     * 获取拍卖信息
     * */
    public static void getPMRecord(VollayInterface.AsynCallBack callBack) {
        // Path-only with a Type, so the auction records come back as ArrayList<PMJDInfo> without
        // any parameters.
        vollayInterface.getResponse("api/auction.auction/getAuctionNewRecord", new TypeToken<ArrayList<PMJDInfo>>(){}.getType(), callBack);
    }
    /**
     * 获取微信服务号二维码
     * */
    public static void getWXServerInfo(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is bound to WeChatServerInfo.
        vollayInterface.getResponse("api/wechat.Wechat/getWeChatPicAndNum", WeChatServerInfo.class, callBack);
    }
    /**
     * 获取红包信息
     * */
    public static void getHBListInfo(String lucky_money_id, VollayInterface.AsynCallBack callBack) {
        // The argument lucky_money_id is sent under the query key luckMoneyId, unencoded.
        String url = "api/item.index/luckyMoneyDetail?luckMoneyId=" + lucky_money_id;
        vollayInterface.getResponse(url, HBListInfo.class, callBack);
    }
    /**
     * 获取缴纳保证金信息
     * */
    public static void getJNBZJInfo(VollayInterface.AsynCallBack callBack) {
        // The reply type StatInfo is shared with getAuctionStat, so both deposit and auction
        // status use one class.
        vollayInterface.getResponse("api/shop.deposit/info", StatInfo.class, callBack);
    }
    /**
     * 获取竞拍状态
     * */
    public static void getAuctionStat(VollayInterface.AsynCallBack callBack) {
        // This path starts with a leading slash, while the deposit call above does not. Both are
        // handed to the helper as written.
        vollayInterface.getResponse("/api/auction.auction/getAuctionStatus", StatInfo.class, callBack);
    }
    /**
     * 获取保证金手机验证码接口
     * @param phone
     * */
    public static void getVCode(String phone,VollayInterface.AsynCallBack callBack) {
        // Uses the older uid and loginKey identification. The phone number is passed as given with
        // no format check here.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("deviceType", "1");
        map.put("uid", BJHApplication.sp.getString("user_id", ""));
        map.put("loginKey", BJHApplication.sp.getString("login_key", ""));
        vollayInterface.getResponse("depositApp/phoneCode", map, callBack);
    }

    /**
     * 获取缴纳保证金相关信息
     */
    public static void getBZJPayInfo(VollayInterface.AsynCallBack callBack) {
        // Path-only request with the reply bound to BZJPayInfo.
        vollayInterface.getResponse("api/shop.deposit/depositInfo", BZJPayInfo.class, callBack);
    }
    /**
     * 获取分享相关信息
     */
    public static void getShareInfo(VollayInterface.AsynCallBack callBack) {
        // The reply type ShareInfo is also used by getMemberRightsShareData, so one class serves
        // two share endpoints.
        vollayInterface.getResponse("api/velnetro.old/shareContent", ShareInfo.class, callBack);
    }
    /**
     * 登录
     */
    public static void doLogin(String unionid, String gender,String nickname,
                               String city,String headimgurl,  String openid,
                               String version,
                               String extra,
                               String deviceType,
                               String netStat,
                               String osVersion,
                               String operator, VollayInterface.AsynCallBack callBack) {
        // Login to BASE_URL_REFACTOR with third-party profile fields. Keys are renamed on the way:
        // unionid to union_id, nickname to nick_name, headimgurl to head_pic. deviceId comes from
        // BJHApplication.DEV_ID. The deviceType key is always "1", while the deviceType argument
        // itself travels under scale and extra under models.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/wechat.Wechat/login";
        Map<String, String> map = new HashMap<>();
        map.put("union_id", unionid);
        map.put("gender", gender);
        map.put("nick_name", nickname);
        map.put("city", city);
        map.put("head_pic", headimgurl);
        map.put("openid", openid);
        map.put("deviceType", "1");
        map.put("deviceId", BJHApplication.DEV_ID);
        map.put("version",version);
        map.put("models",extra);
        map.put("scale",deviceType);
        map.put("compatible","1");
        map.put("net_stat",netStat);
        map.put("os_version",osVersion);
        map.put("operator",operator);
        vollayInterface.getResponse(url, map, LoginBean.class, callBack);
    }
    /**
     * 登录
     */
    public static void doLogin(String code, String version, String wx_version, String models,
                               String scale, String net_stat, String os_version,
                               String operator, VollayInterface.AsynCallBack callBack) {
        // This login takes a code argument plus device fields under the same keys as the other
        // login methods, adding wxVersion. Like them it returns LoginBean.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/wechat.wechat/appLogin";
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("deviceType", "1");
        map.put("deviceId", BJHApplication.DEV_ID);
        map.put("version",version);
        map.put("wxVersion",wx_version);
        map.put("models",models);
        map.put("scale",scale);
        map.put("compatible","1");
        map.put("net_stat",net_stat);
        map.put("os_version",os_version);
        map.put("operator",operator);
        vollayInterface.getResponse(url, map, LoginBean.class, callBack);
    }
    /**
     * 手机号一键登录
     */
    public static void doPhoneLogin(String phone, String verify_code, String version, String models,
                                     String scale, String net_stat, String os_version,
                                     String operator, VollayInterface.AsynCallBack callBack) {
        // The verify_code argument is sent as verifyCode. The device fields, deviceId and the
        // fixed compatible value match the code-based doLogin.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/user.user/phoneLogin";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verify_code);
        map.put("deviceType", "1");
        map.put("deviceId", BJHApplication.DEV_ID);
        map.put("version",version);
        map.put("models",models);
        map.put("scale",scale);
        map.put("compatible","1");
        map.put("net_stat",net_stat);
        map.put("os_version",os_version);
        map.put("operator",operator);
        vollayInterface.getResponse(url, map, LoginBean.class, callBack);
    }
    /**
     * 账号密码登录
     */
    public static void doOtherLogin(String user_name, String password, VollayInterface.AsynCallBack callBack) {
        // Sends only userName and passWord, with none of the device fields the other logins carry.
        // All four login methods here return LoginBean.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/wechat.wechat/csLogin";
        Map<String, String> map = new HashMap<>();
        map.put("userName", user_name);
        map.put("passWord", password);
        vollayInterface.getResponse(url, map, LoginBean.class, callBack);
    }
    /**
     * 缴纳保证金接口
     */
    public static void doDepositPay(String isNewClient, String type, VollayInterface.AsynCallBack callBack) {
        // Uses the older uid and loginKey identification and goes through getResponsePay. type and
        // isNewClient are passed as strings from the caller.
        Map<String, String> map = new HashMap<>();
        map.put("uid", BJHApplication.sp.getString("user_id", ""));
        map.put("loginKey", BJHApplication.sp.getString("login_key", ""));
        map.put("deviceType", "1");
        map.put("type", type);
        map.put("isNewClient",isNewClient);
        vollayInterface.getResponsePay("api/shop.deposit/pay", map, callBack);
    }

    /**
     * 退款申请
     */
    public static void applyTK(int type, VollayInterface.AsynCallBack callBack) {
        // The int type is converted with type + "" inside a raw Map. The call is untyped, so the
        // callback receives no specific reply class.
        Map map = new HashMap();
        map.put("type", type + "");
        vollayInterface.getResponse("api/shop.deposit/refund", map, callBack);
    }

    /**
     * 获取评论列表
     */
    public static void getPLList(String goodsId, VollayInterface.AsynCallBack callBack) {
        // Uses the older uid and loginKey identification, with goodsId as the product key. The
        // reply comes back as ArrayList<PLListInfo>.
        Map<String, String> map = new HashMap<>();
        map.put("uid", BJHApplication.sp.getString("user_id",""));
        map.put("loginKey", BJHApplication.sp.getString("login_key",""));
        map.put("goodsId", goodsId);
        map.put("deviceType", "1");
        vollayInterface.getResponse("shopEvaluateApp/list", map, new TypeToken<ArrayList<PLListInfo>>(){}.getType(), callBack);
    }
    /**
     * 获取优惠券数量
     */
    public static void getCouponsNum(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is bound to UserCouponInfo.
        vollayInterface.getResponse("api/prize.gift/getUserGiftCoupon", UserCouponInfo.class, callBack);
    }

    /**
     * 领取赏物
     * @param gift_id
     * */
    public static void doLQLBSW(String gift_id, String user_name, String phone, String address, VollayInterface.AsynCallBack callBack) {
        // Shares the sendGiftToUser path with doLQLB but adds the recipient's user_name, phone and
        // address, all passed as given.
        Map<String, String> map = new HashMap<>();
        map.put("gift_id",gift_id);
        map.put("user_name", user_name);
        map.put("phone", phone);
        map.put("address", address);
        vollayInterface.getResponse("api/prize.gift/sendGiftToUser", map, callBack);
    }
    /**
     * 获取历史拍卖信息
     * @param callBack
     */
    public static void getHistoryPM(VollayInterface.AsynCallBack callBack) {
        // Always asks for page 1 with page_size 1000 in the URL, so the whole history arrives in
        // one list under the "list" argument.
        String url = "/api/auction.auction/getAuctionHistoryRecordList?page=1&page_size=1000";
        vollayInterface.getResponse(url,"list",new TypeToken<ArrayList<HistoryPMInfo>>(){}.getType(),callBack);
    }
    /**
     * 改变购物车中商品数量
     * @param cid
     * @param num
     */
    public static void changeCartNum(String cid, int num, VollayInterface.AsynCallBack callBack) {
        // num is converted to text (2 becomes "2"). The cart line is addressed by cid, as in
        // doDeleteCart.
        Map map = new HashMap();
        map.put("cid", cid);
        map.put("num",num+"");
        map.put("deviceType","1");
        vollayInterface.getResponse("api/shop.shop/saveCartNum", map, callBack);
    }
    /**
     * 获取分类列表
     */
    public static void getCategoryList(VollayInterface.AsynCallBack callBack) {
        // noGroup is fixed at "0" and deviceType at "1". The whole category tree returns as one
        // CategoryInfo.
        Map<String, String> map = new HashMap<>();
        map.put("noGroup", "0");
        map.put("deviceType", "1");
        vollayInterface.getResponse("/api/shop.shop/goodsCategory", map, CategoryInfo.class, callBack);
    }

    /**
     * 获取新版本更新信息接口
     * @param version
     */
    public static void upData(String version,VollayInterface.AsynCallBack callBack) {
        // version is appended unencoded with device=1, and compatible is sent in the map. The
        // reply type VersionBean is shared with pushStatus.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/velnetro.old/versionInfo?version=" + version+"&device=1";
        Map<String, String> map = new HashMap<>();
        map.put("compatible","1");
        vollayInterface.getResponse(url, map, VersionBean.class,callBack);
    }
    /**
     * 获取接收消息状态
     * @param version
     */
    public static void pushStatus(String version,VollayInterface.AsynCallBack callBack) {
        // Builds the query by hand with version and device=1, uses the path-only overload, and
        // reuses VersionBean as the reply type.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/velnetro.old/getPushUserExtend?" + "version="+version+"&device=1";
        vollayInterface.getResponse(url,VersionBean.class,callBack);
    }
    /**
     * 支付宝支付
     * @param orderId
     */
    public static void doAliPay(String orderId, VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_LIVE + "/api/wxpay/dopay" + "?payType=aliPay&token=";
        url = url + "YOUR_PAY_TOKEN";
        // orderId and a fixed platform value go in the map, and the call uses getResponsePay like
        // the other payment-style requests here.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("platform", "3");
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取首页头部视频信息
     * */
    public static void getHeadVideo(VollayInterface.AsynCallBack callBack) {
        // Path-only request to the live host; the reply is bound to VideoInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/pageVideo";
        vollayInterface.getResponse(url,VideoInfo.class,callBack);
    }

    /**
     * 获取发现列表
     * @param page
     * */
    public static void getVideoList(int page, VollayInterface.AsynCallBack callBack) {
        // page is converted with page + "". The "articles" string is passed along with
        // ArrayList<VideoInfo>, the same element type getHeadVideo uses singly.
        String url = HttpUtil.BASE_URL_LIVE + "/api/ArticleVideo/articleVideoList";
        Map map = new HashMap();
        map.put("page",page+"");
        vollayInterface.getResponse(url,"articles",map, new TypeToken<ArrayList<VideoInfo>>(){}.getType(),callBack);
    }

    /**
     * 根据视频id获取播放详情
     * @param articleId
     * */
    public static void getVideoDetail(String articleId, VollayInterface.AsynCallBack callBack) {
        // article_id is appended unencoded. The overload also receives the "article" string with
        // the VideoDetailInfo class.
        String url = HttpUtil.BASE_URL_LIVE + "/api/article/info?article_id="+articleId;
        vollayInterface.getResponse(url,"article",VideoDetailInfo.class,callBack);
    }
    /**
     * 首页获取直播列表信息
     * */
    public static void getHomeLiveList(VollayInterface.AsynCallBack callBack) {
        // Sends token, requestFrom and unionKey but no platform value, unlike most shop and live
        // calls. The reply is a typed ArrayList<LiveListInfo>.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/liveList";
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map,new TypeToken<ArrayList<LiveListInfo>>(){}.getType(),callBack);
    }
    /**
     * 获取直播头部信息
     * */
    public static void getHeadInfo(VollayInterface.AsynCallBack callBack) {
        // Path-only request to the live host with HeadInfo as the reply.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/appHomeConfig";
        vollayInterface.getResponse(url,HeadInfo.class,callBack);
    }
    /**
     * 获取直播列表数据
     * */
    public static void getLiveList(VollayInterface.AsynCallBack callBack) {
        // Same session fields as getHomeLiveList, but the reply is the aggregate LivePageInfo
        // instead of a list.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/appLiveList";
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map,LivePageInfo.class,callBack);
    }

    /**
     * 用户信息
     * @param session
     * */
    public static void getLiveUserinfo(String session, VollayInterface.AsynCallBack callBack) {
        // session is passed as given alongside the live session set. The reply is UserInfo, the
        // same class getUserInfo and getPersonMsg produce.
        String url = HttpUtil.BASE_URL_LIVE + "/api/user/getUserInfoToKo";
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("session",session);
        map.put("platform","3");
        vollayInterface.getResponse(url,map,UserInfo.class,callBack);
    }
    /**
     * 获取直播间下单后的订单号
     * */
    public static void getLiveGoodOrderId(int is_old,int version,String goods_id,String mobile,
    String wx_province, String provinceCode, String wx_city,
                                          String cityCode, String wx_district, String areaCode,
                                          String wx_address, String name, String appMobile,
                                          VollayInterface.AsynCallBack callBack) {
        // Builds the live-room order from the session fields, the goods id and two int flags
        // converted with + "". It adds fixed deviceType, watchFrom and platform values, and a full
        // address given both as names (wx_province, wx_city, wx_district, wx_address) and as codes
        // (provinceCode, cityCode, areaCode). The reply is OrderCodeInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/addLiveOrder";
        Map map = new HashMap();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("goods_id",goods_id);
        map.put("version",version+"");
        map.put("is_old",is_old+"");
        map.put("deviceType","1");
        map.put("watchFrom","3");
        map.put("mobile",mobile);
        map.put("appMobile",mobile);
        map.put("platform","3");
        map.put("wx_province",wx_province);
        map.put("provinceCode",provinceCode);
        map.put("wx_city",wx_city);
        map.put("cityCode",cityCode);
        map.put("wx_district",wx_district);
        map.put("areaCode",areaCode);
        map.put("wx_address",wx_address);
        map.put("name",name);
        map.put("appMobile",appMobile);

        vollayInterface.getResponse(url,map,OrderCodeInfo.class,callBack);
    }
    /**
     * 直播间支付
     * @param order_sn
     * @param payType
     * */
    public static void doLivePay(String payType,String order_sn, VollayInterface.AsynCallBack callBack) {
        // payType and order_sn come from the caller and trade_type is fixed at "APP". open_id from
        // preferences is sent under the key opneid. The reply is WXInfo, as in getWXPayInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/wxpay/dopay";
        Map<String,String> map = new HashMap<>();
        map.put("payType",payType);
        map.put("order_sn",order_sn);
        map.put("trade_type","APP");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("opneid", BJHApplication.sp.getString("open_id",""));
        map.put("platform","3");
        vollayInterface.getResponse(url,map,WXInfo.class,callBack);
    }

    /**
     * 获取直播间订单
     * @param session
     * */
    public static void getLiveOrder(String session, VollayInterface.AsynCallBack callBack) {
        // session selects the live room. The reply is ArrayList<LiveOrderInfo>, the same element
        // type getAllLiveOrder returns.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/returnLiveOrder";
        Map<String,String> map = new HashMap<>();
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("session",session);
        map.put("platform","3");
        vollayInterface.getResponse(url,map,new TypeToken<ArrayList<LiveOrderInfo>>(){}.getType(),callBack);
    }
    /**
     * 直播页面上保存地址
     * */
    public static void saveLiveAddress(String order_id, String people, String tel, String provinceName,
                                 String cityName, String districtName, String detail,
                                 String provinceCode, String cityCode, String areaCode,
                                       VollayInterface.AsynCallBack callBack) {
        // order_id picks the live order to update. The address goes both as names and as codes, so
        // both sets must describe the same place.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/updateOrderAddressById";
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("people", people);
        map.put("tel", tel);
        map.put("provinceName", provinceName);
        map.put("provinceCode", provinceCode);
        map.put("cityName", cityName);
        map.put("cityCode", cityCode);
        map.put("districtName", districtName);
        map.put("areaCode", areaCode);
        map.put("detail", detail);
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取直播间的所有订单
     * */
    public static void getAllLiveOrder(int page,VollayInterface.AsynCallBack callBack){
        // page is converted to text in a raw Map. The result uses the same
        // ArrayList<LiveOrderInfo> type as getLiveOrder.
        String url = HttpUtil.BASE_URL_LIVE + "/api/order/appLiveOrderList";
        Map map = new HashMap();
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("page", page + "");
        map.put("platform", "3");
        vollayInterface.getResponse(url,map,new TypeToken<ArrayList<LiveOrderInfo>>(){}.getType(),callBack);
    }
    /**
     * 验证手机号是否绑定
     * */
    public static void isBindPhone(VollayInterface.AsynCallBack callBack) {
        // compatible=1 is written into the URL and the path-only getResponsePay is used, so no map
        // or reply class is given.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/user.user/isBindPhone?" +"compatible=1";
        vollayInterface.getResponsePay(url,callBack);
    }

    /**
     * 发送短信（分国别）
     * @param phone
     * @param country 国别
     * */
    public static void getNewVCode(String phone, String country,VollayInterface.AsynCallBack callBack) {
        // country is sent next to phone so the server can choose the regional route. Both are
        // passed as given.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user/sendSmsToUserBindPhone";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("compatible", "1");
        map.put("country",country);
        vollayInterface.getResponse(url, map,callBack);
    }
    /**
     * 直播间里绑定手机号
     * */
    public static void liveBindPhone(String mobile, String country, String verify_code,VollayInterface.AsynCallBack callBack) {
        // The argument mobile is sent under the key phone, and verify_code keeps its name. The
        // code is expected to come from a getNewVCode request.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user/bindPhoneByUser";
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("verify_code", verify_code);
        map.put("compatible", "1");
        map.put("country",country);
        vollayInterface.getResponse(url, map,callBack);
    }
    /**
     * 手机号解析
     * */
    public static void parsePhoneNum(String phone_token,VollayInterface.AsynCallBack callBack) {
        // Only phone_token and compatible are sent, through getResponsePay, so the decoded result
        // reaches the callback in that entry point's form.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user/decodeTokenToPhone";
        Map<String, String> map = new HashMap<>();
        map.put("phone_token", phone_token);
        map.put("compatible", "1");
        vollayInterface.getResponsePay(url, map,callBack);
    }

    /**
     * 预约直播
     * @param session
     * */
    public static void doYY(String session,VollayInterface.AsynCallBack callBack) {
        // Delegates with an empty goodsId, so the booking still carries the normalGoodsId key,
        // only with the value "".
        doBook(session,"",callBack);
    }
    /**
     * 预约直播
     * @param session
     * @param goodsId
     * */
    public static void doYY(String session,String goodsId,VollayInterface.AsynCallBack callBack) {
        // Passes goodsId straight through. A null here reaches the map as a null value, unlike the
        // "" the session-only overload sends.
        doBook(session,goodsId,callBack);
    }
    /**
     * Shared body for both doYY overloads. session names the live room, normalGoodsId is "" when
     * no goods is involved, and appUserId comes from user_id next to token and unionKey. Editing
     * this changes both public entry points.
     */
    private static void doBook(String session,String goodsId,VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_LIVE + "api/app/appUserBookLive";
        Map<String,String> map = new HashMap<>();
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("session",session);
        map.put("platform","3");
        map.put("normalGoodsId",goodsId);
        map.put("appUserId",BJHApplication.sp.getString("user_id",""));
        vollayInterface.getResponse(url,map,callBack);
    }

    /**
     * 获取红包图片
     * */
    public static void getHBPic(VollayInterface.AsynCallBack callBack) {
        // platform=3 is written into the URL rather than a map, and the reply is bound to
        // HBPicInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/getRedPicApp"+ "?platform=3";
        vollayInterface.getResponse(url,HBPicInfo.class,callBack);
    }



    /**
     * 生成小程序分享消息
     * @param session
     * */
    public static void getMiniProgramShareMsg(String session,VollayInterface.AsynCallBack callBack) {
        // session is appended unencoded as liveId after compatible=1. The reply is
        // MiniProgramShareInfo.
        String url = HttpUtil.BASE_URL_REFACTOR + "/api/wechat.wechat/shareToMiniProgram?" + "compatible=1&liveId=" + session;
        vollayInterface.getResponse(url,MiniProgramShareInfo.class,callBack);
    }

    /**
     * 获取回播消息
     * @param session
     * */
    public static void getReviewUrl(String session,VollayInterface.AsynCallBack callBack) {
        // Only session and platform are sent, with no token, and the reply is a list of
        // ReviewUrlInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/sendVideoInfo";
        Map<String,String> map = new HashMap<>();
        map.put("session",session);
        map.put("platform","3");
        vollayInterface.getResponse(url,map,new TypeToken<ArrayList<ReviewUrlInfo>>(){}.getType(),callBack);
    }
    /**
     * 获取支付结果
     * @param orderId
     */
    public static void getPayStatus(String orderId,VollayInterface.AsynCallBack callBack) {
        // orderId and platform identify the order; the reply is PayStatusInfo. That class is
        // reused by getPMStatus, getBannerImg, getIsOld and getDefaultTab, so changing its fields
        // affects all five.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/checkOrderPayStatus";
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("platform","3");
        vollayInterface.getResponse(url, map, PayStatusInfo.class, callBack);
    }
    /**
     * 获取竞拍状态
     */
    public static void getPMStatus(VollayInterface.AsynCallBack callBack) {
        // The token is appended unencoded to the URL. The version name is read through
        // Utils.getAppVersionName on every call, so it always reflects the installed build.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/velnetro.old/detail?token=" + BJHApplication.sp.getString("token","");
        Map<String, String> map = new HashMap<>();
        map.put("version", Utils.getAppVersionName(BJHApplication.getContext()));
        map.put("deviceType","1");
        map.put("compatible","1");
        vollayInterface.getResponse(url, map, PayStatusInfo.class, callBack);
    }
    /**
     * 获取默认图片
     */
    public static void getBannerImg(VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_REFACTOR + "api/velnetro.old/getDefaultPic";
        // Path-only request that reuses PayStatusInfo as its reply type.
        vollayInterface.getResponse(url, PayStatusInfo.class, callBack);
    }
    /**
     * 根据手机号判断是否为老用户
     * */
    public static void getIsOld(String mobile,VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_LIVE + "/api/user/checkOldUserByMobile";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("platform","3");
        // mobile and platform are sent without a token; the reply reuses PayStatusInfo.
        vollayInterface.getResponse(url, map, PayStatusInfo.class, callBack);
    }
    /**
     * 获取首页默认菜单
     */
    public static void getDefaultTab(VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_REFACTOR + "api/velnetro.old/showIndexMenu";
        // Path-only request to the refactor host, again reading PayStatusInfo.
        vollayInterface.getResponse(url, PayStatusInfo.class, callBack);
    }
    /**
     * 更新设备及版本信息
     */
    public static void updataVersionMsg(String version,String wx_version,String models,String scale,
                                        String net_stat ,String os_version,String operator,
                                        VollayInterface.AsynCallBack callBack) {
        // The token goes in the URL while the device fields go in the map, with deviceId taken
        // from BJHApplication.DEV_ID. The keys match those the login methods send.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user/saveUserExtend?" + "token=" + BJHApplication.sp.getString("token","");
        Map<String, String> map = new HashMap<>();
        map.put("deviceType","1");
        map.put("deviceId",BJHApplication.DEV_ID);
        map.put("version",version);
        map.put("models",models);
        map.put("scale",scale);
        map.put("net_stat",net_stat);
        map.put("wxVersion",wx_version);
        map.put("os_version",os_version);
        map.put("operator",operator);
        map.put("compatible","1");
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 提交应用包名
     */
    public static void commitPackageNames(String apps,VollayInterface.AsynCallBack callBack) {
        // apps is sent as one string built by the caller. The token is in the URL, and deviceId,
        // userId and the current app version are in the map.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user/saveUserApps?" + "token=" + BJHApplication.sp.getString("token","");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId",BJHApplication.DEV_ID);
        map.put("userId",BJHApplication.sp.getString("user_id",""));
        map.put("apps",apps);
        map.put("appVersion",Utils.getAppVersionName(BJHApplication.getContext()));
        vollayInterface.getResponse(url,map,callBack);
    }

    /**
     * 获取发现页面直播推荐信息
     * */
    public static void getRecLiveData(VollayInterface.AsynCallBack callBack) {
        // Sends the live session set with no ip. getIPRecLiveData hits the same path with an extra
        // ip, and both return RecLiveListInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/appHomeLiveList";
        Map<String, String> map = new HashMap<>();
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("platform","3");
        vollayInterface.getResponse(url, map, RecLiveListInfo.class, callBack);
    }
    /**
     * 根据ip来获取发现页面直播推荐信息
     * @param ip
     * */
    public static void getIPRecLiveData(String ip,VollayInterface.AsynCallBack callBack) {
        // Identical to getRecLiveData except for the added ip entry, passed as given.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/appHomeLiveList";
        Map<String, String> map = new HashMap<>();
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("ip",ip);
        map.put("platform","3");
        vollayInterface.getResponse(url, map, RecLiveListInfo.class, callBack);
    }
    /**
     * 一级首页分栏视频列表
     * */
    public static void getHomeVideoList(String column_id,int start,int offset,int is_recomment,VollayInterface.AsynCallBack callBack) {
        // Uses the same endpoint and parameters as getHomeAllVideoList. This version passes the
        // "data" string with ArrayList<HomeVideoListInfo>, while the other takes the whole reply
        // as HomeAllVideoInfo. The int arguments are converted with + "", and is_all is fixed at
        // "0".
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/index";
        Map map = new HashMap();
        map.put("column_id", column_id);
        map.put("start", start + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        map.put("is_recommend", is_recomment + "");
        map.put("is_all", "0");
        vollayInterface.getResponse(url, "data", map, new TypeToken<ArrayList<HomeVideoListInfo>>() {
        }.getType(), callBack);
    }

    /**
     * 获取一级首页所有视频
     * @param column_id
     * */
    public static void getHomeAllVideoList(String column_id, int start, int offset,
                                           int is_recomment,
                                           VollayInterface.AsynCallBack callBack) {
        // Same request as getHomeVideoList, so changes to the parameters must be made in both.
        // Only the reply shape differs here.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/index";
        Map map = new HashMap();
        map.put("column_id", column_id);
        map.put("start", start + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        map.put("is_recommend", is_recomment + "");
        map.put("is_all", "0");
        vollayInterface.getResponse(url, map, HomeAllVideoInfo.class, callBack);
    }

    /**
     * 获取二级首页数据
     * @param page
     * */
    public static void getHomeOneVideoData(int page,int offset,int is_recommment, VollayInterface.AsynCallBack callBack) {
        // type is fixed at 2 and converted to "2". page, offset and is_recommend are
        // caller-supplied ints turned into text.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/columnTypeList";
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("type", 2 + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        map.put("is_recommend", is_recommment + "");
        vollayInterface.getResponse(url, map, HomeVideoOneListInfo.class, callBack);
    }
    /**
     * 获取二级新首页数据
     * @param limit
     * */
    public static void getNewHomeOneVideoData(int limit,int offset,int is_recommment, VollayInterface.AsynCallBack callBack) {
        // column_id is fixed at "8" in this overload, while the other getNewHomeOneVideoData takes
        // it as an argument. Both return HomeVideoOneListInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/course.Index/index";
        Map map = new HashMap();
        map.put("limit", limit + "");
        map.put("type", 2 + "");
        map.put("appId", "3");
        map.put("column_id", "8");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        vollayInterface.getResponse(url, map, HomeVideoOneListInfo.class, callBack);
    }

    /**
     * 获取三级分栏视频列表
     * @param pid
     * */
    public static void getHomeOneVideoData(String pid,int page,int offset,int is_recommment, VollayInterface.AsynCallBack callBack) {
        // Shares the columnTypeList endpoint with the first getHomeOneVideoData but adds pid and
        // leaves out is_recommend.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/columnTypeList";
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("type", 2 + "");
        map.put("pid", pid);
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        vollayInterface.getResponse(url, map, HomeVideoOneListInfo.class, callBack);
    }
    /**
     * 获取二级新首页视频列表
     * @param column_id
     * */
    public static void getNewHomeOneVideoData(String column_id,int limit,int offset,int is_recommment, VollayInterface.AsynCallBack callBack) {
        // The same course endpoint as the fixed-column overload, with the caller's column_id in
        // its place.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/course.Index/index";
        Map map = new HashMap();
        map.put("limit", limit + "");
        map.put("type", 2 + "");
        map.put("column_id", column_id);
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset", offset + "");
        vollayInterface.getResponse(url, map, HomeVideoOneListInfo.class, callBack);
    }
    /**
     * 获取专题详情信息
     * @param column_id
     * */
    public static void getColumeDetailInfo(String column_id,VollayInterface.AsynCallBack callBack) {
        // column_id, the fixed appId and the token are the only inputs; the reply is
        // ColumnDetailInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/courseDetail";
        Map<String, String> map = new HashMap<>();
        map.put("column_id", column_id);
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, ColumnDetailInfo.class, callBack);
    }
    /**
     * 专题点赞
     * @param column_id
     * @param act
     * @param type
     * */
    public static void coiumnZan(String column_id,int act,int type, VollayInterface.AsynCallBack callBack) {
        // act and type are ints converted to text in a raw Map. The column is addressed by
        // column_id, while newCoiumnZan addresses a course_id on the course endpoint.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/operation";
        Map map = new HashMap();
        map.put("column_id", column_id);
        map.put("type", type + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("act", act + "");
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 课程专题点赞
     * @param course_id
     * @param act
     * @param type
     * */
    public static void newCoiumnZan(String course_id,int act,int type, VollayInterface.AsynCallBack callBack) {
        // A course-side twin of coiumnZan. Its path starts with a slash after BASE_URL_RESOURCE,
        // whereas coiumnZan's does not.
        String url = HttpUtil.BASE_URL_RESOURCE + "/api/course.Index/operation";
        Map map = new HashMap();
        map.put("course_id", course_id);
        map.put("type", type + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("act", act + "");
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取视频信息
     * @param resource_id
     * */
    public static void getJSVideoInfo(String resource_id,VollayInterface.AsynCallBack callBack) {
        // Fetches by resource_id from the resource host. The reply is JSVideoInfo, shared with
        // getRecVideoInfo, which uses a different host and key.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/detail";
        Map<String, String> map = new HashMap<>();
        map.put("resource_id", resource_id);
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, JSVideoInfo.class, callBack);
    }
    /**
     * 获取推荐视频信息
     * */
    public static void getRecVideoInfo(String resource_id,VollayInterface.AsynCallBack callBack) {
        // Sends only id to a bare path, with no appId or token, yet returns the same JSVideoInfo
        // as getJSVideoInfo.
        Map<String, String> map = new HashMap<>();
        map.put("id", resource_id);
        vollayInterface.getResponse("api/content.content/show", map, JSVideoInfo.class, callBack);
    }
    /**
     * 视频点赞
     * @param resource_id
     * @param operation
     * */
    public static void doVideoZan(String resource_id,int operation, VollayInterface.AsynCallBack callBack) {
        // operation is an int converted with + "". The untyped overload means the callback gets no
        // specific reply class.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/operation";
        Map map = new HashMap();
        map.put("resource_id", resource_id);
        map.put("appId", "3");
        map.put("operation", operation + "");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取资源播放地址
     * @param column_id
     * @param resource_id
     * */
    public static void getResourceData(String column_id,String resource_id, VollayInterface.AsynCallBack callBack) {
        // resource_id and column_id are both required by this request; the reply is KSDetailInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/resource.Index/getPlayUrl";
        Map<String,String> map = new HashMap<>();
        map.put("resource_id", resource_id);
        map.put("appId", "3");
        map.put("column_id", column_id);
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, KSDetailInfo.class, callBack);
    }
    /**
     * 获取活动信息
     * */
    public static void getActivityInfo(VollayInterface.AsynCallBack callBack) {
        // Sends the shop session set only; the reply is HomeActivityInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/index";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, HomeActivityInfo.class, callBack);
    }
    /**
     * 获取活动专区
     * */
    public static void getActivityRecData(VollayInterface.AsynCallBack callBack) {
        // The path starts with lower-case appActive, while getActivityInfo uses AppActive. Each
        // string is sent exactly as written.
        String url = HttpUtil.BASE_URL_SHOP + "api/appActive/activeIndex";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, ActivityRecInfo.class, callBack);
    }
    /**
     * 活动商品点赞操作
     * */
    public static void doActiveZan(int activity_goods_id,VollayInterface.AsynCallBack callBack) {
        // activity_goods_id is an int converted to text in a raw Map.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/recommend";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("activity_goods_id",activity_goods_id + "");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 商城商品列表页
     * */
    public static void getZBGoodsList(String cat_id,VollayInterface.AsynCallBack callBack) {
        // Appending + "" to a String leaves non-null values unchanged but turns null into the text
        // "null". A missing cat_id is therefore sent as that word rather than omitted.
        String url = HttpUtil.BASE_URL_SHOP + "api/goods/goodCatListNew";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("cat_id",cat_id + "");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, ZBGoodsListInfo.class, callBack);
    }
    /**
     * 获取意见反馈配置
     * */
    public static void getIssuesAllInfo(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is the feedback configuration bound to SuggestAllInfo.
        vollayInterface.getResponse("api/user.new_user/getAdviceConfig", SuggestAllInfo.class, callBack);
    }
    /**
     * 获取绑定家属
     * */
    public static void getJSData(VollayInterface.AsynCallBack callBack) {
        // Path-only getResponsePay call with no map and no reply class.
        vollayInterface.getResponsePay("api/user.new_user/family", callBack);
    }
    /**
     * 首页获取活动商品
     * */
    public static void getBoomGoodsList(int activity_type,VollayInterface.AsynCallBack callBack) {
        // activity_type is an int converted to text. type and is_one are both fixed at "2" for
        // this request.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/appActiveGoods";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("activity_type",activity_type + "");
        map.put("type","2");
        map.put("is_one","2");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, ActivityGoodsInfo.class, callBack);
    }
    /**
     * 获取秒杀数据
     * */
    public static void getMSData(String skill_id,VollayInterface.AsynCallBack callBack) {
        // skill_id is passed as given; the reply is SeckillInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/secKill";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("skill_id",skill_id);
        vollayInterface.getResponse(url, map, SeckillInfo.class, callBack);
    }
    /**
     * 获取商品详情信息
     * @param goods_id
     * @param sid
     * */
    public static void getZBGoodDetail(String goods_id,String sid,VollayInterface.AsynCallBack callBack) {
        // The argument goods_id is sent under the key id, together with sid. The reply class
        // ZBGoodsDetailInfo is shared with getLiveGoodDetail.
        String url = HttpUtil.BASE_URL_SHOP + "api/goods/goodsInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("id",goods_id);
        map.put("sid",sid);
        vollayInterface.getResponse(url, map, ZBGoodsDetailInfo.class, callBack);
    }
    /**
     * 获取服务商品详情
     * */
    public static void getServerZBGoodDetail(String id, VollayInterface.AsynCallBack callBack) {
        // id is passed as given to a different shop endpoint; the reply is ServerGoodsDetail.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/getServeIntegralInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("id",id);
        vollayInterface.getResponse(url, map, ServerGoodsDetail.class, callBack);
    }
    /**
     * 获取直播商品详细信息
     * @param goods_id
     * */
    public static void getLiveGoodDetail(String goods_id, VollayInterface.AsynCallBack callBack) {
        // Goods are keyed by goods_id here, but by id in getZBGoodDetail, even though both return
        // ZBGoodsDetailInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/liveGoodsInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goods_id);
        vollayInterface.getResponse(url, map, ZBGoodsDetailInfo.class, callBack);
    }
    /**
     * 预约秒杀
     * @param goods_id
     * */
    public static void doMSYY(String goods_id, VollayInterface.AsynCallBack callBack) {
        // The argument goods_id is sent under the key seconds_goods_id.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/bookSec";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("seconds_goods_id",goods_id);
        vollayInterface.getResponse(url, map,callBack);
    }
    /**
     * 预约预售商品
     * @param goods_id
     * */
    public static void doDJYSYY(String goods_id, VollayInterface.AsynCallBack callBack) {
        // Uses the api/activity path rather than AppActive. goods_id keeps its name.
        String url = HttpUtil.BASE_URL_SHOP + "api/activity/bookPreGoods";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goods_id);
        vollayInterface.getResponse(url, map,callBack);
    }

    /**
     * 获取IP列表信息
     * @param type 请求类型
     * */
    public static void getIPList(int type, VollayInterface.AsynCallBack callBack) {
        // type is converted with type + "". The reply is a typed list of IPListInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/ip/list";
        Map map = new HashMap();
        map.put("type", type + "");
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<IPListInfo>>() {}.getType(), callBack);
    }

    /**
     * 获取IP详情
     * @param column_id
     * */
    public static void getIPDetail(String column_id,VollayInterface.AsynCallBack callBack) {
        // column_id selects the detail; the reply is IPDetailInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/columnInfo";
        Map<String,String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("column_id",column_id);
        vollayInterface.getResponse(url, map, IPDetailInfo.class, callBack);
    }
    /**
     * 获得ip主题是否直播中
     * @param ip
     * */
    public static void getIsLiving(int ip,VollayInterface.AsynCallBack callBack) {
        // ip is an int turned into text, and the call uses getResponsePay without a reply class.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/returnIpStatus";
        Map<String,String> map = new HashMap<>();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("requestFrom","userCenter");
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("ip",ip+"");
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取关注列表
     * @param pid
     * */
    public static void getGZList(String pid, int page, VollayInterface.AsynCallBack callBack) {
        // act and show_info are "1", offset is fixed at 100, and page is converted to text.
        // getHomeGZList differs only in show_info "0" and its GZListHomeInfo reply.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.index/userColumnAction";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("act","1");
        map.put("show_info","1");
        map.put("pid",pid);
        map.put("offset","100");
        map.put("page",page+"");
        vollayInterface.getResponse(url, map, GZListInfo.class, callBack);
    }

    /**
     * 获取关注列表(首页分栏)
     * @param pid
     * */
    public static void getHomeGZList(String pid, int page, VollayInterface.AsynCallBack callBack) {
        // Same endpoint and keys as getGZList with show_info "0". Keep the two in step when the
        // shared parameters change.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.index/userColumnAction";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("act","1");
        map.put("show_info","0");
        map.put("pid",pid);
        map.put("offset","100");
        map.put("page",page+"");
        vollayInterface.getResponse(url, map, GZListHomeInfo.class, callBack);
    }
    /**
     * 一键关注
     * */
    public static void doOneKeyGZ(VollayInterface.AsynCallBack callBack) {
        // Sends only appId and the token, so the server decides which columns to follow.
        String url  = HttpUtil.BASE_URL_RESOURCE + "api/column.index/followAll";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取我的关注内容列表
     * @param page 起始页
     * */
    public static void getMyGZRes(int page, VollayInterface.AsynCallBack callBack) {
        // The argument named page is sent as start, with offset fixed at 10.
        String url  = HttpUtil.BASE_URL_RESOURCE + "api/message.Indexv2/index";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("start",page+"");
        map.put("offset","10");
        vollayInterface.getResponse(url, map, AllGZResInfo.class, callBack);
    }
    /**
     * 添加购物车
     * */
    public static void doBuy(String goods_id,int goodsNum,String itemId,String goodsMadeContent,
                             int prom_type,String second_id,String mobile,
                             VollayInterface.AsynCallBack callBack) {
        // Adds a shop-cart line from many caller values. goodsNum and prom_type are converted to
        // text, and itemId + "" turns a null into "null". is_shop is fixed at "1" and unique_id at
        // "0".
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/addCart";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goods_id);
        map.put("goods_num",goodsNum+"");
        map.put("item_id",itemId+"");
        map.put("prom_type",prom_type+"");
        map.put("second_id",second_id);
        map.put("is_shop","1");
        map.put("unique_id","0");
        map.put("mobile",mobile);
        map.put("goodsMadeContent",goodsMadeContent);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 购物车中取消选中商品
     * */
    public static void doSeclectCart(String sku_id,String itemId, VollayInterface.AsynCallBack callBack) {
        // The sku_id argument is sent under goods_id, together with item_id.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/unsetSelected";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",sku_id);
        map.put("item_id",itemId);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取用户地址
     * */
    public static void getUserAddress( VollayInterface.AsynCallBack callBack) {
        // Sends only the shop session set; the reply is WXAddressInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/oldAddress";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, WXAddressInfo.class, callBack);
    }
    /**
     * 获取确认订单信息
     * @param coupon_id
     * */
    public static void getComfireNewOrder(String coupon_id, VollayInterface.AsynCallBack callBack) {
        // coupon_id is passed as given; the reply is NewComfireOrderInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/cart2";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("coupon_id",coupon_id);
        vollayInterface.getResponse(url, map, NewComfireOrderInfo.class, callBack);
    }
    /**
     * 订单结算
     * @param act 为空时只获取订单价格，否则提交订单
     * @param mobile
     * @param address
     * @param consignee
     * @param city_name
     * @param province_name
     * @param district_name
     * @param city_code
     * @param provice_code
     * @param district_code
     * @param coupon_id
     * @param cart_form_data
     * @param is_use_integral
     * */
    public static void makeNewOrder(String act,
                                    String mobile, String address, String consignee,
                                    String city_name, String province_name, String district_name,
                                    String city_code, String provice_code, String district_code,
                                    String coupon_id, String cart_form_data, String is_use_integral,
                                    VollayInterface.AsynCallBack callBack) {
        // from, saleId, inviteId and share_log_id are all fixed at "0". The address is sent as
        // names and as codes, and the parameter provice_code is sent under provinceCode.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/cart3";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("act",act);
        map.put("from","0");
        map.put("saleId","0");
        map.put("inviteId","0");
        map.put("share_log_id","0");
        map.put("share_log_id","0");
        map.put("mobile",mobile);
        map.put("address",address);
        map.put("consignee",consignee);
        map.put("city_name",city_name);
        map.put("province_name",province_name);
        map.put("district_name",district_name);
        map.put("coupon_id",coupon_id);
        map.put("is_use_integral",is_use_integral);
        map.put("cart_form_data",cart_form_data);
        map.put("provinceCode",provice_code);
        map.put("cityCode",
                city_code);
        map.put("areaCode",district_code);
        // The branch depends on whether act is null or "". An empty act is read back as
        // OrderPriceInfo through getResponse, while any other value goes through
        // getResponsePayErrorCode with no reply class. Callers must handle two callback shapes
        // from one method.
        if(TextUtils.isEmpty(act)) {
            vollayInterface.getResponse(url, map, OrderPriceInfo.class , callBack);
        }else {
            vollayInterface.getResponsePayErrorCode(url,map, callBack);
        }
    }

    /**
     * 获取下单后可用优惠券列表
     * */
    public static void getCanUseYHQ(  VollayInterface.AsynCallBack callBack) {
        // Sends the shop session set only; the reply is ArrayList<ShopYHQInfo>.
        String url = HttpUtil.BASE_URL_SHOP + "api/coupon/cartCouponList";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<ShopYHQInfo>>() {}.getType(), callBack);
    }
    /**
     * 获取订单编号接口
     * @param order_id
     * */
    public static void getOrderSN(String order_id,VollayInterface.AsynCallBack callBack) {
        // This is the only call here that uses getResponseErrorCode with a reply class
        // (OrderSNInfo). order_id selects the order.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/cart4";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("order_id",order_id);
        vollayInterface.getResponseErrorCode(url, map, OrderSNInfo.class, callBack);
    }
    /**
     * 订单催单
     * @param order_id
     * */
    public static void getOrderRemind(String order_id,VollayInterface.AsynCallBack callBack) {
        // Sends order_id with the shop session set; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/remindOrder";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("order_id",order_id);
        vollayInterface.getResponse(url, map, callBack);
    }



    /**
     * 验证用户是否为新用户接口
     * @param mobile
     * */
    public static void getUserMobile(String mobile,VollayInterface.AsynCallBack callBack) {
        // Sends mobile with the shop session set through getResponsePay.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/isNewByMobile";

        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("mobile",mobile);
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取首页轮播图和任务列表数据(弹窗)
     * */
    public static void getHomeBannerMission(int is_restart,VollayInterface.AsynCallBack callBack) {
        // is_restart is an int appended unencoded to the query. The reply is BannerMissionInfo.
        String url = HttpUtil.BASE_URL + "api/index.new_index/appSlides?is_restart=" + is_restart;
        vollayInterface.getResponse(url, BannerMissionInfo.class, callBack);
    }
    /**
     * 获取签到轮播图
     * */
    public static void getSignBanners( VollayInterface.AsynCallBack callBack) {
        // Uses BASE_URL, not one of the specialised hosts. The reply is a list of BannerInfo, like
        // getShopBanner.
        String url = HttpUtil.BASE_URL + "api/user.new_user/banner";
        vollayInterface.getResponse(url, new TypeToken<ArrayList<BannerInfo>>() {}.getType(),callBack);
    }
    /**
     * 获取签到任务列表
     * */
    public static void getSignMission( VollayInterface.AsynCallBack callBack) {
        // Path-only request with a Type, giving ArrayList<MissionInfo>.
        String url = HttpUtil.BASE_URL + "api/user.new_user/mission";
        vollayInterface.getResponse(url, new TypeToken<ArrayList<MissionInfo>>() {}.getType(),callBack);
    }
    /**
     * 签到
     * */
    public static void doSignIn( VollayInterface.AsynCallBack callBack) {
        // Sends the token and is_check_lost "1" to the media host. The reply YZInfo is shared with
        // getYZInfo, doRetroactive and getNextLiveMsg.
        String url = HttpUtil.BASE_URL_MEDIA + "user/signIn";
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("is_check_lost","1");
        vollayInterface.getResponse(url, map, YZInfo.class,callBack);
    }
    /**
     * 获取颜值信息
     * */
    public static void getYZInfo(VollayInterface.AsynCallBack callBack) {
        // is_check_lost=1 is sent both in the URL and in the map.
        String url = HttpUtil.BASE_URL_MEDIA + "user/info?is_check_lost=1";
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("is_check_lost","1");
        vollayInterface.getResponse(url, map, YZInfo.class,callBack);
    }
    /**
     * 获取未关注列表信息
     * @param pids 用户兴趣
     * */
    public static void getUNGZList(String pids,String is_recommend,VollayInterface.AsynCallBack callBack) {
        // pids + "" sends a null as the text "null". is_recommend comes from the caller and offset
        // is fixed at 10.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/index";
        Map map = new HashMap();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("pids",pids+"");
        map.put("is_recommend",is_recommend);
        map.put("offset","10");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<UnGZListInfo>>() {}.getType(), callBack);
    }

    /**
     * Same endpoint as getUNGZList, with is_recommend fixed at "1" and offset at 10. It has no
     * is_random, unlike getInterestTwoGZList.
     */
    public static void getInterestGZList(String pids,
                                      VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/index";
        Map map = new HashMap();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("pids",pids+"");
        map.put("is_recommend","1");
        map.put("offset","10");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<UnGZListInfo>>() {}.getType(), callBack);
    }
    /**
     * 获取用户兴趣列表
     * */
    public static void getInterestTwoGZList(String pids,
                                      VollayInterface.AsynCallBack callBack) {
        // Adds is_random "1" and sends no offset, unlike the other three calls to this endpoint.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/index";
        Map map = new HashMap();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("pids",pids+"");
        map.put("is_recommend","1");
        map.put("is_random","1");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<UnGZListInfo>>() {}.getType(), callBack);
    }
    /**
     * 获取未关注列表信息
     * @param pids 用户兴趣
     * */
    public static void getUNGZList(String pids,int offset,
                                   VollayInterface.AsynCallBack callBack) {
        // is_recommend is fixed at "0" and offset comes from the caller, converted to text.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/index";
        Map map = new HashMap();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("pids",pids+"");
        map.put("is_recommend","0");
        map.put("offset",offset+"");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<UnGZListInfo>>() {}.getType(), callBack);
    }
    /**
     * 获取首页总的关注数量
     * */
    public static void getGZTotalNum( VollayInterface.AsynCallBack callBack) {
        // Uses getResponsePay with only appId and the token.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/column.Index/followCount";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponsePay(url, map, callBack);
    }

    /**
     * 任务列表中点击去操作
     * @param mission_id
     * */
    public static void completeMission(int mission_id, VollayInterface.AsynCallBack callBack) {
        // mission_id is converted to text for a bare path. getYZPoint sends the same key to
        // drawMission.
        Map map = new HashMap();
        map.put("mission_id", mission_id + "");
        vollayInterface.getResponse("api/user.new_user/finishNormalMission", map, callBack);
    }
    /**
     * 添加用户关注列表
     * @param column_ids
     * */
    public static void getAddGZs( String column_ids,VollayInterface.AsynCallBack callBack) {
        // column_ids is passed as one string, with act and type both fixed at "1".
        String url = HttpUtil.BASE_URL_RESOURCE + "/api/column.Index/batchOperation";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "3");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("column_ids", column_ids);
        map.put("act","1");
        map.put("type","1");
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取默认地址
     * */
    public static void getDefaultAddress(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply reuses AddressDetailInfo, as getAddressDetailData does.
        vollayInterface.getResponse("/api/user.new_user/getDefaultAddress",  AddressDetailInfo.class, callBack);
    }
    /**
     * 支付前校验订单
     * @param order_id
     * */
    public static void checkOrderStortCount(String order_id, VollayInterface.AsynCallBack callBack) {
        // order_id is sent before payment with the shop session set; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/payOrder";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("order_id",order_id);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取最新拍卖信息
     * */
    public static void getNewPPJD(VollayInterface.AsynCallBack callBack) {
        // Path-only request with a Type, giving ArrayList<NewPPJDListInfo>.
        vollayInterface.getResponse("api/auction.auction/auctionRecords",new TypeToken<ArrayList<NewPPJDListInfo>>(){}.getType(), callBack);
    }


    /**
     * 打开和关闭签到提醒
     * @param operation
     * */
    public static void doSigninRemind(int operation, VollayInterface.AsynCallBack callBack) {
        // operation is converted to text; 1 is sent as "1".
        Map map = new HashMap();
        map.put("operation", operation + "");
        vollayInterface.getResponse("api/user.new_user/notice", map, callBack);
    }
    /**
     * 获取积分商城列表数据
     * @param condition 排序方式
     * @param page
     * */
    public static void getBBShopData(int condition,int page, VollayInterface.AsynCallBack callBack) {
        // condition and page are ints converted to text. The reply is AllBBShopInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/newIntegralList";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("condition", condition + "");
        map.put("page", page + "");
        vollayInterface.getResponse(url, map, AllBBShopInfo.class, callBack);
    }
    /**
     * 兑换优惠券
     * @param goodsId
     * @param mobile 为"1"时表示直播间兑换
     * */
    public static void bbExchangeYHQ(String goodsId,String mobile, VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_SHOP + "api/IntegralStore/integralExchangeCoupon";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goodsId);
        // mobile null or "" adds neither key. "1" adds liveExchange = "1". Any other value, for
        // example "13800000000", adds the mobile key instead.
        if(!TextUtils.isEmpty(mobile)) {
            if("1".equals(mobile)) {
                map.put("liveExchange", mobile);
            }else {
                map.put("mobile",mobile);
            }
        }
        vollayInterface.getResponse(url, map, VelnetroMoneyInfo.class, callBack);
    }
    /**
     * 获取积分明细数据
     * @param page
     */
    public static void getBBMXList(int page, int type,VollayInterface.AsynCallBack callBack) {
        // The path already ends with "?", and page and type go in the map as text. The result is a
        // list of BBInfo under the "list" argument.
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("type", type + "");
        vollayInterface.getResponse("api/user.new_user/getUserIntegralList?", "list", map,new TypeToken<ArrayList<BBInfo>>() {}.getType(), callBack);
    }
    /**
     * 获取我的优惠券
     */
    public static void getMyYHQ(VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is MyYHQInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/coupon/myCouponList";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, MyYHQInfo.class, callBack);
    }
    /**
     * 记录分享项目埋点
     * @param share
     * */
    public static void doShareRecord(String share, VollayInterface.AsynCallBack callBack) {
        // type and share_type are both fixed at "1". share_url carries the caller's string.
        Map<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("share_type","1");
        map.put("share_url",share);
        vollayInterface.getResponse("/api/user.new_user/record", map, callBack);
    }

    /**
     * 获取可送礼物列表
     * */
    public static void getLiveGiftList(VollayInterface.AsynCallBack callBack) {
        // Path-only request to the live host; the reply is AllGiftListInfo.
        String url = HttpUtil.BASE_URL_LIVE + "/api/app/giftList";
        vollayInterface.getResponse(url,AllGiftListInfo.class,callBack);
    }
    /**
     * 送礼物接口
     * @param giftId
     * @param liveId
     * */
    public static void doSendGift(int giftId,String liveId, VollayInterface.AsynCallBack callBack) {
        // giftId is converted to text, and liveId is passed as given.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/liveReward";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("giftId", giftId + "");
        map.put("liveId", liveId);
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponsePay(url, map, callBack);
    }

    /**
     * 删除购物车中的预售商品
     * */
    public static void delCart(VollayInterface.AsynCallBack callBack) {
        // Uses getResponsePay with only the shop session set.
        String url = HttpUtil.BASE_URL_SHOP + "api/cart/delete_prsell_cart";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取清晰度
     * @param liveId
     * */
    public static void getQXDData(String liveId, VollayInterface.AsynCallBack callBack) {
        // liveId and platform only, with no token; the reply is QXDInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/returnDefinitionLevel";
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("platform", "3");
        vollayInterface.getResponse(url, map, QXDInfo.class, callBack);
    }
    /**
     * 记录所选界面类型
     * @param type
     * */
    public static void statisticsLayout(int type,VollayInterface.AsynCallBack callBack) {
        // The int type is sent as preview_type text, with the token, to a bare path.
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("preview_type", type + "");
        vollayInterface.getResponse("api/user.new_user/userPreviewType", map, callBack);
    }
    /**
     * 获取我的消息列表
     * @param page
     * */
    public static void getMsgInfos(int page, VollayInterface.AsynCallBack callBack) {
        // page is converted to text; the reply is MyMsgListInfo.
        Map map = new HashMap();
        map.put("page", page + "");
        vollayInterface.getResponse("api/user.new_user/newReply", map, MyMsgListInfo.class, callBack);
    }
    /**
     * 清空我的消息列表
     * */
    public static void clearMyMsg(VollayInterface.AsynCallBack callBack) {
        // Path-only request with no parameters and no reply class.
        vollayInterface.getResponse("api/user.new_user/delReply", callBack);
    }

    /**
     * 获取直播红点状态
     * */
    public static void getLiveRedPoint(VollayInterface.AsynCallBack callBack) {
        // Uses the shop host despite the live-related path, and goes through getResponsePay.
        String url = HttpUtil.BASE_URL_SHOP + "api/app/liveShowRedPoint";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取资源更新数量
     * */
    public static void getResourceUpdataNum(int refresh,VollayInterface.AsynCallBack callBack) {
        // refresh is an int converted to text; the reply is MXInfo.
        String url = HttpUtil.BASE_URL_RESOURCE + "api/message.indexv2/total";
        Map map = new HashMap();
        map.put("appId", "3");
        map.put("refresh", refresh+"");
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url,map, MXInfo.class,callBack);
    }
    /**
     * 记录打开app次数
     * */
    public static void updataOpenTimes(VollayInterface.AsynCallBack callBack) {
        // Path-only request with no parameters.
        vollayInterface.getResponse("api/user.motion/useOpenAppNum", callBack);
    }
    /**
     * 获取签到显示图片的信息
     * */
    public static void getYZActivityPic(VollayInterface.AsynCallBack callBack) {
        // The reply type GetYZInfo is shared with getYZPoint.
        vollayInterface.getResponse("api/user.motion/sleepStepsPics", GetYZInfo.class, callBack);
    }
    /**
     * 下单前确认是否可以购买
     * @param goods_id
     * @param mobile
     * */
    public static void sureOrderCanBuy(String goods_id,String mobile,VollayInterface.AsynCallBack callBack) {
        // goods_id and mobile are sent with the shop session set through getResponsePay.
        String url = HttpUtil.BASE_URL_SHOP + "api/order/goodsBuyLimit";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goods_id);
        map.put("mobile",mobile);
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取聊天记录
     * @param msg_id 消息id
     * */
    public static void getChatData(String msg_id,VollayInterface.AsynCallBack callBack) {
        // msg_id is passed as given, and the reply is a list of ChatMsgInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/kefu/getUserMsg";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("msg_id",msg_id);
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<ChatMsgInfo>>(){}.getType(), callBack);
    }
    /**
     * 发送聊天信息
     * @param text 消息文本
     * @param goods_id_content_id type为5时是朋友圈内容id，否则是商品id
     * @param type 发送类型
     * */
    public static void sendChatMsg(String text,String goods_id_content_id,int type, VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_SHOP + "api/kefu/userSendSms";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("type",type+"");
        map.put("text",text);
        // type 5 sends the id as friend_content_id; any other type sends it as goods_id, so
        // exactly one of the two keys is present. from is fixed at "1".
        if(type == 5) {
            map.put("friend_content_id",goods_id_content_id);
        }else {
            map.put("goods_id",goods_id_content_id);
        }
        map.put("from","1");
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 是否自动回复
     * @param goodsId
     * */
    public static void doAutoRely(String goodsId,VollayInterface.AsynCallBack callBack) {
        // goods_id selects the product. The result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/kefu/autoRely";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goodsId);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取未读聊天数量
     * */
    public static void getChatUnReadNum(VollayInterface.AsynCallBack callBack) {
        // Shop session set only, through getResponsePay.
        String url = HttpUtil.BASE_URL_SHOP + "api/kefu/noReadMsgNum";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取直播间飘屏
     * @param liveId
     * **/
    public static void getLiveChatData(int liveId,VollayInterface.AsynCallBack callBack) {
        // liveId is an int turned into text, and no session fields are sent. The reply is
        // ArrayList<LiveChatInfo>.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/getLastLiveLog";
        Map map = new HashMap();
        map.put("liveId", liveId + "");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<LiveChatInfo>>(){}.getType(), callBack);
    }
    /**
     * 更新设备id
     * @param deviceId
     * **/
    public static void updataDevId(String deviceId, VollayInterface.AsynCallBack callBack) {
        // The argument is sent under device_id, while the login methods send the device identifier
        // under deviceId.
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        vollayInterface.getResponse("api/user.new_user/updateUserDeviceId", map, callBack);
    }

    /**
     * 获取用户手机号信息
     * **/
    public static void getUserPhoneByStar(VollayInterface.AsynCallBack callBack) {
        // Reuses BZJInfo as the reply type, as getBZJInfo does.
        vollayInterface.getResponse("api/user.new_user/getPhoneUserId", BZJInfo.class,callBack);
    }
    /**
     * 上报采集信息
     * **/
    public static void collectMsg(String msg) {
        // The only method here without a callback: the message string goes to
        // BASE_URL_COLLECT_MSG, and nothing is reported back to the caller.
        String url = HttpUtil.BASE_URL_COLLECT_MSG;
        vollayInterface.getResponse(url,msg);
    }

    /**
     * 获取喇叭数据
     * */
    public static void getTrumpetPackage(VollayInterface.AsynCallBack callBack) {
        // Shop-style session set sent to the live host; the reply is ArrayList<BuyTrumpetInfo>.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/hornList";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<BuyTrumpetInfo>>(){}.getType(),callBack);
    }
    /**
     * 确定购买喇叭
     * @param hornId
     * @param liveId
     * */
    public static void comfireBuyTrumpet(String hornId,String liveId,VollayInterface.AsynCallBack callBack) {
        // hornId and liveId are sent through getResponsePay.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/buyHorn";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("hornId",hornId);
        map.put("liveId",liveId);
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 使用喇叭
     * @param text
     * @param liveId
     * */
    public static void sendTrumpet(String text,String liveId,VollayInterface.AsynCallBack callBack) {
        // The reply type ClassInfo is shared with checkUserChangePhone.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/useHorn";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("text",text);
        map.put("liveId",liveId);
        vollayInterface.getResponse(url, map, ClassInfo.class,callBack);
    }
    /**
     * 校验并更换用户手机号
     * @param phone
     * */
    public static void checkUserChangePhone(String phone,String country,String verify_code,int integral,VollayInterface.AsynCallBack callBack) {
        // integral is an int turned into text. phone, country and verify_code are passed as given.
        Map map = new HashMap();
        map.put("phone",phone);
        map.put("country",country);
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("integral", integral + "");
        map.put("verify_code", verify_code);
        vollayInterface.getResponse("/api/user.user/bindMobile", map, ClassInfo.class, callBack);
    }
    /**
     * 获取定制化活动信息
     * */
    public static void getCustomActivityData(String activityId,VollayInterface.AsynCallBack callBack) {
        // activityId is passed as given; the reply is CustomActivityInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/QueenDay/queenPage";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("activityId",activityId);
        vollayInterface.getResponse(url, map, CustomActivityInfo.class,callBack);
    }
    /**
     * 活动商品预约
     * */
    public static void doYYActivityGoods(String activeGoodsId,VollayInterface.AsynCallBack callBack) {
        // activeGoodsId is passed as given; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/activity/bookSecondNew";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("activeGoodsId",activeGoodsId);
        vollayInterface.getResponse(url, map,callBack);
    }


    /**
     * 发送App运行错误日志
     * **/
    public static void sendErrorMsg(String errorContent,VollayInterface.AsynCallBack callBack) {
        // The phone model and OS are read from DeviceInfoModel on each call and sent with
        // error_content.
        Map<String, String> map = new HashMap<>();
        map.put("error_content", errorContent);
        map.put("models", DeviceInfoModel.getInstance().getPhoneModel());
        map.put("os_version",DeviceInfoModel.getInstance().getOS());
        vollayInterface.getResponse("api/index.new_index/saveErrorLog", map,callBack);
    }

    /**
     * 打卡
     * **/
    public static void tourSignin(String param, String appRequest, VollayInterface.AsynCallBack callBack) {
        // param must be JSON object text. The cast to Map<String,String> is unchecked, so parsed
        // numbers or booleans keep those types at runtime. The common session fields are then
        // added, and the request goes to appRequest, a URL supplied by the caller, rather than a
        // fixed path.
        Map<String, String> map = (Map<String, String>) JSON.parse(param);
        map.put("platform","3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponsePay(appRequest,map, callBack);
    }
    /**
     * 领取奖品
     * **/
    public static void tourGetCoupon(String guide_id, String code, VollayInterface.AsynCallBack callBack) {
        // guide_id is sent under the key number, together with code.
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        map.put("number",guide_id);
        vollayInterface.getResponsePay("api/prize.gift/sendTourGiftToUser",map, callBack);
    }

    /**
     * 获取任务弹窗信息
     * */
    public static void isMissionComplete(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is MissionDialogInfo.
        vollayInterface.getResponse("api/user.new_user/getMissionCardsInfo", MissionDialogInfo.class, callBack);
    }

    /**
     * 获取个人中心的信息
     * */
    public static void getPersonMsg( VollayInterface.AsynCallBack callBack) {
        // Reuses UserInfo as the reply, like getUserInfo and getLiveUserinfo.
        vollayInterface.getResponse("api/user.new_user/getPersonalData", UserInfo.class, callBack);
    }
    /**
     * 保存个人信息
     * @param head
     * @param nikeName
     * @param birdday
     * @param sex
     * */
    public static void alterPersonMsg(String head,
                                      String nikeName,
                                      String birdday,
                                      String sex,
                                      VollayInterface.AsynCallBack callBack) {
        // nikeName is sent as nick, sex as gender and birdday as birthday.
        Map<String, String> map = new HashMap<>();
        map.put("head", head);
        map.put("nick", nikeName);
        map.put("gender", sex);
        map.put("birthday", birdday);
        vollayInterface.getResponse("api/user.new_user/savePersonalData", map, callBack);
    }
    /**
     * 任务列表领取
     * **/
    public static void getYZPoint(int mission_id, VollayInterface.AsynCallBack callBack) {
        // mission_id is converted to text. The reply GetYZInfo is shared with getYZActivityPic.
        Map map = new HashMap();
        map.put("mission_id", mission_id + "");
        vollayInterface.getResponse("api/user.new_user/drawMission", map, GetYZInfo.class, callBack);
    }
    /**
     * 获取抽奖信息
     * @param liveScene
     * */
    public static void getLottetyMsg(String liveScene,String liveAwardId, VollayInterface.AsynCallBack callBack) {
        // live_scene and live_award_id are passed as given, with open_id from preferences. The
        // reply is LotteryInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/getDrawConfig";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_scene",liveScene);
        map.put("live_award_id",liveAwardId);
        map.put("open_id",BJHApplication.sp.getString("open_id",""));
        vollayInterface.getResponse(url, map, LotteryInfo.class, callBack);
    }
    /**
     * 关闭抽奖框
     * @param liveAwardId
     * */
    public static void closeLotteryDialog(int liveAwardId,VollayInterface.AsynCallBack callBack) {
        // liveAwardId is an int converted to text in a raw Map.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/closeTheAward";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_award_id",liveAwardId+"");
        vollayInterface.getResponse(url,map,callBack);
    }

    /**
     * 参与抽奖
     *
     * @param liveAwardId
     * */
    public static void doJoinLottery(int liveAwardId,VollayInterface.AsynCallBack callBack) {
        // Like closeLotteryDialog but adds open_id from preferences.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/addDrawUser";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_award_id",liveAwardId+"");
        map.put("open_id",BJHApplication.sp.getString("open_id",""));
        vollayInterface.getResponse(url,map,callBack);
    }

    /**
     * 补签
     * **/
    public static void doRetroactive( VollayInterface.AsynCallBack callBack) {
        // Sends only the token; the reply is YZInfo.
        String url = HttpUtil.BASE_URL_MEDIA + "user/signInMake";
        Map<String, String> map = new HashMap<>();
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse(url, map,YZInfo.class, callBack);
    }
    /**
     * 获取下一场直播信息
     * */
    public static void getNextLiveMsg(VollayInterface.AsynCallBack callBack) {
        // Sends the shop-style session set to the live host but reads the reply as YZInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/liveReplyBookPopup";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map,YZInfo.class, callBack);
    }
    /**
     * 完成运动任务
     * @param type
     * */
    public static void sportMission(int type,VollayInterface.AsynCallBack callBack) {
        // type is converted to text for a bare path.
        Map map = new HashMap();
        map.put("type", type + "");
        vollayInterface.getResponse("api/user.motion/finishMission", map, callBack);
    }
    /**
     * 指定时间提醒
     * @param type
     * */
    public static void takeLongTimeLive(int type, VollayInterface.AsynCallBack callBack) {
        // type is turned into text and sent through getResponsePay.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/longTimeBook";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("type", type+"");
        vollayInterface.getResponsePay(url, map, callBack);
    }

    /**
     * 获取直播间详情信息
     * @param liveScene
     * */
    public static void getLiveDetailInfo(String liveScene, VollayInterface.AsynCallBack callBack) {
        // live_scene selects the room; the reply is LiveDetailInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/getBookInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_scene", liveScene);
        vollayInterface.getResponse(url, map, LiveDetailInfo.class, callBack);
    }
    /**
     * 详情页喜欢操作
     * @param liveScene
     * */
    public static void doLiveDetailLike(String liveScene, VollayInterface.AsynCallBack callBack) {
        // Only platform and live_scene are sent, with no token, through getResponsePay.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/addBookLive";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("live_scene", liveScene);
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 获取直播间详情页里的话题信息
     * @param liveId
     * */
    public static void getLiveDetailChats(String liveId, VollayInterface.AsynCallBack callBack) {
        // liveId is passed as given; the reply is ArrayList<LiveDetailChatsInfo>.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/appDiscussInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("liveId",liveId);
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<LiveDetailChatsInfo>>(){}.getType(), callBack);
    }
    /**
     * 发送详情页讨论信息
     * @param liveId
     * */
    public static void sendDiscussContent(String liveId, Integer type,String content,VollayInterface.AsynCallBack callBack) {
        // The liveId argument is sent under the key live_scene, and the Integer type is converted
        // with type + "".
        String url = HttpUtil.BASE_URL_LIVE + "api/live/addLiveDiscuss";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_scene", liveId);
        map.put("type", type+"");
        map.put("content", content);
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 查询直播间状态
     * @param liveId
     * */
    public static void getLiveStatus(String liveId, VollayInterface.AsynCallBack callBack) {
        // liveId is sent through getResponsePay.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/isInLive";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("liveId", liveId);
        vollayInterface.getResponsePay(url, map, callBack);
    }


    /**
     * 获取所有三级联动数据
     * **/
    public static void getAllSSQ(VollayInterface.AsynCallBack callBack) {
        // Path-only getResponsePay call with no map.
        vollayInterface.getResponsePay("api/index.new_index/areaList",callBack);
    }

    /**
     * 校验三级联动是否需要更新
     * **/
    public static void isUpDataSSQ(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is SSQAllInfo.
        vollayInterface.getResponse("api/index.new_index/areaUpdate", SSQAllInfo.class,callBack);
    }
    /**
     * 获取敏感词
     * @param version
     * */
    public static void getSensitiveWordsVersion(String version, VollayInterface.AsynCallBack callBack) {
        // version is appended unencoded, and the call uses the path-only getResponsePay.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/sensitiveWords" + "?version=" + version;
        vollayInterface.getResponsePay(url, callBack);
    }
    /**
     * 被分享的人成功进入直播间，服务器记录
     * @param fromUserId
     * @param liveId
     * */
    public static void fromShareLive(String fromUserId,String liveId,VollayInterface.AsynCallBack callBack) {
        // liveId and fromUserId are both passed as given with the shop-style session set.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/appUserShareLive";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("liveId", liveId);
        map.put("fromUserId", fromUserId);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 积分商品预约
     * @param goodsId
     * */
    public static void doBBYY(String goodsId, VollayInterface.AsynCallBack callBack) {
        // goodsId keeps its camel-case key name here.
        String url = HttpUtil.BASE_URL_SHOP + "api/goods/integralGoodsBook";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId", goodsId);
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 获取葆姬币信息
     * */
    public static void getVelnetroCoin(VollayInterface.AsynCallBack callBack) {
        // The reply type VelnetroMoneyInfo is shared with bbExchangeYHQ.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/getVelnetroCoin";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, VelnetroMoneyInfo.class, callBack);
    }
    /**
     * 传值给后台，获取渠道ID
     * @param router 路由地址
     * */
    public static void getUserChannelID(String router, VollayInterface.AsynCallBack callBack) {
        // The router argument is sent under the key content; the reply is EventMsg.
        String url = "api/index.index/getUserFromId";
        Map<String, String> map = new HashMap<>();
        map.put("content",router);
        vollayInterface.getResponse(url, map, EventMsg.class, callBack);
    }
    /**
     * 获取用户智能推荐物品
     * */
    public static void getMySmartGoods( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is ArrayList<ZBGoodsInfo>, the element type
        // getSearchResult also uses.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/userGoodsRecommend";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map,  new TypeToken<ArrayList<ZBGoodsInfo>>() {
        }.getType(), callBack);
    }

    /**
     * 获取换购专区商品列表
     * @param goodsId 商品Id
     * @param limit 条目
     * @param page 页码
     * */
    public static void getRecRedemptionGoods( String goodsId,int limit,int page,VollayInterface.AsynCallBack callBack) {
        // limit and page are ints converted to text. The reply is RedemptionGoodsInfo, shared with
        // getSelectRedemption.
        String url = HttpUtil.BASE_URL_SHOP + "api/swap/swapGoodsList";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId",goodsId);
        map.put("limit",limit+"");
        map.put("page",page+"");
        vollayInterface.getResponse(url, map,RedemptionGoodsInfo.class, callBack);
    }

    /**
     * 获取换购专区已选商品
     * */
    public static void getSelectRedemption( VollayInterface.AsynCallBack callBack) {
        // Shop session set only, with the same reply type as getRecRedemptionGoods.
        String url = HttpUtil.BASE_URL_SHOP + "api/swap/selectSwapGoodsList";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, RedemptionGoodsInfo.class, callBack);
    }

    /**
     * 加购和取消加购
     * @param goodsId  商品ID
     * @param operationType 操作类型
     * @param swapIdStr
     * */
    public static void operationGoods(String goodsId,String swapId,int operationType,String swapIdStr,VollayInterface.AsynCallBack callBack){
        // operationType is converted to text. The reply is the nested
        // RedemptionGoodsInfo.GoodsListBean rather than the outer class.
        String url = HttpUtil.BASE_URL_SHOP + "api/swap/addSwapCart";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId",goodsId);
        map.put("swapId",swapId);
        map.put("swapIdStr",swapIdStr);
        map.put("operationType",operationType+"");
        vollayInterface.getResponse(url, map,RedemptionGoodsInfo.GoodsListBean.class, callBack);
    }


    /**
     * 删除已选商品
     * @param goodsId ID
     * @param swapId
     * */
    public static void deleteSelectGoods( String goodsId,String swapId,VollayInterface.AsynCallBack callBack) {
        // goodsId and swapId together identify the entry to remove.
        String url = HttpUtil.BASE_URL_SHOP + "api/swap/deleteSwapCartGoods";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId",goodsId);
        map.put("swapId",swapId);
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 获取优惠券
     * @param liveScene  直播间编号
     * */
    public static void getLiveCouponList( String liveScene,VollayInterface.AsynCallBack callBack) {
        // live_scene selects the room; the reply is LiveCouponInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/couponList";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("live_scene",liveScene);
        vollayInterface.getResponse(url, map, LiveCouponInfo.class, callBack);
    }

    /**
     * 获取讲解商品html的url
     * @param goodsId
     * @param liveId
     * */
    public static void getSpeakingGoodsInfo(String goodsId,String liveId,VollayInterface.AsynCallBack callBack) {
        // goodsId and liveId are passed as given; the reply is SpeakingGoodsInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/app/returnLiveExplainUrl";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId",goodsId);
        map.put("liveId",liveId);
        vollayInterface.getResponse(url, map, SpeakingGoodsInfo.class, callBack);
    }

    /**
     * 获取最新的一周数据
     * @param callBack
     */
    public static void getNewWeekData( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is NewWeekInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/activity/newDayActive";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, NewWeekInfo.class, callBack);
    }
    /**
     * 积分兑换服务
     * @param id 积分商品ID
     * @param skuId skuID
     * @param mobile
     * @param address 地址
     * @param consignee 收货人姓名
     * @param cityName cityName
     * @param ProviceName
     * @param districtName
     * */
    public static void exchangeServer(String id,String skuId,String mobile,String address,String consignee,
                                      String cityName,String ProviceName,String districtName,VollayInterface.AsynCallBack callBack){
        // The caller's cityName, ProviceName and districtName go under city_name, province_name
        // and district_name. skuId is sent as sku_id.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/integralExchangeServe";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("mobile",mobile);
        map.put("address",address);
        map.put("consignee",consignee);
        map.put("city_name",cityName);
        map.put("province_name",ProviceName);
        map.put("district_name",districtName);
        map.put("sku_id",skuId);
        map.put("id",id);
        vollayInterface.getResponse(url, map,callBack);
    }
    /**
     * 获取周数据定制化内容
     * @param id 定制化活动ID
     * */
    public static void getNewCustomActivity(String id,VollayInterface.AsynCallBack callBack){
        // id is passed as given; the reply is NewActivityWeekInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/activity/activeWeekById";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("id",id);
        vollayInterface.getResponse(url, map,NewActivityWeekInfo.class, callBack);
    }
    /**
     * 获取活动日历
     * */
    public static void getActivityCalendar(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply CalendarAllInfo is shared with getActivityContent.
        vollayInterface.getResponse("api/user.activity/calendar", CalendarAllInfo.class, callBack);
    }
    /**
     * 获取当天活动信息
     * @param date_info
     * */
    public static void getActivityContent(String date_info, VollayInterface.AsynCallBack callBack) {
        // date_info is sent as date.
        Map<String,String> map = new HashMap<>();
        map.put("date", date_info);
        vollayInterface.getResponse("api/user.activity/getCalendarInfo", map, CalendarAllInfo.class, callBack);
    }
    /**
     * 设置活动提醒
     * @param type
     * @param activity_id 活动id
     * @param date_info 日期
     * */
    public static void setActivityRemind(int type,String activity_id, String date_info, VollayInterface.AsynCallBack callBack) {
        // type is converted to text. The reply is DayActivityInfo.
        Map map = new HashMap();
        map.put("date", date_info);
        map.put("type", type + "");
        map.put("activity_id", activity_id);
        vollayInterface.getResponse("api/user.activity/createCalendarRemind", map, DayActivityInfo.class, callBack);
    }
    /**
     * 取消活动提醒
     * @param type
     * @param id 活动提醒的id
     * */
    public static void deleteActivityRemind(int type, String id, VollayInterface.AsynCallBack callBack) {
        // id is the reminder's id rather than the activity id, and type is converted to text.
        Map map = new HashMap();
        map.put("id", id);
        map.put("type", type + "");
        vollayInterface.getResponse("api/user.activity/delCalendarRemind", map, callBack);
    }


    /**
     * 获取首页日历栏信息
     * */
    public static void getHomeCalenderInfo(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply reuses EventMsg.
        vollayInterface.getResponse("api/user.activity/indexCalendar", EventMsg.class, callBack);
    }
    /**
     * 获取启动页配置
     * */
    public static void getWelcomeConfig(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is WelcomeConfigInfo.
        vollayInterface.getResponse("api/index.new_index/getConfig", WelcomeConfigInfo.class, callBack);
    }
    /**
     * 获取首页推荐列表
     * @param page
     * */
    public static void getHomeRecList(int page, VollayInterface.AsynCallBack callBack) {
        // pagesize is fixed at "50", and page is converted to text. The result is a list of
        // HomeRecInfo under "list".
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", "50");
        vollayInterface.getResponse("api/content.content/index","list", map, new TypeToken<ArrayList<HomeRecInfo>>(){}.getType(), callBack);
    }
    /**
     * 发现页面进行资源点击
     * @param material_id
     * */
    public static void resourceClicked(String material_id, VollayInterface.AsynCallBack callBack) {
        // path is fixed at "DiscoverFragment", and material_id is passed as given.
        String url = HttpUtil.BASE_URL_MEDIA + "api/contentstream.index/click";
        Map<String,String> map = new HashMap<>();
        map.put("appId","3");
        map.put("material_id", material_id);
        map.put("path","DiscoverFragment");
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 兑换话费
     * @param mobile
     * */
    public static void exchangeTelephoneBill(String mobile, VollayInterface.AsynCallBack callBack) {
        // mobile is sent with the shop session set; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/mobileRecharge";
        Map<String,String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 更新是否推送
     * @param isPush
     * */
    public static void setPushChecked(int isPush, VollayInterface.AsynCallBack callBack) {
        // isPush is turned into text for a bare path.
        Map map = new HashMap();
        map.put("isPush", isPush + "");
        vollayInterface.getResponse("api/velnetro.old/editUserExtend", map, callBack);
    }
    /**
     * 获取朋友圈列表
     * */
    public static void getMomentsActivitysList( VollayInterface.AsynCallBack callBack) {
        // Shop session set only, with the "list" string and ArrayList<MomentsActivitysInfo>.
        String url = HttpUtil.BASE_URL_SHOP + "api/friends/friendsCircle";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, "list",map,new TypeToken<ArrayList<MomentsActivitysInfo>>(){}.getType(),callBack);
    }

    /**
     * 获取限时抢购分页
     * **/
    public static void getLimitTimeActivtysList(int page,String limit_active_id, VollayInterface.AsynCallBack callBack) {
        // limit_active_id is sent as limitActiveId, and page is converted to text.
        String url = HttpUtil.BASE_URL_SHOP + "api/TimeLimitActive/activeList";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("limitActiveId",limit_active_id);
        map.put("page", page + "");
        vollayInterface.getResponse(url, map, LimitTimeAllInfo.class, callBack);
    }

    /**
     * 朋友圈预约
     * **/
    public static void doMomentYY(String id, VollayInterface.AsynCallBack callBack) {
        // The id argument is sent as active_id.
        String url = HttpUtil.BASE_URL_SHOP + "api/friends/bookFriends";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("active_id",id);
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 朋友圈点赞
     * **/
    public static void doMomentLike(String id, VollayInterface.AsynCallBack callBack) {
        // The id argument is sent as content_id.
        String url =  HttpUtil.BASE_URL_SHOP + "api/friends/addLike";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("content_id",id);
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取颜值明细列表
     * @param page
     * **/
    public static void getYZMXList(int page, VollayInterface.AsynCallBack callBack) {
        // page and a pagesize of 20 go in the URL, while offset "20" goes in the map with the
        // token.
        String url = HttpUtil.BASE_URL_MEDIA + "user/yanzhiLog"+"?page="+page+"&pagesize=20";
        Map<String,String> map = new HashMap<>();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("offset","20");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<YZMXInfo>>(){}.getType(), callBack);
    }
    /**
     * 获取兑换明细列表
     * @param page
     * */
    public static void getYZOrderList(int page,VollayInterface.AsynCallBack callBack) {
        // page and pagesize appear both in the URL and in the map.
        String url = HttpUtil.BASE_URL_MEDIA + "user/yanzhiOrderList"+"?page="+page+"&pagesize=20";
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("page",page+"");
        map.put("pagesize","20");
        vollayInterface.getResponse(url,"data", map, new TypeToken<ArrayList<YZOrderListInfo>>(){}.getType(), callBack);
    }
    /**
     * 睡觉推送开关
     * @param sleepOpen
     * **/
    public static void setSleepPush(int sleepOpen, VollayInterface.AsynCallBack callBack) {
        // sleepOpen is appended unencoded as sleep_open, and the path-only overload is used.
        String url = HttpUtil.BASE_URL_REFACTOR + "api/user.user_sleep/punchPush"+ "?sleep_open=" + sleepOpen;
        vollayInterface.getResponse(url, callBack);
    }
    /**
     * 到货提醒
     * @param goodsId
     * @param itemId
     * */
    public static void doRemindHaveGoods(int goodsId,String itemId, VollayInterface.AsynCallBack callBack) {
        // goodsId is an int converted to text, and itemId is passed as given.
        String url = HttpUtil.BASE_URL_SHOP + "api/goods/bookGoodsArrivalRemind";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("goodsId",goodsId+"");
        map.put("itemId",itemId);
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url,map,callBack);
    }
    /**
     * 催讲解
     * @param live_scene 直播间分享名称
     * */
    public static void doCG(String live_scene, VollayInterface.AsynCallBack callBack) {
        // live_scene is sent through getResponsePay.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/urgeGoods";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("live_scene", live_scene);
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponsePay(url, map, callBack);
    }
    /**
     * 直播间商品预约
     * **/
    public static void doLiveDetailGoodsYY(String goods_id, VollayInterface.AsynCallBack callBack) {
        // Delegates with empty normalGoodsId and activeId, so both keys are still sent, holding
        // "".
        bookLiveDetailGoods(goods_id,"","",callBack);
    }
    /**
     * 直播商品预约
     * @param goods_id
     * @param normalGoodsId
     * @param activeId
     * **/
    public static void doLiveDetailGoodsYY(String goods_id, String normalGoodsId, String activeId, VollayInterface.AsynCallBack callBack) {
        // Passes all three ids straight to the shared helper; a null becomes a null map value.
        bookLiveDetailGoods(goods_id,normalGoodsId,activeId,callBack);
    }
    /**
     * Shared body for both doLiveDetailGoodsYY overloads, so changes here affect both. The goods,
     * the normal goods and the active ids travel under goods_id, normalGoodsId and activeId.
     */
    private static void bookLiveDetailGoods(String goods_id, String normalGoodsId, String activeId,  VollayInterface.AsynCallBack callBack) {
        String url = HttpUtil.BASE_URL_SHOP + "api/live/bookLiveDiscussGoods";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("goods_id", goods_id);
        map.put("activeId",activeId);
        map.put("normalGoodsId",normalGoodsId);
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取弹窗商品信息
     * */
    public static void getDialogGoodsDetail(int goods_id, VollayInterface.AsynCallBack callBack) {
        // goods_id is an int converted to text. The reply is LiveGoodsDetailInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/getBookGoodsInfo";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("goods_id",goods_id +"");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, LiveGoodsDetailInfo.class, callBack);
    }
    /**
     * 获取会员权益初始化信息
     * */
    public static void getMemberRightsData( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is ArrayList<MemberRIghtActivityInfo>.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/userAnotherPage";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map,new TypeToken<ArrayList<MemberRIghtActivityInfo>>(){}.getType(), callBack);
    }
    /**
     * 获取会员权益用户信息
     * */
    public static void getMemberUserInfo( VollayInterface.AsynCallBack callBack) {
        // The reply type MemberUserInfo is shared with getAllRights.
        String url = HttpUtil.BASE_URL_SHOP + "api/UserRights/userLevel";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map, MemberUserInfo.class, callBack);
    }
    /**
     * 获取会员权益用户升级攻略
     * */
    public static void getMemberUpdataStrategy( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is MemberUpdataStrategyInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/UserRights/upgradeStrategy";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map, MemberUpdataStrategyInfo.class, callBack);
    }
    /**
     * 获取会员权益
     * @param level
     * */
    public static void getRights(int level, VollayInterface.AsynCallBack callBack) {
        // level is converted to text; the reply is AllRightsInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/UserRights/userAllRights";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("level",level+"");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map, AllRightsInfo.class, callBack);
    }
    /**
     * 获取会员等级列表
     * */
    public static void getAllRights(VollayInterface.AsynCallBack callBack) {
        // Returns MemberUserInfo like getMemberUserInfo, so both fill one class from different
        // endpoints.
        String url = HttpUtil.BASE_URL_SHOP + "api/UserRights/userLevelList";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map, MemberUserInfo.class, callBack);
    }
    /**
     * 获取会员权益用户分享信息
     * */
    public static void getMemberRightsShareData( VollayInterface.AsynCallBack callBack) {
        // The reply reuses ShareInfo, as getShareInfo does.
        String url = HttpUtil.BASE_URL_SHOP + "api/UserRights/userVipShareInfo";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));

        vollayInterface.getResponse(url, map, ShareInfo.class, callBack);
    }

    /**
     * 获取聊天规则
     * @param pageType
     * @param pageTypeId
     * */
    public static void getChatRuleData(String pageType,String pageTypeId, VollayInterface.AsynCallBack callBack) {
        // pageType and pageTypeId are passed as given; the reply is KefuInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/kefu/getReceptionRule";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("pageType",pageType);
        map.put("pageTypeId",pageTypeId);
        vollayInterface.getResponse(url, map, KefuInfo.class, callBack);
    }
    /**
     * 获取用户的搜索列表
     * */
    public static void getSearchList(VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is SearchListInfo.
        String url = HttpUtil.BASE_URL_SHOP + "/api/goods/getUserSearchRecordByID";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, SearchListInfo.class, callBack);
    }
    /**
     * 将搜索的词条添加到历史记录
     * */
    public static void doRecordSearchContent(@NotNull String content, VollayInterface.AsynCallBack callBack) {
        // content is put as given; the @NotNull annotation documents that null is not expected.
        String url = HttpUtil.BASE_URL_SHOP + "/api/goods/addSearchRecord";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("content",content);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取搜索出来的商品列表
     * */
    public static void getSearchResult(@NotNull String content, int page, VollayInterface.AsynCallBack callBack) {
        // page is converted to text, and results arrive under the "goods" string as ZBGoodsInfo
        // items.
        String url = HttpUtil.BASE_URL_SHOP + "/api/goods/allGoodsList";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("content",content);
        map.put("page",page+"");
        vollayInterface.getResponse(url,"goods",map,new TypeToken<ArrayList<ZBGoodsInfo>>(){}.getType(), callBack);
    }
    /**
     * 清空搜索记录
     * */
    public static void clearSearchRecord( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "/api/goods/deleteSearchRecordByID";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 获取新的活动列表数据
     * */
    public static void getHomeActivityListData( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is HomeActivityListInfo.
        String url = HttpUtil.BASE_URL_SHOP + "/api/appActive/appNewIndex";
        Map<String, String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, HomeActivityListInfo.class, callBack);
    }
    /**
     * 获取活动分类数据
     * */
    public static void getCatData(String catId,int page, VollayInterface.AsynCallBack callBack) {
        // The catId argument is sent as cat_id, and page is converted to text.
        String url = HttpUtil.BASE_URL_SHOP + "/api/appActive/appIndexCat";
        Map map = new HashMap();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id",""));
        map.put("cat_id",catId);
        map.put("page",page+"");
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<HomeRecInfo>>(){}.getType(), callBack);
    }

    /**
     * 记录一级分类点击
     * @param id
     * */
    public static void doRecordClassClicked( @Nullable String id,  VollayInterface.AsynCallBack callBack) {
        // id may be null and is put as-is. The reply is EventMsg.
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        vollayInterface.getResponse("api/user.new_user/userCancelIcon", map, EventMsg.class, callBack);
    }
    /**
     * 获取直播聚合页列表
     * */
    public static void getNewLiveList(VollayInterface.AsynCallBack callBack) {
        // Same endpoint as getLiveListInfo without requestLiveId.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/brandLiveInfo";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, LiveAllListInfo.class, callBack);
    }
    /**
     * 获取直播聚合页列表
     * */
    public static void getLiveListInfo(String requestLiveId,VollayInterface.AsynCallBack callBack) {
        // Adds requestLiveId to the same request as getNewLiveList.
        String url = HttpUtil.BASE_URL_LIVE + "/api/live/brandLiveInfo";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("requestLiveId",requestLiveId);
        vollayInterface.getResponse(url, map, LiveAllListInfo.class, callBack);
    }
    /**
     * 获取预展拍卖列表
     * */
    public static void getPreviewNewData(VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is PreviewAllInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/PreAuction/getAppAuctionList";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, PreviewAllInfo.class, callBack);
    }
    /**
     * 获取回顾商品列表
     * */
    public static void getReviewGoodsList( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is PreviewReviewGoodsListInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/preAuction/getReviewGoodsNew";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, PreviewReviewGoodsListInfo.class, callBack);
    }
    /**
     * 获取预览物品详情
     * */
    public static void getPreviewGoodsDetail(String goods_id, VollayInterface.AsynCallBack callBack) {
        // goods_id selects the item; the reply is PreviewGoodsDetailInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/PreAuction/getAppAuctionGoodsInfo";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goods_id",goods_id);
        vollayInterface.getResponse(url, map, PreviewGoodsDetailInfo.class, callBack);
    }

    /**
     * 获取拍卖配置
     * @param callBack
     * */
    public static void getAuctionTestInfo( VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is AuctionTestInfo.
        vollayInterface.getResponse("api/index.index/auctionConfig", AuctionTestInfo.class, callBack);
    }
    /**
     * 获取预览页轮播图和直播数据
     * */
    public static void getPreviewBannerAndLiveData( VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the reply is PreviewBannerAndLiveInfo.
        String url = HttpUtil.BASE_URL_SHOP + "/api/PreAuction/preSlideLive";
        Map<String,String> map = new HashMap<>();
        map.put("platform", "3");
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, PreviewBannerAndLiveInfo.class, callBack);
    }

    /**
     * 使用葆姬币付款
     * @param callBack
     * */
    public static void doPayUseVelnetroCoin( VollayInterface.AsynCallBack callBack) {
        // Path-only request with no amount or order in the map.
        vollayInterface.getResponse("api/shop.deposit/intergralPay", callBack);
    }

    /**
     * 获取勋章列表
     * @param liveId
     * */
    public static void getMedalListData(String liveId, VollayInterface.AsynCallBack callBack) {
        // liveId is passed as given; the reply is MedalListInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/medalList";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("liveId",liveId);
        map.put("requestFrom", "userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        vollayInterface.getResponse(url, map, MedalListInfo.class, callBack);
    }
    /**
     * 用户进入直播间获取信息
     * @param liveId 直播id
     * */
    public static void initLadySeat(String liveId,VollayInterface.AsynCallBack callBack) {
        // liveId is passed as given; the reply is MemberInLiveChangeInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/userLiveRankInit";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("liveId",liveId);
        vollayInterface.getResponse(url, map, MemberInLiveChangeInfo.class, callBack);
    }

    /**
     * 获取排行列表
     * */
    public static void getLadySeatInfo(String liveId,int hideIdentityAction, VollayInterface.AsynCallBack callBack) {
        // hideIdentityAction is added only when it equals 1. A value of 0 or 2 sends no key at
        // all.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/liveUserConsumeRank";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("liveId",liveId);
        if(hideIdentityAction == 1) {
            map.put("hideIdentityAction",hideIdentityAction + "");
        }
        vollayInterface.getResponse(url, map, LadySeatInfo.class, callBack);
    }

    /**
     * 获取下单后的支付弹窗信息
     * @param orderId 订单Id
     * */
    public static void getLivePayPopInfo(String orderId, VollayInterface.AsynCallBack callBack) {
        // orderId is passed as given; the reply is LivePayPopInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/userPayPop";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("orderId",orderId);
        vollayInterface.getResponse(url, map, LivePayPopInfo.class, callBack);
    }
    /**
     * 获取已预约的推荐商品id
     * */
    public static void getRecommendGoodsBookIds(String liveId, VollayInterface.AsynCallBack callBack) {
        // The reply is ArrayList<String>, a plain list of ids.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/bookLiveRecommendGoodsList";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("liveId",liveId);
        vollayInterface.getResponse(url, map, new TypeToken<ArrayList<String>>(){}.getType(), callBack);
    }

    /**
     * 预约推荐商品
     * */
    public static void doRecommedBook(String liveId,int goodsId,VollayInterface.AsynCallBack callBack) {
        // goodsId is an int converted to text.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/bookLiveRecommendGoods";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("liveId",liveId);
        map.put("goodsId",goodsId+"");
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 获取用户配置
     * */
    public static void getUserConfig(VollayInterface.AsynCallBack callBack) {
        // Path-only request; the reply is UserConfigInfo.
        vollayInterface.getResponse("api/user.new_user/getUserConfig",UserConfigInfo.class,callBack);
    }

    /**
     * 清屏
     * */
    public static void getClearWindowMsg( VollayInterface.AsynCallBack callBack) {
        // Shop session set only, sent to the live host; the result is untyped.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/clearLiveScreen";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map,callBack);
    }
    /**
     * 预约限时抢购
     * */
    public static void doBookActivity(String activeId, VollayInterface.AsynCallBack callBack) {
        // activeId is passed as given; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/TimeLimitActive/limitActiveBook";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("activeId",activeId);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取珠宝鉴定列表
     * @param page
     * */
    public static void getJewelleryIdentifications(int page, VollayInterface.AsynCallBack callBack) {
        // pagesize is fixed at "500", and page is converted to text.
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("page", page + "");
        map.put("pagesize","500");
        vollayInterface.getResponse("api/index.savor/index", map, JewelryIdentificationInfo.class, callBack);
    }
    /**
     * 珠宝鉴定点赞
     * @param savor_id
     * */
    public static void doJewelryLike( @Nullable String savor_id, VollayInterface.AsynCallBack callBack) {
        // savor_id may be null. The reply is the nested JewelryIdentificationInfo.ListBean.
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token", ""));
        map.put("savor_id",savor_id);
        vollayInterface.getResponse("api/index.savor/likeSavor", map, JewelryIdentificationInfo.ListBean.class, callBack);
    }
    /**
     * 限时抢购内容预约
     * @param activeId
     * */
    public static void doLimitTimeLike(String activeId, VollayInterface.AsynCallBack callBack) {
        // The activeId argument is sent under id. The reply reuses MomentsActivitysInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/TimeLimitActive/bookActiveContent";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("id", activeId);
        vollayInterface.getResponse(url,map,MomentsActivitysInfo.class,callBack);
    }
    /**
     * 获取直播小窗口信息
     * @param goodsId
     * */
    public static void getLiveMinMsgInfo(String goodsId, VollayInterface.AsynCallBack callBack) {
        // The reply type LiveWindowInfo is shared with getGoodsVideoInfo.
        String url = HttpUtil.BASE_URL_SHOP + "api/live/appGoodsSmallWin";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId", goodsId);
        vollayInterface.getResponse(url,map,LiveWindowInfo.class,callBack);
    }
    /**
     * 获取视频讲解地址
     * @param goodsId
     * */
    public static void getGoodsVideoInfo( @NotNull String goodsId, VollayInterface.AsynCallBack callBack) {
        // Same reply class as getLiveMinMsgInfo, from a goods endpoint.
        String url = HttpUtil.BASE_URL_SHOP + "api/goods/goodsExplainInfo";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId", goodsId);
        vollayInterface.getResponse(url,map,LiveWindowInfo.class,callBack);
    }
    /**
     * 关闭直播小窗口
     * @param goodsId
     * @param windowType
     * */
    public static void closeWindow(String goodsId,int windowType,VollayInterface.AsynCallBack callBack){
        // windowType is converted to text with goodsId.
        String url = HttpUtil.BASE_URL_SHOP + "/api/live/closeLiveWin";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId", goodsId);
        map.put("windowType", windowType + "");
        vollayInterface.getResponse(url,map,callBack);
    }
    /**
     * 记录分享和聊天次数
     * @param type
     * @param goodsId
     * */
    public static void shareLog(String type,String goodsId,VollayInterface.AsynCallBack callBack) {
        // type and goodsId are passed as given strings.
        String url = HttpUtil.BASE_URL_SHOP + "api/DrawLots/shareAndChatLog";
        Map<String,String> map = new HashMap<>();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        map.put("goodsId",goodsId);
        map.put("type",type);
        vollayInterface.getResponse(url,map,callBack);
    }
    /**
     * 获取应付明细信息
     * @param erpOrderId
     * */
    public static void getPayableDetail(@Nullable String erpOrderId,int type, VollayInterface.AsynCallBack callBack) {
        // erpOrderId may be null, and type is converted to text.
        String url = HttpUtil.BASE_URL_SHOP + "api/user/getErpOrderInfo";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("erpOrderId",erpOrderId);
        map.put("type",type+"");
        vollayInterface.getResponse(url, map, PayableDetailInfo.class, callBack);
    }

    /**
     * 关闭公告
     * @param id
     * */
    public static void closeHomeFloatAnnouncement( @NotNull String id, VollayInterface.AsynCallBack callBack) {
        // id is appended unencoded, and the path-only overload is used.
        String url = "api/user.new_user/closeAnnouncement"+"?id="+id;
        vollayInterface.getResponse(url, callBack);
    }
    /**
     * 定制商品数据上传
     * @param goods_id
     * @param from
     * @param eventId
     * @param data_type
     * @param orderId
     * */
    public static void dateToServer( String goods_id, String from, String eventId, int data_type,
                                     String orderId, VollayInterface.AsynCallBack callBack) {
        // goods_id is sent as goodsId and data_type as dataType text.
        String url = HttpUtil.BASE_URL_SHOP + "api/AdvancedCustomizedGoods/customizedGoodsData";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("from",from);
        map.put("goodsId",goods_id);
        map.put("eventId",eventId);
        map.put("dataType",data_type+"");
        map.put("orderId",orderId);
        vollayInterface.getResponse(url, map, callBack);
    }


    /**
     * 记录用户打开朋友圈
     * */
    public static void openCircle(VollayInterface.AsynCallBack callBack) {
        // Shop session set only; the result is untyped.
        String url = HttpUtil.BASE_URL_SHOP + "api/AppActive/userOpenClicle";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 设置屏幕比例
     * @param radio
     * */
    public static void setScreenRatio(int radio, VollayInterface.AsynCallBack callBack) {
        // radio is sent as auction_ratio text.
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        map.put("auction_ratio", radio + "");
        vollayInterface.getResponse("api/user.new_user/setUserAuctionRatio", map, callBack);
    }


    /**
     * 获取直播红包雨信息
     * */
    public static void getRedEnvelopeRainInfo(String liveId,VollayInterface.AsynCallBack callBack) {
        // liveId is passed as given; the reply is RedPacketRainInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/RedEnvelopeRain/getRedEnvelopeRainInfo";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("liveId", liveId);
        vollayInterface.getResponse(url, map,RedPacketRainInfo.class, callBack);
    }
    /**
     * 报名红包雨
     * @param redEnvelopeRainId
     * */
    public static void applyRedPacketRianActivity( String redEnvelopeRainId, VollayInterface.AsynCallBack callBack) {
        // redEnvelopeRainId is passed as given; the result is untyped.
        String url = HttpUtil.BASE_URL_LIVE + "api/RedEnvelopeRain/redEnvelopeRainEnroll";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("redEnvelopeRainId",redEnvelopeRainId);
        vollayInterface.getResponse(url, map, callBack);
    }
    /**
     * 获取红包雨结果
     * @param redEnvelopeRainId
     * */
    public static void getRedPacketRainResult(String redEnvelopeRainId,VollayInterface.AsynCallBack callBack) {
        // Same id key as applyRedPacketRianActivity, with the reply RedPacketRainResultInfo.
        String url = HttpUtil.BASE_URL_LIVE + "api/RedEnvelopeRain/getAwardResult";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("redEnvelopeRainId",redEnvelopeRainId);
        vollayInterface.getResponse(url, map,RedPacketRainResultInfo.class, callBack);
    }

    /**
     * 获取快捷话术
     * */
    public static void getQucikContents(VollayInterface.AsynCallBack callBack) {
        // The reply is ArrayList<BaseInfo>.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/userPayShareMsg";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        vollayInterface.getResponse(url, map,new TypeToken<ArrayList<BaseInfo>>(){}.getType(), callBack);
    }

    /**
     * 获取竞拍排行榜
     * */
    public static void getSaleList(VollayInterface.AsynCallBack callBack) {
        // Token only; the reply is SaleListInfo.
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse("api/auction.auction/getAuctionRankList", map, SaleListInfo.class, callBack);
    }
    /**
     * 获取版本开关状态
     * */
    public static void getReportStatus( VollayInterface.AsynCallBack callBack) {
        // Token only; the reply reuses EventMsg.
        Map map = new HashMap();
        map.put("token", BJHApplication.sp.getString("token", ""));
        vollayInterface.getResponse("api/user.new_user/versionSwitch", map, EventMsg.class,callBack);
    }

    /**
     * 取消直播间订单
     * @param orderId
     * */
    public static void cancelLiveOrder(String orderId, VollayInterface.AsynCallBack callBack) {
        // orderId is sent as order_id.
        String url = HttpUtil.BASE_URL_LIVE + "api/live/cancelLiveOrder";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("order_id",orderId);
        vollayInterface.getResponse(url, map, callBack);
    }

    /**
     * 看完启动页视频后请求
     * @param advId
     * */
    public static void watchVideo(String advId,VollayInterface.AsynCallBack callBack) {
        // advId is passed as given; the reply is EventMsg.
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("advId",advId);
        vollayInterface.getResponse("api/index.index/launchPageVideoWatch",map,EventMsg.class,callBack);
    }

    /**
     * 首页Banner的点击记录
     * @param advId
     * */
    public static void HomeBannerClickRecord(@Nullable String advId,VollayInterface.AsynCallBack callBack) {
        // advId may be null and is put as-is; the result is untyped.
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("advId",advId);
        vollayInterface.getResponse("api/index.new_index/advCount",map,callBack);
    }

    /**
     * 获取未登录时的信息
     * */
    public static void getCanLiveData(VollayInterface.AsynCallBack callBack) {
        // The reply is the nested BannerMissionInfo.ConsumeLoginInfoBean.
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        vollayInterface.getResponse("api/index.new_index/noLoginInfo",map, BannerMissionInfo.ConsumeLoginInfoBean.class,callBack);
    }
    /**
     * 未登录时提交反馈
     * */
    public static void doFeedback( VollayInterface.AsynCallBack callBack) {
        // Token only, sent to a bare path.
        Map<String,String> map = new HashMap<>();
        map.put("token",BJHApplication.sp.getString("token",""));
        vollayInterface.getResponse("api/user.user/noLoginAdvice",map,callBack);
    }
    /**
     * 订单退款申请
     * @param orderId
     * @param refundReasonValue
     * */
    public static void submitReturnMoney( String orderId, int refundReasonValue, VollayInterface.AsynCallBack callBack) {
        // refundReasonValue is converted to text, and orderId is passed as given.
        String url = HttpUtil.BASE_URL_SHOP + "api/order/submitOrderRefund";
        Map map = new HashMap();
        map.put("platform","3");
        map.put("requestFrom","userCenter");
        map.put("token",BJHApplication.sp.getString("token",""));
        map.put("unionKey",BJHApplication.sp.getString("union_id",""));
        map.put("orderId",orderId);
        map.put("refundReasonValue",refundReasonValue+"");
        vollayInterface.getResponse(url, map, callBack);
    }
}
