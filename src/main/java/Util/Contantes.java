/*
 * Static, mutable ad settings shared app-wide; the unset IDs start null and every flag false until
 * some code assigns them.
 */
package Util;

public class Contantes {

    public static String STARAPP_DEVELOPERID = "YOUR_STARTAPP_DEVELOPER_ID";
    public static String STARAPP_APPID;
    public static String ADMOB_BANNER_ID;
    public static String ADMOB_FULLSCREEN_ID;

    public static boolean ADMOB_FULLSCREEN_ADS;
    public static boolean ADMOB_BANNER_ADS;
    public static boolean STARAPP_FULLSCREEN_ADS;
    public static boolean STARAPP_BANNER_ADS;
}
