package com.torlevo.five.util;

/**
 * MemberUtils under the name the home screen and the widget settings call it by: every member is
 * MemberUtils' own.
 */
public final class AppConfig2 extends MemberUtils {

    private AppConfig2() {
    }
}
