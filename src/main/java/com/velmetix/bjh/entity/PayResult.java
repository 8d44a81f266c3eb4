/*
 * Copies resultStatus, result and memo from a raw result map into strings.
 */
package com.velmetix.bjh.entity;

import java.util.Map;
import lombok.Data;

@Data
public class PayResult {
    private String result, resultStatus, memo;
    public PayResult(Map<String, ?> rawResult) {
        // A null map leaves all three fields null, and a missing key leaves its own field null.
        if (rawResult == null) return;
        resultStatus = s(rawResult.get("resultStatus"));
        result = s(rawResult.get("result"));
        memo = s(rawResult.get("memo"));
    }
    /**
     * Converts through toString so non-string values are kept, e.g. Integer 42 becomes "42"; null
     * stays null.
     */
    private static String s(Object o) { return o == null ? null : o.toString(); }
}
