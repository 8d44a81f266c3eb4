/*
 * Holds three strings about a next session as a plain getter/setter bean; next_session keeps its
 * underscore while the other two are camel case, and all three start as null.
 */
package com.velmetix.bjh.entity;

public class BookInfo {

    private String next_session;
    private String nextSessionId;
    private String nextSessionName;

    public String getNext_session() {
        return next_session;
    }

    public void setNext_session(String next_session) {
        this.next_session = next_session;
    }

    public String getNextSessionId() {
        return nextSessionId;
    }

    public void setNextSessionId(String nextSessionId) {
        this.nextSessionId = nextSessionId;
    }

    public String getNextSessionName() {
        return nextSessionName;
    }

    public void setNextSessionName(String nextSessionName) {
        this.nextSessionName = nextSessionName;
    }
}
