/*
 * Fills list rows from TwoBigGZInfo items using one of two row layouts, picked by the layout id
 * passed in. getView inflates a row once and caches its child views in a ViewHolder tag. It then
 * rebinds text, visibility and colors on every call. In the column layout, a tap on the praise
 * area sends a request, and on success the adapter marks the item praised and redraws the list.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.TwoBigGZInfo;
import com.velmetix.bjh.vollaydata.VollayInterface;
import com.velmetix.bjh.vollaydata.VollayRequest;

import java.util.List;

/**
 * description : 资源界面适配器
 */

public class ResourseItemAdapter extends ArrayAdapter<TwoBigGZInfo> {
    /**
     * Layout id given to the constructor. It decides which views the holder looks up and which
     * binding branch runs. Any other id inflates the row but binds nothing.
     */
    private int resource;
    /**
     * Same list object that is passed to the parent adapter, so positions here line up with the
     * parent's count.
     */
    private List<TwoBigGZInfo> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Only the fields for the layout in use are filled, and the rest stay null, so each branch
     * must touch only its own fields.
     */
    private class ViewHolder {
        private ImageView ivPic;
        private TextView tvVideoTime;
        private TextView tvName;
        private TextView tvPublishTime;
        private TextView tvShareNum;
        private TextView tvSeeNum;

        private ImageView ivVideoPic;
        private RoundImageView rivHead;
        private ImageView ivZan;
        private TextView tvType;
        private RelativeLayout rlZan;
        private TextView tvZanNum;
        private TextView tvLessionNum;
        private TextView tvTitle;
        private TextView tvDesc;
    }

    public ResourseItemAdapter(@NonNull Context context, int resource, @NonNull List<TwoBigGZInfo> objects) {
        super(context, resource, objects);
        this.context = context;
        this.list = objects;
        this.resource = resource;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Final so the praise listener below can capture this row's item.
        final TwoBigGZInfo info = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView = layoutInflater.inflate(resource, null);
            holder = new ViewHolder();
            if (R.layout.list_item_ip_video == resource) {
                holder.ivPic = convertView.findViewById(R.id.iv_pic);
                holder.tvVideoTime = convertView.findViewById(R.id.tv_video_time);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                holder.tvPublishTime = convertView.findViewById(R.id.tv_publish_time);
                holder.tvShareNum = convertView.findViewById(R.id.tv_share_num);
                holder.tvSeeNum = convertView.findViewById(R.id.tv_see_num);
            } else if (R.layout.list_item_gz_column == resource) {
                holder.ivVideoPic = convertView.findViewById(R.id.iv_video_pic);
                holder.rivHead = convertView.findViewById(R.id.riv_head);
                holder.ivZan = convertView.findViewById(R.id.iv_zan);
                holder.tvType = convertView.findViewById(R.id.tv_type);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                holder.rlZan = convertView.findViewById(R.id.rl_zan);
                holder.tvShareNum = convertView.findViewById(R.id.tv_share_num);
                holder.tvZanNum = convertView.findViewById(R.id.tv_zan_num);
                holder.tvLessionNum = convertView.findViewById(R.id.tv_lession_num);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.tvDesc = convertView.findViewById(R.id.tv_desc);
            }
            // The tag keeps the holder with the view, so a recycled convertView skips the
            // findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (R.layout.list_item_ip_video == resource) {
            holder.tvVideoTime.setText(info.getDuration());
            // Prefixes a fixed label to the publish time, rendered as year-month-day.
            holder.tvPublishTime.setText("发布于" + Utils.formatTime(info.getPublish_time(), "yyyy-MM-dd"));
            holder.tvName.setText(info.getTitle());
            holder.tvSeeNum.setText(info.getViews());
            holder.tvShareNum.setText(info.getShares());
        } else if (R.layout.list_item_gz_column == resource) {
            holder.tvTitle.setText(info.getName());
            holder.tvDesc.setText(info.getDesc());
            // Appending an empty string turns the count into text.
            holder.tvShareNum.setText(info.getShares() + "");
            holder.tvZanNum.setText(info.getPraises() + "");

            // Visibility is set in both branches because a recycled row may still carry the state
            // of the item it showed before.
            if (info.getIp() == null) {
                holder.rivHead.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.GONE);
            } else {
                holder.rivHead.setVisibility(View.VISIBLE);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvName.setText("讲师" + info.getIp().getIp_name());
                holder.tvType.setText(info.getIp().getLabel());
            }
            // A total of 0 hides the lesson count, while a total of 12 shows the text 共12课时.
            if (info.getTotal() == 0) {
                holder.tvLessionNum.setVisibility(View.GONE);
            } else {
                holder.tvLessionNum.setVisibility(View.VISIBLE);
                holder.tvLessionNum.setText("共" + info.getTotal() + "课时");
            }
            // Only the value 1 counts as praised. Any other value gets the gray text and the
            // unpraised icon.
            if (info.getIs_praise() == 1) {
                holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.ivZan.setImageResource(R.drawable.home_zan);
            } else {
                holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.colorGray4_5));
                holder.ivZan.setImageResource(R.drawable.home_unzan);
            }
            // A fresh listener is set on each bind, replacing the one left from the row's previous
            // item.
            holder.rlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the column id as a string along with the fixed arguments 2 and 1. The
                    // callback runs later, possibly after this row has been recycled, and it acts
                    // on the captured item rather than on the row.
                    VollayRequest.coiumnZan(info.getColumn_id()+"",2,1, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object json) {
                            // Shows the response text, marks the captured item praised locally and
                            // redraws all rows so the highlighted icon appears.
                            Utils.showToast(json.toString());
                            info.setIs_praise(1);
                            ResourseItemAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onFiled(Object data) {

                        }
                    });
                }
            });

        }
        return convertView;
    }
}
