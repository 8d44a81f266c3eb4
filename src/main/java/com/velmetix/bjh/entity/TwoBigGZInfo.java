/*
 * Describes one content item whose video, live, counter and timing values are all strings. It also
 * carries an IpBean with ip_name, label and avatar, and a list of GZGoodsBean entries that each
 * hold a sale flag, a price and an image.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class TwoBigGZInfo {
    private String publish_time, thumb, duration, title, views, shares, name, desc, praises, column_id, tags_names, book_num, live_start_time, rectangle_cover_img, ip_head, mp4, look_num, replay_num, main_image, start_time_formate, app_tag, live_icon_desc, ip_name, fans_num, live_icon, goods_num, resource_id, event_id, stream_url;
    private IpBean ip;
    /**
     * Being primitives, these read 0 when the data leaves them out.
     */
    private int total, is_praise, live_status, is_book, time_diff, type;
    private List<GZGoodsBean> goods;

    @Data
    public static class GZGoodsBean {
        private int is_on_sale;
        private String shop_price, original_img;
    }

    @Data
    public static class IpBean {
        private String ip_name, label, avatar;
    }
}
