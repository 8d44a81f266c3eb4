package com.velmetix.bjh.entity;

import java.util.List;
import lombok.Data;

@Data
public class ExpressInfo {
    private List<String> shipping_name;
    private String express_no;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private String context, time;
    }
}
