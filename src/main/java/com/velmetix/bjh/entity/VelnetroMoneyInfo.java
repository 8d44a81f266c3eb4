/*
 * Lombok bean holding one coin amount as a String, so callers parse it.
 */
package com.velmetix.bjh.entity;

import lombok.Data;

@Data
public class VelnetroMoneyInfo {

    private String velnetroCoin;
}
