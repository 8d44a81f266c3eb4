package com.velmetix.bjh.common.view;

import android.content.Context;
import android.text.TextUtils;

import com.velnetro.common_base.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Masks sensitive words in chat text. init reads the word list that the start screen saved to
 * "SensitiveWords.txt" (the server's JSON: a version and the words, as a list or one text split by
 * commas).
 */
public class SensitiveWordsUtils {
    private static final Set<String> words = new HashSet<>();

    public static void init(Context context) {
        words.clear();
        try {
            String json = CommonUtils.getFileContent(context, "SensitiveWords.txt");
            if (!TextUtils.isEmpty(json)) collect(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void collect(Object o) throws Exception {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (Iterator<String> it = j.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!"version".equals(k)) collect(j.get(k));
            }
        } else if (o instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) o).length(); i++) collect(((JSONArray) o).get(i));
        } else if (o instanceof String) {
            for (String w : ((String) o).split("[,，|\\n]")) if (!w.trim().isEmpty()) words.add(w.trim());
        }
    }

    /** Each sensitive word becomes the replacement character repeated to the word's length. */
    public static String replaceSensitiveWord(String text, String replaceChar) {
        if (TextUtils.isEmpty(text)) return text;
        for (String w : words) {
            if (text.contains(w)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < w.length(); i++) sb.append(replaceChar);
                text = text.replace(w, sb.toString());
            }
        }
        return text;
    }
}
