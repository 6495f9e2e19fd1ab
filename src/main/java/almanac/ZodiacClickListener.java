/*
 * Opens the zodiac detail activity for the owning fragment's current shengxiao. Both modes take
 * the same path: mode 0 comes from the more button and mode 1 from the zodiac row. A new Intent
 * gets the value under key "shengxiao" through TextFormatter, targets ActivityShengxiaoHe, and is
 * started from the fragment.
 */
package almanac;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;

import app.base2.TextFormatter;
public final class ZodiacClickListener implements View.OnClickListener {
    public final ZodiacClashFragment owner;
    public final int mode;

    public ZodiacClickListener(ZodiacClashFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode){
            case 0:
                Intent intent = new Intent();
                StringBuilder sb = new StringBuilder();
                // owner.shengxiao is read at click time, so the intent carries the zodiac of the
                // most recent render.
                TextFormatter.appendAndPutExtra(sb, owner.shengxiao, "", intent, "shengxiao");
                intent.setClass(owner.hostActivity, ActivityShengxiaoHe.class);
                owner.startActivity(intent);
                return;
            default:
                Intent intent1 = new Intent();
                StringBuilder sb1 = new StringBuilder();
                TextFormatter.appendAndPutExtra(sb1, owner.shengxiao, "", intent1, "shengxiao");
                intent1.setClass(owner.hostActivity, ActivityShengxiaoHe.class);
                owner.startActivity(intent1);
                return;
        }

    }
}
