// Stand-in for a Hyphenate (Easemob IM) chat message; none arrive, as no IM service is contacted.
package com.hyphenate.chat;

public class EMMessage {
    private long msgTime;

    public long getMsgTime() {
        return msgTime;
    }
}
