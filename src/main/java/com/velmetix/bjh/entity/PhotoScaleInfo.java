/*
 * Pairs a photo view with a zoom flag so both can be passed as one object; the flag starts false
 * and the view null until set.
 */
package com.velmetix.bjh.entity;

import com.velnetro.common_base.utils.MyPhotoView;

public class PhotoScaleInfo {

    private boolean isZoom;
    private MyPhotoView myPhotoView;

    public MyPhotoView getMyPhotoView() {
        return myPhotoView;
    }

    public void setMyPhotoView(MyPhotoView myPhotoView) {
        this.myPhotoView = myPhotoView;
    }

    public boolean isZoom() {
        return isZoom;
    }

    public void setZoom(boolean zoom) {
        isZoom = zoom;
    }
}
