/*
 * Restricts name fields to Chinese characters. Android calls filter on each edit, and if
 * CharTable.isChinese rejects any inserted character, the whole insertion is dropped and a toast
 * is shown. The mode only fixes which type the target is cast to: BaziUserFragment,
 * ActivityMakeName or JiemingFragment for 0 to 2, and NamingFragment for the rest. The check
 * itself is the same in all four branches.
 */
package com.torlevo.five.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.util.CharTable;

import naming.JiemingFragment;
import naming.NamingFragment;
import app.toast.ToastUtil;

public final class NameInputFilter implements InputFilter {
    public final int mode;
    /**
     * A target not of the type matching mode makes the cast in filter throw ClassCastException.
     */
    public final Object target;

    public NameInputFilter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Rejects the input when any inserted character is not a Chinese character.
    @Override
    public final CharSequence filter(
            CharSequence input, int start, int end,
            Spanned spanned, int spStart, int spEnd) {
        switch (mode) {
            case 0: {
                ((BaziUserFragment) target).getClass();
                // Returning empty text discards the whole start..end range, so pasting 张a keeps
                // neither character; returning null keeps the edit unchanged. Deletions have start
                // equal to end, skip the loop and always pass.
                for (int i = start; i < end; i++) {
                    char c = input.charAt(i);
                    if (!CharTable.isChinese(String.valueOf(c))) {
                        ToastUtil.show("姓名只能输入汉字");
                        return "";
                    }
                }
                return null;
            }

            case 1: {
                int i2 = ActivityMakeName.DEFAULT_MODE;
                ((ActivityMakeName) target).getClass();
                for (int i = start; i < end; i++) {
                    char c = input.charAt(i);
                    if (!CharTable.isChinese(String.valueOf(c))) {
                        ToastUtil.show("姓名只能输入汉字");
                        return "";
                    }
                }
                return null;
            }

            case 2: {
                ((JiemingFragment) target).getClass();
                for (int i = start; i < end; i++) {
                    char c = input.charAt(i);
                    if (!CharTable.isChinese(String.valueOf(c))) {
                        ToastUtil.show("姓名只能输入汉字");
                        return "";
                    }
                }
                return null;
            }

            default: {
                ((NamingFragment) target).getClass();
                for (int i = start; i < end; i++) {
                    char c = input.charAt(i);
                    if (!CharTable.isChinese(String.valueOf(c))) {
                        ToastUtil.show("姓名只能输入汉字");
                        return "";
                    }
                }
                return null;
            }
        }
    }
}
