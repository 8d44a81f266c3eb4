/*
 * Holds three groups. SlidesBean carries show flags and a GiftBean. The int pay settings union_pay
 * and union_goods_pay sit at the top level. PopupsBean carries popup settings, an AdBean and a
 * PopupReplayBean. Every class here, nested ones included, implements Serializable, which Java
 * serialization of an LBData needs from each object it references.
 */
package com.velmetix.bjh.entity;

import java.io.Serializable;
import lombok.Data;

@Data
public class LBData implements Serializable {
    private SlidesBean slides;
    private int union_pay, union_goods_pay;
    private PopupsBean popups;

    @Data
    public static class PopupsBean implements Serializable {
        private int popup_type, status, goods_num, anchor_type, popup_switch;
        private String name, pic, event_id, live_pic, stream_url, popup_switch_id, popup_switch_stream;
        private AdBean ad;
        private PopupReplayBean popup_replay;

        @Data
        public static class AdBean implements Serializable {
            private int mode_type, type, url_type;
            private String ad_id, ad_pic, url_id, stream_urlX, and_url;
        }

        @Data
        public static class PopupReplayBean implements Serializable {
            /**
             * Repeats the popup_switch_id and popup_switch_stream names of PopupsBean as separate
             * fields, so the two copies can hold different values.
             */
            private String popup_switch_id, popup_switch_stream;
        }
    }

    @Data
    public static class SlidesBean implements Serializable {
        private int auction_show, bag_show, deposit_stat, stat;
        private GiftBean gift;

        @Data
        public static class GiftBean implements Serializable {
            private String id, content_color, content, pic, button_pic, activate_pic;
            private int only_coupon;
        }
    }
}
