/*
 * Marks a video-list request as a first-page reload or a next-page load.
 */
package app.ui;

public enum VideoListLoadMode {
    REFRESH, LOAD_MORE;
}
