/*
 * Holds shipping_name and express_no plus a list of entries, each with context text and a time.
 */
package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class ExpressInfo {
    private String shipping_name, express_no;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private String context, time;
    }
}
