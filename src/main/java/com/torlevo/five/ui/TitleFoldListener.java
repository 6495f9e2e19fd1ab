/*
 * Keeps the ResultCallback that sets it on tvtitleinfo as its fold-state listener; it declares
 * only a constructor.
 */
package com.torlevo.five.ui;

import com.link.foldtextviewlibrary.FoldTextView.OnFoldStateListener;

public class TitleFoldListener implements OnFoldStateListener {
    public final ResultCallback callback;

    public TitleFoldListener(ResultCallback callback) {
        this.callback = callback;
    }
}
