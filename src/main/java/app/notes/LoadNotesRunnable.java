/*
 * Prepares the comment page when run. It records the current user as the reply sender, with the
 * nickname from the stored preferences, and shows a delayed loading hint. It then requests reply
 * page 1 for the note and fills the emoji grid from EmojiManager's map.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import app.adapter.RecordAdapter;
import app.emoji.EmojiItem;
import app.emoji.EmojiManager;
import app.user.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the first page of replies and builds the emoji panel.
 */
public final class LoadNotesRunnable implements Runnable {
    public final ActivityNoteComment activity;
    public LoadNotesRunnable(ActivityNoteComment a) { activity = a; }

    @Override
    public final void run() {
        ActivityNoteComment host = activity;
        host.fromUid = host.currentUid;
        ConfigStore store = (ConfigStore) UserSession.instance.configStore;
        String nickName = (String) store.getPreference("", "NickName");
        host.fromNickname = nickName;
        host.showLoadingDelayed("正在载入...");
        // page is set to 1 to match the page requested on the next line.
        host.page = 1;
        host.loadReplyList(1, host.note.getId());
        EmojiManager.init();
        Map<String, EmojiItem> emojis = EmojiManager.emojiMap;
        // A new list is stored on host.items and the same instance is given to RecordAdapter, so
        // the activity and the adapter share one list.
        host.items = new ArrayList<>();
        Iterator<String> keys = emojis.keySet().iterator();
        while(keys.hasNext()) {
            EmojiItem emojiItem = emojis.get(keys.next());
            host.items.add(emojiItem);
        }
        RecordAdapter adapter = new RecordAdapter(host.items, host);
        host.emojiGrid.setAdapter(adapter);
        int z = View.GONE;
        // The emoji panel starts hidden.
        host.emojiLayout.setVisibility(z);
    }
}
