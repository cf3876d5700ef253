/*
 * Holds one static flag that is shared across the process; it starts false and nothing here sets
 * it.
 */
package com.zalrelin.tv.app;

/**
 * Hot-fix entry. reLaunch is set when a loaded patch needs the app to start again; YbApplication
 * then closes the app once it goes to the background. The hot-fix service is a stand-in that
 * loads no patches, so it stays false.
 */
public class SophixStubApplication {
    public static boolean reLaunch = false;
}
