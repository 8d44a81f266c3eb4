/*
 * Keeps the image URL and card name from the constructor until onCreate inflates the layout. It
 * then loads the picture through Utils.showImgUrl and puts a congratulation in front of the name.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/**
 * 任务完成: shows the card the mission earned (image and name); the button goes on through doClicked.
 */
public class MissonCompleteDialog extends AlertDialog {

    private Context context;
    private String img;
    private String name;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doClicked();
    }

    public MissonCompleteDialog(Context context, String img, String name) {
        super(context, R.style.dialog);
        this.context = context;
        this.img = img;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_misson_complete, null);
        setContentView(view);
        ImageView ivPic = view.findViewById(R.id.iv_card);
        TextView tvName = view.findViewById(R.id.tv_card_name);
        TextView tvGo = view.findViewById(R.id.tv_go);
        Utils.showImgUrl(context, img, ivPic);
        tvName.setText("恭喜获得 " + name);
        tvGo.setText("去查看");
        // The button does not dismiss the dialog; closing or moving on is left to doClicked, and
        // nothing happens when no listener is set.
        tvGo.setOnClickListener(v -> {
            if (clickListenerInterface != null) clickListenerInterface.doClicked();
        });
    }

    /**
     * Can be set before or after show, since the click handler reads the field at the moment of
     * the tap.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
