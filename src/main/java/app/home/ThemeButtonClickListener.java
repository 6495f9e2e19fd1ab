/*
 * Click listener for a theme row in ThemeAdapter; type picks the action and every activity is
 * started from the adapter's fragment. Type 0 opens ActvityNoteTab for the theme with a fixed flag
 * extra. Any other type opens ActivityAddNote for the theme when a user is logged in, or otherwise
 * opens ActivityLogin and shows a toast.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;

public final class ThemeButtonClickListener implements View.OnClickListener {
    public final int type;
    public final ThemeAdapter owner;
    public final RespThemeList.Theme theme;

    public ThemeButtonClickListener(ThemeAdapter owner, RespThemeList.Theme theme, int type) {
        this.type = type;
        this.owner = owner;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ThemeAdapter abr = owner;

                Intent ii = new Intent();
                // The theme goes in as an object extra, so RespThemeList.Theme has to be
                // Serializable or Parcelable for putExtra to accept it.
                ii.putExtra("flag", "主题下面的帖子列表");
                ii.putExtra("theme", theme);
                ii.setClass(abr.fragment.getActivity(), ActvityNoteTab.class);
                abr.fragment.startActivity(ii);
                break;
            default:
                // abr is in scope across the whole switch but is only assigned in case 0, so it
                // has to be set again on this path.
                abr = owner;
                // A user id of 0 counts as not logged in.
                if (UserSession.instance.getUserId() != 0) {
                    Intent i = new Intent();
                    i.putExtra("theme", theme);
                    i.setClass(abr.fragment.getActivity(), ActivityAddNote.class);
                    abr.fragment.startActivity(i);
                } else {
                    abr.fragment.startActivity(new Intent().setClass(abr.fragment.getActivity(), ActivityLogin.class));
                    ToastUtil.show("请先登录");
                }
        }
    }
}
