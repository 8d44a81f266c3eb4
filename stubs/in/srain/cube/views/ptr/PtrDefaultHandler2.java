// Stand-in for PtrDefaultHandler2 of the load-more fork of ultra-ptr (the served in.srain.cube:ultra-ptr 1.0.11 has
// no pull-up): the pull-down refresh works as PtrDefaultHandler; PtrClassicFrameLayout starts onLoadMoreBegin on a
// pull-up at the end of its content.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
