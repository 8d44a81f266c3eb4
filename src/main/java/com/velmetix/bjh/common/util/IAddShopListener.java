/*
 * Declares one no-argument callback for listeners to implement.
 */
package com.velmetix.bjh.common.util;

/**
 * 购物车数量修改后的回调
 */
public interface IAddShopListener {
    public void addSucess();
}
