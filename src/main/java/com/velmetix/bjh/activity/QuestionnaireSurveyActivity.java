/*
 * Runs a paged questionnaire, with one QuestionaireSurveyFragment per question in a ViewPager. The
 * previous and next buttons move between pages, and next is enabled only once the current question
 * has an answer. The questions, button texts and colors come from
 * QuestionVolleyRequest.getQuestionAllInfo. The fragments report chosen options as EventBus
 * messages with code 1009, and these are stored in answers, one AnswerInfo per question. On the
 * last page, next submits the answers as JSON, and the skip view reports a click event and then
 * calls jumpQuestion. The button handler, the page listener and the event handler all share types,
 * answers and currPage.
 */
package com.velmetix.bjh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.AnswerInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.QuestionAllInfo;
import com.velmetix.bjh.entity.QuestionInfo;
import com.velmetix.bjh.fragment.QuestionaireSurveyFragment;
import com.velmetix.bjh.vollaydata.QuestionVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionnaireSurveyActivity extends MBaseActivity {

    @BindView(R.id.iv_bac)
    ImageView ivBac;
    @BindView(com.velmetix.bjh.R.id.tv_previous)
    TextView tvPrevious;
    @BindView(com.velmetix.bjh.R.id.tv_next)
    TextView tvNext;
    @BindView(com.velmetix.bjh.R.id.vp)
    ViewPager vp;
    /**
     * Questions in page order. The adapter is given this same list when it is created and again in
     * RefreshFragments.
     */
    private List<QuestionInfo> types = new ArrayList<QuestionInfo>();
    /**
     * Set when getData succeeds. It supplies the questionnaire id, button texts and colors.
     */
    private QuestionAllInfo allInfo;
    /**
     * Index of the page shown. Both the buttons and onPageSelected keep it in step with the pager.
     */
    private int currPage=0;
    /**
     * Index-aligned with types; an empty option id means the question is unanswered.
     */
    private List<AnswerInfo> answers = new ArrayList<>();

    @Override
    public void doFlow() {
        initView();
        // initView must run first because it creates the adapter that setInfo refreshes and
        // registers for answer events. If loading fails, the error is shown and the screen
        // closes.
        getData();
    }

    private void getData() {
        QuestionVolleyRequest.getQuestionAllInfo(new VollayInterface.AsynCallBack(){

            @Override
            public void onSuccess(Object result) {
                // The callback result is cast directly to QuestionAllInfo before the screen is
                // filled.
                allInfo = (QuestionAllInfo) result;
                setInfo();
            }

            @Override
            public void onFiled(Object error) {
                // On a load failure the error text is shown and the screen closes, because no
                // question can be displayed.
                Utils.showToast(error.toString());
                finish();
            }
        });
    }

    /**
     * Fills the pager and the buttons from allInfo. Both buttons start disabled because page 0 has
     * no previous page and no answer yet.
     */
    private void setInfo() {
        types.addAll(allInfo.getList());
        adapter.RefreshFragments(types);
        vp.setCurrentItem(0);
        Utils.showImgUrl(context, allInfo.getPic(), ivBac);
        tvNext.setText(allInfo.getNext_button());
        tvPrevious.setText(allInfo.getPre_button());
        setNextEnable(false);
        setPreviousEnable(false);
        // Each button gets a selector that pairs the gray drawable with one built from the server
        // color and Utils.dp2px(50).
        CommonUtils.setSelectorDrawable(tvNext, getResources().getDrawable(com.velmetix.bjh.R.drawable.btn_gray_cir_no_tran), CommonUtils.getDrawable(allInfo.getButton_background_color(), Utils.dp2px(50)));
        CommonUtils.setSelectorDrawable(tvPrevious, getResources().getDrawable(com.velmetix.bjh.R.drawable.btn_gray_cir_no_tran), CommonUtils.getDrawable(allInfo.getButton_background_color(), Utils.dp2px(50)));
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, such
        // as an empty one.
        tvPrevious.setTextColor(Color.parseColor(allInfo.getButton_text_color()));
        tvNext.setTextColor(Color.parseColor(allInfo.getButton_text_color()));
        // With a single question, page 0 is also the last page. Next therefore shows the submit
        // text and previous is hidden.
        if(allInfo.getList().size()==1){
            tvNext.setText(allInfo.getButton_pic());
            tvPrevious.setVisibility(View.GONE);
        }
        // Each AnswerInfo carries its question's id, and its option id stays empty until a
        // fragment reports a choice.
        for(QuestionInfo type: types){
            AnswerInfo answerInfo = new AnswerInfo();
            answerInfo.setTheme_questions_id(type.getId());
            answers.add(answerInfo);
        }
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onGetMessage receives answers for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        adapter = new InnerFragmentAdapter(getSupportFragmentManager(), types);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive.
        vp.setOffscreenPageLimit(3);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops swiping forward past an unanswered question. For example, selecting index
                // 3 while answers[2] has no option id sends the pager back to index 2, and the
                // return skips the button update.
                if (position > 0 && position < answers.size() && TextUtils.isEmpty(answers.get(position - 1).getOption_id())) {
                    vp.setCurrentItem(position - 1);
                    return;
                }
                currPage = position;
                // The guard covers the time before load, when answers is still empty.
                if (position < answers.size()) {
                    updatePageButtons();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Recomputes both buttons from currPage. Next shows the submit text only on the last index,
     * for example index 3 of 4 questions.
     */
    private void updatePageButtons() {
        setPreviousEnable(currPage > 0);
        setNextEnable(!TextUtils.isEmpty(answers.get(currPage).getOption_id()));
        tvNext.setText(currPage == types.size() - 1 ? allInfo.getButton_pic() : allInfo.getNext_button());
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_questionnaire_survey;
    }

    @OnClick({com.velmetix.bjh.R.id.tv_previous, com.velmetix.bjh.R.id.tv_next, com.velmetix.bjh.R.id.tv_jump_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.tv_previous:
                // At page 0 a tap on previous does nothing.
                if (currPage>0){
                    currPage--;
                    vp.setCurrentItem(currPage);
                    // Stepping back never lands on the last page, so next returns to the regular
                    // text.
                    tvNext.setText(allInfo.getNext_button());
                    if(currPage==0){
                        setPreviousEnable(false);
                    }
                    if(TextUtils.isEmpty(answers.get(currPage).getOption_id())){
                        setNextEnable(false);
                    }else{
                        setNextEnable(true);
                    }
                }
                break;
            case com.velmetix.bjh.R.id.tv_next:
                // On the last page, next submits instead of paging, unless DoubleUtils reports a
                // fast double click.
                if(currPage==types.size()-1){
                    if(!DoubleUtils.isFastDoubleClick()){
                        commitAnswer();
                    }
                }else{
                    if(currPage==0){
                        setPreviousEnable(true);
                    }
                    currPage++;
                    vp.setCurrentItem(currPage);
                    if(TextUtils.isEmpty(answers.get(currPage).getOption_id())){
                        setNextEnable(false);
                    }else{
                        setNextEnable(true);
                    }
                    // Reaching the last index switches next to the submit text.
                    if(currPage==types.size()-1){
                        tvNext.setText(allInfo.getButton_pic());
                    }
                }
                break;
            case com.velmetix.bjh.R.id.tv_jump_out:
                doJumpOut();
                break;
        }
    }

    /**
     * Serializes answers with Gson and posts them with the questionnaire id. On success the result
     * text is shown and the screen closes; on failure only the error is shown, so the user stays
     * on the screen.
     */
    private void commitAnswer() {
        QuestionVolleyRequest.commitQuestionAnswer(allInfo.getId(), new Gson().toJson(answers), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                finish();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Reports a skip click as a TE_PAGEITEM_CLICK event for the Questionnaire page, then calls
     * jumpQuestion. The screen closes only if that call succeeds.
     */
    private void doJumpOut() {
        Map<String, String> map = new HashMap<>();
        map.put("ITEM_ID", "1");
        map.put("ITEM_NAME", "跳过");
        map.put("PAGE_ID", "Questionnaire");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "问卷调查", map));
        QuestionVolleyRequest.jumpQuestion(allInfo.getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Created in initView over the still-empty types list and refreshed in setInfo.
     */
    InnerFragmentAdapter adapter;

    /**
     * The empty override keeps the back key from closing the screen. Only submitting, skipping or
     * a load failure finishes it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        switch (eventMsg.getCode()) {
            // an answer option was selected on a question page
            case 1009:
                // position is the question's index into answers. An empty msg clears that answer
                // again.
                answers.get(eventMsg.getPosition()).setOption_id(eventMsg.getMsg());
                if(TextUtils.isEmpty(eventMsg.getMsg())){
                    setNextEnable(false);
                }else{
                    setNextEnable(true);
                }
                break;
        }
    }

    private void setNextEnable(boolean isEnable){
        tvNext.setEnabled(isEnable);
    }

    private void setPreviousEnable(boolean isEnable){
        tvPrevious.setEnabled(isEnable);
    }

    /**
     * Holds one new QuestionaireSurveyFragment per question. getItem hands each fragment its
     * question, its index as "type" and the whole allInfo.
     */
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<QuestionInfo> list = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public InnerFragmentAdapter(FragmentManager fm, List<QuestionInfo> list) {
            super(fm);
            this.fm = fm;
            this.list = list;
            fragments = new ArrayList<>();
            initFragments();
        }

        @Override
        public Fragment getItem(int position) {
            // The question is read from the activity's types, the same list this adapter was
            // given.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", (Parcelable) types.get(position));
            bundle.putInt("type", position);
            bundle.putParcelable("big_bean", allInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Equals the question count, since initFragments makes one fragment per entry in list.
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop every page and rebuild it from
            // getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        public void initFragments(){
            for (QuestionInfo info : list){
                fragments.add(new QuestionaireSurveyFragment());
            }
        }

        /**
         * Removes the old fragments from the manager and runs the transaction at once, before new
         * fragments replace them. commitAllowingStateLoss avoids the IllegalStateException a plain
         * commit throws after state is saved.
         */
        public void RefreshFragments(List<QuestionInfo> list){
            if(fragments!=null){
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.list = list;
            fragments = new ArrayList<>();
            initFragments();
            this.notifyDataSetChanged();
        }
    }
}
