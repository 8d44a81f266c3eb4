package com.velmetix.bjh;

/**
 * Permission name constants under the cn.tallatra.bjhpm prefix. Each value must match the declared
 * permission name exactly, character for character.
 */
public final class Manifest {
    public static final class permission {
        public static final String ACCS = "cn.tallatra.bjhpm.ACCS";
        public static final String AGOO = "cn.tallatra.bjhpm.AGOO";
        public static final String MESSAGE = "cn.tallatra.bjhpm.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "cn.tallatra.bjhpm.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "cn.tallatra.bjhpm.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "cn.tallatra.bjhpm.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "cn.tallatra.bjhpm.permission.PUSH_WRITE_PROVIDER";
    }

}
