package com.pelbelia.im.bean;

/**
 * 文字招呼
 */
public class TextBean extends AudioBean {
}
