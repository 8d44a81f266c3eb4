/*
 * Holds a goods detail as an InfoBean with name, content and imgList, plus attr, a list of name
 * and value pairs.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class LiveGoodsDetailInfo {
    private InfoBean info;
    private List<AttrBean> attr;

    @Data
    public static class AttrBean {
        private String attr_name, attr_value;
    }

    @Data
    public static class InfoBean {
        private String goods_name, goods_content;
        private List<String> imgList;
    }
}
