package com.velnetro.common_base.entry;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A failure reply's code and message, for callers that act on the code.
 */
@Data
@AllArgsConstructor
public class ErrorMsg {
    private String code;
    private Object msg;
}
