/*
 * Turns a fixed menu index into a pair of strings for the owning dialog's callback. The first
 * string is a section name; the second is a sub-item name for some entries and an empty string for
 * the rest.
 */
package app.ui2;

import android.view.View;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; onClick only reads it.
     */
    public final int index;
    public final BaziUserDialog2 owner;

    public MenuClickListener2(BaziUserDialog2 baziUserDialog2, int i) {
        this.index = i;
        this.owner = baziUserDialog2;
    }

    @Override
    public void onClick(View view) {
        // owner.callback is read at click time, so a callback assigned after this listener was
        // built is still used. Indexes 0, 1, 11, 12, 13 and 18 all send "基础信息", each with a
        // different sub-item. Every other listed index sends its own section name with an empty
        // second value.
        switch (this.index) {
            case 0:
                this.owner.callback.onResult("基础信息", "称骨");
                return;
            case 1:
                this.owner.callback.onResult("基础信息", "宫度");
                return;
            case 2:
                this.owner.callback.onResult("姓名测算", "");
                return;
            case 3:
                this.owner.callback.onResult("易起名", "");
                return;
            case 4:
                this.owner.callback.onResult("古籍解读", "");
                return;
            case 5:
                this.owner.callback.onResult("AI提示词", "");
                return;
            case 6:
                this.owner.callback.onResult("专业择日", "");
                return;
            case 7:
                this.owner.callback.onResult("今日建议", "");
                return;
            case 8:
                this.owner.callback.onResult("今年建议", "");
                return;
            case 9:
                this.owner.callback.onResult("本月建议", "");
                return;
            case 10:
                this.owner.callback.onResult("八字排盘", "");
                return;
            case 11:
                this.owner.callback.onResult("基础信息", "情感");
                return;
            case 12:
                this.owner.callback.onResult("基础信息", "事业");
                return;
            case 13:
                this.owner.callback.onResult("基础信息", "健康");
                return;
            case 14:
                this.owner.callback.onResult("紫微排盘", "");
                return;
            case 15:
                this.owner.callback.onResult("六爻排盘", "");
                return;
            case 16:
                this.owner.callback.onResult("奇门排盘", "");
                return;
            case 17:
                this.owner.callback.onResult("梅花排盘", "");
                return;
            case 18:
                this.owner.callback.onResult("基础信息", "信息");
                return;
            case 19:
                this.owner.callback.onResult("分类详解", "");
                return;
            case 20:
                this.owner.callback.onResult("易学拓展", "");
                return;
            // Any index above 20 or below 0 falls through to "会员福利".
            default:
                this.owner.callback.onResult("会员福利", "");
                return;
        }
    }
}
