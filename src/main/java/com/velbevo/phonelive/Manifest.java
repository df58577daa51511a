/*
 * Holds the app's custom permission names, mostly push-related, as string constants in a nested
 * permission class so code can refer to them by field.
 */
package com.velbevo.phonelive;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velbevo.phonelive.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.velbevo.phonelive.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.velbevo.phonelive.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.velbevo.phonelive.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.velbevo.phonelive.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.velbevo.phonelive.permission.PUSH_WRITE_PROVIDER";
    }
}
