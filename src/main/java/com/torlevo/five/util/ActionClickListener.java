package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;

import app.ui.adapter.LiuNianAdapter;

import audio.AudioPreviewHolder;

import app.ui2.ChoiceDialog;

import app.model.MusicItem;

import res.Drawables;

import app.base2.TextFormatter;
/**
 * One listener class for several unrelated clicks. mode picks the branch and fixes what view,
 * extra and target must hold: 0 a masked-text toggle, 1 loading settings into a list, 2 a detail
 * dialog from a LiuNianAdapter, 3 and any other value audio preview.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int
            mode;

    public final Object
            view;

    public final Object
            extra;

    public final Object
            target;

    /**
     * Mode 0: textView shows either realText or "***", and eyeToggle shows the matching icon.
     */
    public ActionClickListener(
            final TextView textView,
            final ImageView eyeToggle,
            final String realText) {

        this.mode = 0;
        this.target = textView;
        this.view = eyeToggle;
        this.extra = realText;
    }

    public ActionClickListener(
            final Object view,
            final Object extra,
            final Object target,
            final int mode) {

        this.mode = mode;
        this.view = view;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {

            case 0: {

                final TextView
                    target;

                final ImageView
                    eyeToggle;

                target = (TextView) this.target;
                eyeToggle = (ImageView) this.view;

                // Only the exact text "***" counts as masked. Any other text, including empty,
                // gets masked on this click.
                if (!TextUtils.isEmpty(target.getText().toString())
                        && target.getText().toString().equals("***")) {
                    eyeToggle.setBackgroundResource(R.drawable.icon_name_show);
                    // extra + "" turns a null realText into the text "null".
                    target.setText(this.extra + "");
                } else {
                    eyeToggle.setBackgroundResource(R.drawable.icon_name_close);
                    target.setText("***");
                }

                break;
            }

            case 1: {

                final Activity
                    context;

                final RecyclerView
                    recyclerView;

                final TextView
                    toggleButton;

                context = (Activity) this.view;
                recyclerView = (RecyclerView) this.extra;
                toggleButton = (TextView) this.target;
                SystemSetLoader.fetchSystemSet(context, recyclerView, toggleButton);

                break;
            }

            case 2: {

                final String
                    title;

                final String
                    content;

                title = (String) this.extra;
                content = (String) this.target;

                // The adapter's context field is handed straight to ChoiceDialog.
                new ChoiceDialog(((LiuNianAdapter) this.view).context,
                    title + "," + content,
                    TextFormatter.join(title, ",", content),
                    ""
                ).build().show();

                break;
            }

            default: {

                final AudioPreviewHolder
                    panel;

                panel = (AudioPreviewHolder) this.view;

                try {
                    // When com.bumptech.glide.d_2.G() returns true, the click does nothing else,
                    // not even notifying eventListener.
                    if (com.bumptech.glide.d_2.G()) {
                        return;
                    }
                    // eventListener hears about every accepted click before play or pause happens.
                    panel.eventListener.onPreview(((MusicItem) this.target).name);

                    // Pausing sets paused, so the next click resumes from the seek bar instead of
                    // starting over.
                    if (panel.isPlaying()) {
                        panel.player.pause();
                        panel.paused = true;
                        panel.applyPauseState(false);
                        panel.handler.removeCallbacks(panel.progressRunnable);
                    } else {
                        if (panel.paused) {
                            // The seek bar's progress is the resume point.
                            panel.player.seekTo(panel.seekBar.getProgress());
                            panel.player.start();
                            panel.handler.post(panel.progressRunnable);
                            panel.handler.post(panel.progressRunnable);
                            panel.applyPlayState(true);
                            panel.playButton.setImageResource(Drawables.ps_ic_audio_stop);
                        } else {
                            // Nothing has played yet, so playback starts from the string held in
                            // extra.
                            AudioPreviewHolder.startPlayback(panel, (String) this.extra);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception is only printed, and the click has no further effect.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Mode 3: the parameter named target is stored in extra and extra in target. onClick therefore
     * reads the MusicItem from target and the string from extra.
     */
    public ActionClickListener(
            final AudioPreviewHolder view,
            final MusicItem extra,
            final String target) {

        this.mode = 3;
        this.view = view;
        this.target = extra;
        this.extra = target;
    }
}
