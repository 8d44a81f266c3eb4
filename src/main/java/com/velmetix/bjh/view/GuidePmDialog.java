/*
 * Full-screen guide dialog that records in shared preferences that it has been shown, then lets
 * the user step through it. onCreate builds the content through init. init commits the flag,
 * routes clicks on both image views to this dialog's onClick, and stretches the window to match
 * its parent. It also hides the status title on newer platform levels. Tapping the second image
 * hides it and makes the close button visible, tapping close dismisses the dialog, and touching
 * outside does not cancel it.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;

public class GuidePmDialog extends AlertDialog implements android.view.View.OnClickListener{
	private Context context;
	private TextView tvStatus;
	private ImageView ivClose,iv1;
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		public void doLQ();
	}

	public GuidePmDialog(Context context) {
		// Built with the app's dialog style resource rather than the default dialog theme.
		super(context, R.style.dialog);
		this.context = context;
	}

    /**
     * Assigned in init, so it stays null until the dialog has been created.
     */
    private SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_firsr_guide_pm,null);
		this.setContentView(view);
		
		editor = BJHApplication.sp.edit();
		
		ivClose = view.findViewById(R.id.iv_close);
		iv1 = view.findViewById(R.id.iv2);
        tvStatus = view.findViewById(R.id.tv_status_title);
		
		// The flag is written and committed synchronously as soon as the content is built, before
		// any click, so the dialog counts as shown even if it is closed at once.
		editor.putString("is_first_show_pm", "1");
		editor.commit();
		
		ivClose.setOnClickListener(this);
		iv1.setOnClickListener(this);
		
		
		
		
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		context.getResources().getDisplayMetrics();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Greater than M means the title shows only on M (API 23) and older; on API 24, for
        // example, it is gone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            tvStatus.setVisibility(View.GONE);
        }else{
            tvStatus.setVisibility(View.VISIBLE);
        }
		
		// The width and height changes take effect only once the modified attributes are set back
		// on the window.
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(false);
	}
	
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}


	private int getScreenHeight() {
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Matching by view id works because this dialog is the click listener for exactly these
		// two views.
		case R.id.iv_close:
			dismiss();
			break;
        case R.id.iv2:
            iv1.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            break;
		default:
			break;
		}
	}
	
}
