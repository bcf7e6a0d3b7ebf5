package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * LogLevel class. The logLevel values are simply the string representations.
 * TODO - Determine which are truly valid options.
 * 
 */

public class LogLevel extends AbstractDataType
{

    /**
     * Only keys are given; valueOf ignores case, so "debug" and "DEBUG" both find DEBUG. VALUES is
     * alphabetical, which is also the search order.
     */
    public static final LogLevel ALL = new LogLevel("All");
    public static final LogLevel DEBUG = new LogLevel("Debug");
    public static final LogLevel ERROR = new LogLevel("Error");
    public static final LogLevel FATAL = new LogLevel("Fatal");
    public static final LogLevel INFO = new LogLevel("Info");
    public static final LogLevel OFF = new LogLevel("Off");
    public static final LogLevel TRACE = new LogLevel("Trace");
    public static final LogLevel WARN = new LogLevel("Warn");
    public static final LogLevel[] VALUES = {ALL, DEBUG, ERROR, FATAL, INFO, OFF, TRACE, WARN};

    private LogLevel(String key) {
        super(key);
    }

}
