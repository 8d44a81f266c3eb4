/*
 * Shows one questionnaire question and lets the user pick its options, using colors taken from the
 * whole questionnaire. The question, the questionnaire and this question's index arrive as the
 * arguments "bean", "big_bean" and "type". The options are copied into list, which the adapter
 * renders. Text questions use a single column and picture questions a two-column grid. Each click
 * updates the options' select flags, redraws the rows and posts the selected ids on EventBus
 * together with the question index.
 */
package com.velmetix.bjh.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.QuestionAllInfo;
import com.velmetix.bjh.entity.QuestionInfo;
import com.velnetro.common_base.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionaireSurveyFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private QuestionInfo questionInfo;
    private QuestionAllInfo allInfo;
    /**
     * The index of this question in the parent, sent back with each selection message. The convert
     * and click callbacks each have their own position parameter, which hides this field inside
     * them.
     */
    private int position;

    private MyBaseAdapter<QuestionInfo.OptionBean> adapter;
    private List<QuestionInfo.OptionBean> list = new ArrayList<>();
    /**
     * Rebuilt from allInfo's colors on every text-option bind. Picture options do not use them.
     */
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_questionaire_survey;
    }

    @Override
    public void doFlow(View view) {
        initView();

    }

    private void initView() {
        // The arguments and both parcelables must be present, or the lines below throw a
        // NullPointerException.
        questionInfo = (QuestionInfo) getArguments().getParcelable("bean");
        allInfo = (QuestionAllInfo) getArguments().getParcelable("big_bean");
        position = getArguments().getInt("type");
        list.clear();
        list.addAll(questionInfo.getOption());
        tvTitle.setText(questionInfo.getTitle());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
        // the same holds for every allInfo color parsed below.
        tvTitle.setTextColor(Color.parseColor(allInfo.getQuestion_color()));
        if (TextUtils.isEmpty(questionInfo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        int type = com.velmetix.bjh.R.layout.list_item_question_option_text;
        // Option_type 1 selects the text layout and any other value the picture layout. The same
        // test later chooses one grid column or two.
        if (questionInfo.getOption_type() == 1) {//文字
            type = com.velmetix.bjh.R.layout.list_item_question_option_text;
        } else {
            type = com.velmetix.bjh.R.layout.list_item_question_option_pic;
        }
        adapter = new MyBaseAdapter<QuestionInfo.OptionBean>(context, list, type) {
            @Override
            public void convert(MyViewHolder holder, QuestionInfo.OptionBean info, int position) {
                holder.setText(R.id.tv_name, info.getName());
                TextView tvName = holder.getView(R.id.tv_name);
                if (questionInfo.getOption_type() == 1) {//文字
                    selectDrawable = CommonUtils.getDrawable(allInfo.getBackground_yes_color(), Utils.dp2px(10));
                    unSelectDrawable = CommonUtils.getDrawable(allInfo.getBackground_no_color(), Utils.dp2px(10));
                    if (info.isSelect()) {
                        tvName.setTextColor(Color.parseColor(allInfo.getText_yes_color()));
                        tvName.setBackground(selectDrawable);
                    } else {
                        tvName.setTextColor(Color.parseColor(allInfo.getText_no_color()));
                        tvName.setBackground(unSelectDrawable);
                    }

                } else {
                    // The selected-mark image is loaded on every bind but shown only for selected
                    // options, which also get the selected background color.
                    tvName.setTextColor(Color.parseColor(allInfo.getPic_text_color()));
                    RoundImageView rivBac = holder.getView(com.velmetix.bjh.R.id.riv_bac);
                    ImageView ivSelect = holder.getView(com.velmetix.bjh.R.id.iv_select);
                    Utils.showImgUrl(context, allInfo.getPic_yes_pic(), ivSelect);
                    if (info.isSelect()) {
                        ivSelect.setVisibility(View.VISIBLE);
                        rivBac.setBackgroundColor(Color.parseColor(allInfo.getPic_yes_color()));
                    } else {
                        rivBac.setBackgroundColor(getResources().getColor(com.velmetix.bjh.R.color.transparent));
                        ivSelect.setVisibility(View.GONE);
                    }
                    holder.setImageURI(com.velmetix.bjh.R.id.siv, info.getPic());
                    // An unnamed picture option hides its label only when its row partner is also
                    // unnamed, so the two cells in a row line up. An even position's partner is
                    // the next item and an odd position's is the previous one. For example,
                    // position 4 checks 5 and position 5 checks 4. An even last item with no
                    // partner hides its label.
                    if (TextUtils.isEmpty(info.getName())) {
                        if(position%2==0){
                            int type = position + 1;
                            if(type>=list.size()){
                                tvName.setVisibility(View.GONE);
                            }else {
                                if (TextUtils.isEmpty(list.get(type).getName())) {
                                    tvName.setVisibility(View.GONE);
                                } else {
                                    tvName.setVisibility(View.VISIBLE);
                                }
                            }

                        }else {
                            int type = position - 1;
                            if(type<0){
                                tvName.setVisibility(View.GONE);
                            }else {
                                if (TextUtils.isEmpty(list.get(type).getName())) {
                                    tvName.setVisibility(View.GONE);
                                } else {
                                    tvName.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        rv.setAdapter(adapter);
        int gridNum = 2;
        if (questionInfo.getOption_type() == 1) {//文字
            gridNum = 1;
        } else {
            gridNum = 2;
        }

        GridLayoutManager manager = new GridLayoutManager(context, gridNum);
        rv.setLayoutManager(manager);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position is ignored.
                if (position < 0) return;
                // Question type 2 allows several answers and toggles only the clicked option. Any
                // other type is single-choice: the clicked option toggles, so a second click
                // clears it, and every other option is deselected.
                if (questionInfo.getType() == 2) {
                    list.get(position).setSelect(!list.get(position).isSelect());
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(position).setSelect(!list.get(position).isSelect());
                        } else {
                            list.get(i).setSelect(false);
                        }


                    }
                }
                // All rows are redrawn because a single-choice click can change the state of any
                // option.
                adapter.notifyDataSetChanged();
                postMsg();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Joins the ids of the selected options in list order with commas. For example, selected ids 7
     * and 9 give "7,9", and no selection posts an empty id string. The message carries code 1009
     * and this question's index.
     */
    private void postMsg() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (TextUtils.isEmpty(ids)) {
                    ids += list.get(i).getId();
                } else {
                    ids += "," + list.get(i).getId();
                }
            }
        }
        EventMsg msg = new EventMsg(ids, 1009, position);
        EventBus.getDefault().post(msg);

    }

}
