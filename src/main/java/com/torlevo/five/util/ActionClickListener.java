/*
 * Each click runs the one action fixed by mode at construction. The constructors store their
 * arguments in the three Object fields, and onClick casts those fields to the types the chosen
 * branch expects. A listener built with objects of the wrong types therefore fails with a
 * ClassCastException only when it is clicked, not when it is created.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;

import app.ui.adapter.LiuNianAdapter;


import app.ui2.ChoiceDialog;

import app.model.MusicItem;


import app.base2.TextFormatter;
/**
 * One listener class for several unrelated clicks. mode picks the branch and fixes what view,
 * extra and target must hold: 0 a masked-text toggle, 1 loading settings into a list, 2 a detail
 * dialog from a LiuNianAdapter; no other mode is built.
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
     * Builds a mode 0 listener. The fields are filled out of parameter order: the text view goes
     * into target, the eye icon into view and the unmasked text into extra.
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

    /**
     * Builds a listener for any mode. The caller must pass objects of the types that mode's branch
     * casts to, in the view, extra, target order.
     */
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

                // The field counts as masked only when it reads exactly "***". Any other content,
                // including empty text, gets masked. For example, "abc" becomes "***" with the
                // close icon, and the next click restores realText with the show icon.
                if (!TextUtils.isEmpty(target.getText().toString())
                        && target.getText().toString().equals("***")) {
                    eyeToggle.setBackgroundResource(R.drawable.icon_name_show);
                    // Appending "" turns a null realText into the text "null".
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

                // Mode 1 expects view to be the Activity, extra the RecyclerView and target the
                // toggle TextView. All three are passed through to SystemSetLoader.fetchSystemSet.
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

                // Mode 2 expects extra to be the title and target the content. The dialog receives
                // them twice: joined by plain concatenation with a comma, and joined by
                // TextFormatter.join with the same comma.
                title = (String) this.extra;
                content = (String) this.target;

                new ChoiceDialog(((LiuNianAdapter) this.view).context,
                    title + "," + content,
                    TextFormatter.join(title, ",", content),
                    ""
                ).build().show();

                break;
            }

            // Any mode other than 0, 1 or 2 makes the click do nothing.
            default: {
            }
        }
    }
}
