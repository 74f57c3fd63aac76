package com.zaldavex.voice.utils;

import java.util.List;

/** Nickname colour of a privileged (noble) user; "" when the user has no colour privilege. */
public class PrivilegeUtils {
    /** Privilege id "1" is the coloured nickname. */
    private static final String COLOR_PRIVILEGE = "1";
    private static final String NOBLE_COLOR = "#FF5A5A";

    public static String getPrivilegeColor(List<String> privilegeIds) {
        return privilegeIds != null && privilegeIds.contains(COLOR_PRIVILEGE) ? NOBLE_COLOR : "";
    }

    public static String getNicknameColor(List<String> privilegeIds) {
        return getPrivilegeColor(privilegeIds);
    }

    public static String getNameColor(List<String> privilegeIds) {
        return getPrivilegeColor(privilegeIds);
    }

    public static String getNobleColor(List<String> privilegeIds) {
        return getPrivilegeColor(privilegeIds);
    }
}
