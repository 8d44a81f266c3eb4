// Stand-in for the skeleton library's SkeletonScreen (not served): a placeholder shown until hide().
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
