package com.velmetix.bjh.entity;

import lombok.Data;

/** The user's own trumpet (live-room horn) state inside LiveHornBean. */
@Data
public class UserHornInfo {
    private long countdown;
    private String value;
}
