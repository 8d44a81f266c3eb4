/*
 * Each method packs its arguments into a string map under the server's field names. It then passes
 * the path, the map and, where needed, a result class or list type to one shared VollayResponse.
 * Results come back through the AsynCallBack, not as return values. The methods share no state
 * besides that one object and need no order of calls.
 */
package com.velmetix.bjh.vollaydata;

import com.google.gson.reflect.TypeToken;
import com.velmetix.bjh.entity.BrandListInfo;
import com.velmetix.bjh.entity.CasketChildDetailInfo;
import com.velmetix.bjh.entity.CasketConfigInfo;
import com.velmetix.bjh.entity.CasketDetailInfo;
import com.velmetix.bjh.entity.MoveCasketInfo;
import com.velmetix.bjh.entity.SSInfo;
import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.volleyutils.VollayResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首饰盒相关请求 (jewellery box), on the main host.
 */
public class CasketVolleyRequest {

    /**
     * Shared by every method and assigned only here.
     */
    private static VollayResponse vollayInterface = new VollayResponse();

    /** 首饰盒首页信息 */
    public static void getCasketInfo(VollayInterface.AsynCallBack callBack) {
        // No parameters: only the path and the result class go to the shared object.
        vollayInterface.getResponse("api/casket.index/info", CasketInfo.class, callBack);
    }

    /** 首饰盒配置 */
    public static void getCasketConfig(VollayInterface.AsynCallBack callBack) {
        vollayInterface.getResponse("api/casket.index/config", CasketConfigInfo.class, callBack);
    }

    /** 首饰盒详情 */
    public static void getCaketDetail(String id, int page, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Numbers are sent as decimal strings: page 1 becomes "1".
        map.put("page", page + "");
        vollayInterface.getResponse("api/casket.index/detail", map, CasketDetailInfo.class, callBack);
    }

    /** 首饰详情及日记 */
    public static void getCasketChildDetail(String id, int page, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page + "");
        vollayInterface.getResponse("api/casket.jewelry/detail", map, CasketChildDetailInfo.class, callBack);
    }

    /** 删除首饰 */
    public static void deleteCasketDetail(String id, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // This overload takes no result type, unlike the detail calls.
        vollayInterface.getResponse("api/casket.jewelry/delete", map, callBack);
    }

    /** 删除日记 */
    public static void deleteDiary(String id, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        vollayInterface.getResponse("api/casket.diary/delete", map, callBack);
    }

    /** 写日记 */
    public static void commitDiary(String id, String images, String content, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // images is sent as the single string given; nothing here joins or checks it.
        map.put("images", images);
        map.put("content", content);
        vollayInterface.getResponse("api/casket.diary/save", map, callBack);
    }

    /** 添加/编辑首饰 */
    public static void commitCasketDetail(String id, String casketId, String brand_id, String ssId, String bsId,
                                          String picStr, String des, String money, String goodSN, String buyTime,
                                          VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Values are put as given; a HashMap also keeps a null value under its key.
        map.put("id", id);
        map.put("casket_id", casketId);
        map.put("brand_id", brand_id);
        // ssId and bsId go out as material_id and style_id. These and the other renames below
        // (pics, desc, price, goods_sn, buy_time) must match the server's field names.
        map.put("material_id", ssId);
        map.put("style_id", bsId);
        map.put("pics", picStr);
        map.put("desc", des);
        map.put("price", money);
        map.put("goods_sn", goodSN);
        map.put("buy_time", buyTime);
        vollayInterface.getResponse("api/casket.jewelry/save", map, callBack);
    }

    /** 移动首饰到另一个首饰盒 */
    public static void moveCasketDetail(String id, String casket_id, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("casket_id", casket_id);
        vollayInterface.getResponse("api/casket.jewelry/move", map, callBack);
    }

    /** 可移入的首饰盒 */
    public static void getCanMoveCasket(String id, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The TypeToken subclass keeps ArrayList<MoveCasketInfo> at run time, which erasure would
        // otherwise lose, so the list items can be built with their own type.
        vollayInterface.getResponse("api/casket.jewelry/moveList", map,
                new TypeToken<ArrayList<MoveCasketInfo>>() {}.getType(), callBack);
    }

    /** 新建/编辑首饰盒 (id 为空: 新建) */
    public static void saveCasket(String id, String name, String describe, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // id is always put, so the key is present for both create and edit.
        map.put("id", id);
        map.put("name", name);
        map.put("describe", describe);
        vollayInterface.getResponse("api/casket.index/save", map, callBack);
    }

    /** 保存首饰盒样式 (-1: 不变) */
    public static void saveCaskerUserInfo(int style, int cover, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Example: style -1 and cover 3 are sent as "-1" and "3".
        map.put("style", style + "");
        map.put("cover_pic", cover + "");
        vollayInterface.getResponse("api/casket.index/saveUser", map, callBack);
    }

    /** 品牌列表 */
    public static void getBrandList(String keyword, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        vollayInterface.getResponse("api/casket.brand/list", map, BrandListInfo.class, callBack);
    }

    /** 材质/款式列表 */
    public static void getSSBSList(int type, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        // Uses the same TypeToken approach as getCanMoveCasket, here for a list of SSInfo, the
        // item type that SSSelectTypeDialog takes.
        vollayInterface.getResponse("api/casket.brand/attrList", map,
                new TypeToken<ArrayList<SSInfo>>() {}.getType(), callBack);
    }

    /** 引导完成 */
    public static void doHintComplete(VollayInterface.AsynCallBack callBack) {
        // An empty map with no result type uses the same overload as the delete and save calls.
        vollayInterface.getResponse("api/casket.index/guideComplete", new HashMap<>(), callBack);
    }
}
