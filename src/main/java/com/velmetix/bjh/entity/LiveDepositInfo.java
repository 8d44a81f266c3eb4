/*
 * Data holder pairing a deposit status code with a nested bond-info bean, with Lombok-generated
 * accessors.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class LiveDepositInfo {

        private Integer deposit_stat;
        private BondInfoBean bondInfo;

        @Data
        public static class BondInfoBean {

                private String bond_levitation_img;
                private String type;
                private String bond_switch;
                private String bond_pop_img;
                /**
                 * These primitive ints default to 0 when unset.
                 */
                private int bondState;
                private int second;

        }
}
