/*
 * Holds three thin calls on one shared VollayResponse: one loads the questionnaire, and two post
 * by its id to answer or skip it. Results arrive through the callback.
 */
package com.velmetix.bjh.vollaydata;

import com.velmetix.bjh.entity.QuestionAllInfo;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.volleyutils.VollayResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 问卷调查请求, on the main host.
 */
public class QuestionVolleyRequest {

    private static VollayResponse vollayInterface = new VollayResponse();

    /** 问卷及题目 */
    public static void getQuestionAllInfo(VollayInterface.AsynCallBack callBack) {
        vollayInterface.getResponse("api/question.index/info", QuestionAllInfo.class, callBack);
    }

    /** 提交答案 (answers: JSON 数组) */
    public static void commitQuestionAnswer(String id, String answers, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // answers is passed unchanged as the caller's string, so building the JSON array is left
        // to the caller.
        map.put("answers", answers);
        vollayInterface.getResponse("api/question.index/answer", map, callBack);
    }

    /** 跳过问卷 */
    public static void jumpQuestion(String id, VollayInterface.AsynCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Same map shape as the answer call, minus answers.
        vollayInterface.getResponse("api/question.index/skip", map, callBack);
    }
}
