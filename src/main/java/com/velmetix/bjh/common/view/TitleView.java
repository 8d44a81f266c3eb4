/*
 * Builds a title bar by inflating one layout into this RelativeLayout and keeping references to
 * its children: a left icon, a centre title, two right-hand text items, a text view below the
 * right item, a status-bar spacer and a divider line. Every constructor runs init, which inflates
 * the layout, clears the title and wires the clicks. Taps on the left, right and right-left
 * children all go through the single onClick, which picks one of three optional listener
 * interfaces by view id. The other public methods only change text, colours, drawables or
 * visibility on the stored children.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * 标题的位置
     **/
    public static final int LEFT = 0;
    /**
     * LEFT, CENTER and RIGHT are the values hide(int) understands; any other value leaves every
     * view unchanged.
     */
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * Kept for inflating the layout and for measuring the status-bar height in
     * setStatusBarVisible.
     */
    private Context context;

    //中央用来显示标题的view
    private TextView centerView;
    private ImageView leftView;
    private TextView rightView;
    private TextView tvStatus;
    private TextView rightLeftView,rightViewBelow;
    private RelativeLayout topBarRL;
    private View viewLine;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * initView must run first, because initBaseData and initEvent use the child fields it assigns
     * and would throw NullPointerException before that.
     */
    private void init() {
        initView();
        initBaseData();
        initEvent();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The layout is inflated with a null parent, so its root's layout_* attributes are not
        // applied; addView then attaches it with default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.title_bar, null);
        topBarRL = view.findViewById(R.id.top_bar_rl);
        leftView = view.findViewById(R.id.tv_left);
        centerView = view.findViewById(R.id.tv_t);
        viewLine = view.findViewById(R.id.view);
        rightView = view.findViewById(R.id.tv_right);
        rightLeftView = view.findViewById(R.id.tv_right_left);
        rightViewBelow = view.findViewById(R.id.tv_right_below);
        tvStatus = view.findViewById(R.id.tv_status);
        addView(view);
    }

    private void initBaseData() {
        centerView.setText("");
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // The method reference sends these clicks to the same onClick as the two listeners above,
        // so dispatch by id is identical.
        rightLeftView.setOnClickListener(this::onClick);

    }

    public void setTitle(String title) {
        // A null or empty title is ignored, so the previous text stays (initially the empty string
        // set in initBaseData).
        if (!TextUtils.isEmpty(title))
            centerView.setText(title);
    }

    /**
     * 设置标题隐藏
     *
     * @param where title的位置
     */
    public void hide(int where) {
        // INVISIBLE keeps each hidden view's space in the layout, so neighbouring views stay in
        // place.
        switch (where) {
            case LEFT:
                leftView.setVisibility(INVISIBLE);
                break;
            case CENTER:
                centerView.setVisibility(INVISIBLE);
                break;
            case RIGHT:
                rightView.setVisibility(INVISIBLE);
                break;
        }
    }

    public void setTitleColor(int res) {
        // res is a colour resource id that is resolved here, whereas setRightWordColor takes an
        // already resolved colour value.
        centerView.setTextColor(getResources().getColor(res));
    }

    public void setRightWord(String str) {
        // Null is ignored, but an empty string does clear the right text.
        if (str != null)
            rightView.setText(str);
    }

    public void setRightWordColor(int color){
        rightView.setTextColor(color);
    }

    public void setLeftIcon(int res) {
        leftView.setImageResource(res);
    }

    /**
     * status takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightVisable(int status){
        rightView.setVisibility(status);
    }

    public void setRightIcon(int res) {
        // The drawable goes on the end side of the text with 5 px padding; the null arguments
        // clear any drawables on the other three sides.
        Drawable spXyDrawable = getResources().getDrawable(res);
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, spXyDrawable, null);
        rightView.setCompoundDrawablePadding(5);
    }

    public void setRightLeftIcon(int res) {
        Drawable spXyDrawable = getResources().getDrawable(res);
        rightLeftView.setCompoundDrawablesWithIntrinsicBounds(null, null, spXyDrawable, null);
        rightLeftView.setCompoundDrawablePadding(5);
    }

    public void setBgColor(int color) {
        topBarRL.setBackgroundColor(color);
        // Only a colour exactly equal to the resolved transparent colour hides the divider and
        // clears the spacer; setting another colour later does not bring the divider back.
        if (color == getResources().getColor(R.color.transparent)) {
            viewLine.setVisibility(GONE);
            tvStatus.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onClick(View v) {
        // Each listener is optional, so a tap is ignored when the matching listener has not been
        // set.
        switch (v.getId()) {
            case R.id.tv_left:
                if (onLeftClickListener != null) {
                    onLeftClickListener.leftClick();
                }
                break;
            case R.id.tv_right:
                if (onRightClickListener != null) {
                    onRightClickListener.rightClick();
                }
                break;
            case R.id.tv_right_left:
                if (onRightLeftClickListener != null) {
                    onRightLeftClickListener.rightLeftClick();
                }
                break;
        }
    }

    private OnLeftClickListener onLeftClickListener;

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        // Null is ignored here, so once a left listener is set it cannot be cleared; the
        // right-hand setters do accept null.
        if (onLeftClickListener == null)
            return;
        this.onLeftClickListener = onLeftClickListener;
    }

    public interface OnLeftClickListener {
        void leftClick();
    }

    public void setStatusBarVisible() {
        // Below KitKat nothing changes, and the spacer keeps whatever visibility and height the
        // layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvStatus.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = tvStatus.getLayoutParams();
            // The spacer height is set to the device status-bar height reported by Utils, so the
            // bar content sits below the system status bar.
            params.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(params);
        }
    }

    public void setStatusBarGone() {
        tvStatus.setVisibility(GONE);
    }

    public void setStatusColor(int color) {
        // Setting a status colour also hides the divider line.
        tvStatus.setBackgroundColor(color);
        viewLine.setVisibility(GONE);
    }

    public void setRightViewGone() {
        rightView.setVisibility(GONE);
    }

    public interface OnRightClickListener {
        void rightClick();
    }

    private OnRightClickListener onRightClickListener;

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnRightLeftClickListener {
        void rightLeftClick();
    }

    private OnRightLeftClickListener onRightLeftClickListener;

    public void setOnRightLeftClickListener(OnRightLeftClickListener onRightLeftClickListener) {
        this.onRightLeftClickListener = onRightLeftClickListener;
    }

    public void setHintViewLine() {
        viewLine.setVisibility(GONE);
    }

    public void setLeftRightGone(){
        leftView.setVisibility(GONE);
        rightView.setVisibility(GONE);
    }

    public View getBelowView(){
        // No click listener is attached to this view here; callers wire it themselves.
        return rightViewBelow;
    }

}
