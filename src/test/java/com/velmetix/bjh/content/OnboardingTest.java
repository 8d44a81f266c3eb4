/*
 * Covers interest onboarding, the questionnaire and the jewellery appreciation feed under
 * Robolectric. setUp starts StandIn and stores a token and a flag in shared preferences; each test
 * registers the replies its screen needs, drives it through the Ui helpers, and checks request
 * fields, button state, toasts and whether the activity finishes or starts the next screen.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interest onboarding, the questionnaire and the jewellery appreciation feed. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Prefix shared by the questionnaire info, answer and skip routes.
     */
    private static final String Q = "api/question.index/";

    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
    }

    @Test
    public void interestsThenRecommendedColumnsAreFollowed() throws Exception {
        StandIn.ok("resource", "api/column.Index/index", "[{\"id\":\"3\",\"name\":\"Jade\",\"pid\":2,\"name_en\":\"jade\"}]");
        StandIn.ok("resource", "api/column.Index/batchOperation", "null", "关注成功");
        Activity a = open(InterestMakeActivity.class);
        // The first onboarding step has no back button.
        assertEquals(View.GONE, a.findViewById(R.id.tv_last_step).getVisibility());
        // Next without a selected interest only toasts.
        click(a, R.id.tv_next);
        assertEquals("请选择后进入下一步", toast());
        // Selecting Jade (id 3) and tapping next requests recommendations with pids "3" and
        // is_random "1", then shows rv2 and the back button.
        tapRow(a.findViewById(R.id.rv1), "Jade");
        click(a, R.id.tv_next);
        assertEquals("3", sent("resource", "api/column.Index/index").getString("pids"));
        assertEquals("1", sent("resource", "api/column.Index/index").getString("is_random"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_last_step).getVisibility());
        // The second next follows the recommended columns in one batch request, then starts
        // MainActivity and finishes.
        click(a, R.id.tv_next);
        assertEquals("3", sent("resource", "api/column.Index/batchOperation").getString("column_ids"));
        assertEquals("关注成功", toast());
        assertEquals(MainActivity.class.getName(), nextName());
        assertTrue(a.isFinishing());
    }

    /**
     * Two questions, q1 and q2, each with one option, o1 and o2, built by formatting opt;
     * button_pic is the label expected on the last question's button.
     */
    private static String survey() {
        String opt = "\"option_type\":1,\"type\":1,\"option\":[{\"id\":\"o%s\",\"name\":\"Opt%s\"}]";
        return "{\"id\":\"9\",\"button_pic\":\"提交\",\"pre_button\":\"上一题\",\"next_button\":\"下一题\",\"question_color\":\"#000000\","
                + "\"text_no_color\":\"#000000\",\"background_no_color\":\"#ffffff\",\"text_yes_color\":\"#ffffff\","
                + "\"background_yes_color\":\"#000000\",\"button_background_color\":\"#000000\",\"button_text_color\":\"#ffffff\","
                + "\"list\":[{\"id\":\"q1\",\"title\":\"Q1\"," + String.format(opt, 1, 1) + "},{\"id\":\"q2\",\"title\":\"Q2\","
                + String.format(opt, 2, 2) + "}]}";
    }

    @Test
    public void questionnaireAnsweredAndSubmitted() throws Exception {
        StandIn.ok("main", Q + "info", survey());
        StandIn.ok("main", Q + "answer", "null", "提交成功");
        Activity a = open(QuestionnaireSurveyActivity.class);
        // Next stays disabled until an option is chosen on the current question.
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        tapRow(a.getWindow().getDecorView(), "Opt1");
        assertTrue(a.findViewById(R.id.tv_next).isEnabled());
        click(a, R.id.tv_next);
        // On the last question the button shows the button_pic label and is disabled again until
        // answered.
        assertEquals("提交", text(a, R.id.tv_next));
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        tapRow(a.getWindow().getDecorView(), "Opt2");
        tick(1);
        click(a, R.id.tv_next);
        // Answers are sent as a JSON array in question order, each with its question id and chosen
        // option id, under the survey id 9.
        assertEquals("9", sent(Q + "answer").getString("id"));
        JSONArray answers = new JSONArray(sent(Q + "answer").getString("answers"));
        assertEquals("o1", answers.getJSONObject(0).getString("option_id"));
        assertEquals("q2", answers.getJSONObject(1).getString("theme_questions_id"));
        assertEquals("o2", answers.getJSONObject(1).getString("option_id"));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void questionnaireSkipped() throws Exception {
        StandIn.ok("main", Q + "info", survey());
        StandIn.ok("main", Q + "skip", "null");
        Activity a = open(QuestionnaireSurveyActivity.class);
        // Skipping sends the survey id to the skip route and finishes the screen.
        click(a, R.id.tv_jump_out);
        assertEquals("9", sent(Q + "skip").getString("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void jewelleryFeedShowsAndLikes() throws Exception {
        StandIn.ok("main", "api/index.savor/index", "{\"title\":\"珠宝鉴赏\",\"total\":1,\"is_guide\":0,\"list\":[{\"id\":\"41\","
                + "\"name\":\"Emerald\",\"brief\":\"green\",\"like_num\":3,\"is_like\":0,\"pic_list\":[{\"type\":0,\"img\":\"a.png\"}]}]}");
        StandIn.ok("main", "api/index.savor/likeSavor", "{\"like_num\":4,\"is_like\":1}");
        Activity feed = open(JewelleryIdentificationActivity.class);
        // The feed asks for page "1" first, and each row shows like_num as "喜欢 3".
        assertEquals("1", sent("api/index.savor/index").getString("page"));
        View rows = list((androidx.recyclerview.widget.RecyclerView) feed.findViewById(R.id.rvJewelrys));
        assertTrue(find(rows, "Emerald") != null && find(rows, "喜欢 3") != null);
        // Liking sends savor_id 41, and the like_num of 4 in the reply replaces the row's label.
        rows.findViewById(R.id.ll_like).performClick();
        StandIn.await();
        assertEquals("41", sent("api/index.savor/likeSavor").getString("savor_id"));
        assertNotNull(find(list((androidx.recyclerview.widget.RecyclerView) rows), "喜欢 4"));
    }
}
