/*
 * Static values shared by all screens of the running application.
 */
package com.telvozo.pos.forms;

public class AppLocal {
    public static boolean changeUser;
    public static AppUser user;
    /**
     * Starts empty, so the first sales screen shows a blank table field.
     */
    public static String table = "";
}
