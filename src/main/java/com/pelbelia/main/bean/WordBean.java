package com.pelbelia.main.bean;

/**
 * 打招呼：文字的content为内容；语音的content为语音地址，length为秒数，title为标题
 */
public class WordBean {

    private String id;
    private String content;
    private String length;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
