package com.velnetro.common_base.myphotoview;

/**
 * Receives a rotation angle and the focal point it turns around.
 */
public interface OnRotateListener {

    /**
     * @param degrees 旋转角度
     * @param focusX 焦点的X坐标
     * @param focusY 焦点的Y坐标
     */
    void onRotate(float degrees, float focusX, float focusY);

}
