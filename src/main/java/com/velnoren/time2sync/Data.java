/*
 * Static values shared across the app; LongDataUsage starts at 0, and both detail flags start
 * false.
 */
package com.velnoren.time2sync;

public class Data {
    static String FileUsername;
    static String FilePassword;
    static boolean isAppDetails = false;
    static boolean isConnectionDetails = false;

    public static long LongDataUsage = 0;
    public static String StringCountDown;
    static String PREF_USAGE = "daily_usage";
}
