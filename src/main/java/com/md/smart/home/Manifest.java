/*
 * Holds the app's custom permission names as string constants. Each is the package name plus
 * ".permission." and a suffix, so code can refer to them without repeating the literals.
 */
package com.md.smart.home;

public final class Manifest {
    public static final class permission {
        /**
         * The custom permission to receive Mi push message
         */
        public static final java.lang.String MIPUSH_RECEIVE = "com.md.smart.home.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.md.smart.home.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.md.smart.home.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.md.smart.home.permission.PUSH_WRITE_PROVIDER";
    }
}
