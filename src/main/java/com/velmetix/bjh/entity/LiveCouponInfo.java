/*
 * Plain data holder for a live coupon payload. It holds two lists of nested bean types,
 * exchangeable coupons and coupons, plus a hide flag, with no logic of its own. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the outer class and both nested
 * classes.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class LiveCouponInfo {

        private List<ExchangeCouponListBean> exchangeCouponList;
        private List<CouponListBean> couponList;
        /**
         * This is a primitive int, so it reads 0 when never set, while the Integer fields read
         * null.
         */
        private int isHide;


        @Data
        public static class ExchangeCouponListBean {

                private String goods_id;
                private Integer store_count;
                private Integer integral;
                private String money;
                private Integer condition;
                private int status;

        }
        @Data
        public static class CouponListBean {
                private String name;
                private Integer condition;
                private String money;
                private String goods_pool;
                private Integer use_status;
                private String end_time;

                private String code;
                private String coupon_name;
                private String coupon_use;
                private Integer use_type;
                private Integer use_scope;
                private int category;
        }
}
