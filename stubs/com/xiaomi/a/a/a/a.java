package com.xiaomi.a.a.a;

/** Stand-in for the Xiaomi push SDK's logger interface (named as the SDK names it). */
public interface a {
    void a(String content);

    void a(String content, Throwable t);
}
