/*
 * Logout scopes whose string values equal their keys.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * LogoutScope class. The logoutScope values are strings.
 */

public class LogoutScope extends AbstractDataType
{
    public static final LogoutScope BLOXBUILDER = new LogoutScope("BloxBuilder", "BloxBuilder");
    public static final LogoutScope ALL = new LogoutScope("all", "all");
    public static final LogoutScope DEFAULT = new LogoutScope("BloxBuilder", "BloxBuilder");
    /**
     * DEFAULT is left out and shares both key and value with BLOXBUILDER, so any factory lookup of
     * "BloxBuilder" returns BLOXBUILDER, never DEFAULT.
     */
    public static final LogoutScope[] VALUES = {BLOXBUILDER, ALL};

    private LogoutScope(String key, Object value) {
        super(key, value);
    }

}
