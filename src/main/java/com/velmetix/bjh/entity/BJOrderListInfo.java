/*
 * Order record with nested beans for goods lines, status nodes, order type, presale details and
 * the shipping address. The outer @Data does not cover nested classes, so each nested class
 * declares its own. Lombok derives accessor names from the field names as written, such as
 * getGoods_list or getIsShowRefundButton, so renaming a field also renames its getter and setter.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class BJOrderListInfo {
    /**
     * Flags and codes are ints, while amounts, times and ids are strings, so callers parse the
     * strings before doing any arithmetic.
     */
    private int goods_integral, is_look_goods_info, is_integral_order, isShowRefundButton, is_erp_order, order_prom_type, goods_pay_type, is_send_to_java_oa, pay_status, is_show_instalment, is_show_delivery, is_use_order_status, order_status;
    private List<GoodsStatusChangeListBean> goodsStatusChangeList;
    /**
     * Both lists use GoodsListBean, so every item has the same fields.
     */
    private List<GoodsListBean> swaGoodsList, goods_list;
    private ShippingAddressBean shippingAddress;
    private String consignee, mobile, wx_province, wx_city, wx_district, wx_address, order_sn, proTypeDesc, freight, add_time, pay_time, order_amount_num, integral_difference_price, coupon_price, total_amount_num, paid_money_num, order_status_code, wait_pay_money, final_payment_num, goods_total_num, expectSendAt, order_status_desc, order_id, expressNoAll, velnetroOrderId, goodsNum, price_int_num, goodsStatus;
    private OrderTypeInfoBean orderTypeInfo;
    private PresellInfoBean presell_info;
    private List<ReasonInfo> refundReason;

    @Data
    public static class GoodsListBean {
        /**
         * Every price and count field here is a string as well. is_swap_goods is the only int.
         */
        private String goods_num, goods_name, img_url, spec_key_name, price_num, goods_id, shop_price, original_img, member_goods_price, spec_img_s, ship_status, member_goods_price_num, goodsMadeContent;
        private int is_swap_goods;
    }

    @Data
    public static class GoodsStatusChangeListBean {
        private String node_short_name, node_name, node_state_time, node_remark, express_no;
        private int is_current_node;
        /**
         * The status tree nests four levels deep: change node, then NodeDecBean, then ListBean,
         * then ExtendBean.
         */
        private List<NodeDecBean> nodeDec;

        @Data
        public static class NodeDecBean {
            private String name;
            private List<ListBean> list;

            @Data
            public static class ListBean {
                private String expect_send_at, remark, create_at;
                private List<ExtendBean> extend;

                @Data
                public static class ExtendBean {
                    private String path;
                    private int type;
                }
            }
        }
    }

    @Data
    public static class OrderTypeInfoBean {
        private String typeName;
        private int type;
    }

    @Data
    public static class PresellInfoBean {
        /**
         * is_presell_time and final_flag are ints. The deposit, tail payment and times are
         * strings.
         */
        private int is_presell_time, final_flag;
        private String presell_earnest, presell_tailMoney, presell_start_time_two, presell_end_time_two;
    }

    @Data
    public static class ShippingAddressBean {
        private String realName, mobile, address;
    }
}
