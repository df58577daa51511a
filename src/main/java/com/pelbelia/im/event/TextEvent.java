/*
 * Immutable event carrying the chosen text greeting's content.
 */
package com.pelbelia.im.event;

/**
 * 选中的文字招呼
 */
public class TextEvent {

    private final String content;

    public TextEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
