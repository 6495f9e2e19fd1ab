package com.torlevo.five.util;

/**
 * AppUtils under the name the home screens and a few others call it by: every member is AppUtils'
 * own.
 */
public final class AppRouter extends AppUtils {

    private AppRouter() {
    }
}
