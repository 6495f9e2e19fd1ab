/*
 * Strips spaces from the surname field (type 0) or the name field (any other type) as the user
 * types. It does this by rewriting the field's text whenever a space appears.
 */
package naming;

import android.text.Editable;
import android.text.TextWatcher;

public final class AdTextWatcher implements TextWatcher {
    public final AdSetupRunnable setupRunnable;
    public final int type;

    public AdTextWatcher(AdSetupRunnable setupRunnable, int type) {
        this.type = type;
        this.setupRunnable = setupRunnable;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // removes spaces typed into the field
        switch (type) {
            case 0: {
                // Without a space there is no rewrite, and this also ends the recursion: setText
                // below calls this watcher again, and that second pass finds no space and stops.
                if (charSequence.toString().contains((CharSequence)" ")) {
                    // split drops trailing empty strings and the loop joins the rest, so "ab "
                    // becomes "ab" and "a b" becomes "ab".
                    String[] parts = charSequence.toString().split(" ");
                    String joined = "";
                    for (n2 = 0; n2 < parts.length; ++n2) {
                        joined = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(joined).append(parts[n2]).toString();
                    }
                    this.setupRunnable.fragment.surnameEdit.setText((CharSequence)joined);
                    // The cursor goes to the start of the change: typing a space after "ab" gives
                    // start 2, text "ab" and cursor 2.
                    this.setupRunnable.fragment.surnameEdit.setSelection(n);
                    return;
                }
                break;
            }
            default: {
                // Same as the surname branch, applied to the name field.
                if (charSequence.toString().contains((CharSequence)" ")) {
                    String[] parts = charSequence.toString().split(" ");
                    String joined = "";
                    for (n2 = 0; n2 < parts.length; ++n2) {
                        joined = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(joined).append(parts[n2]).toString();
                    }
                    this.setupRunnable.fragment.nameEdit.setText((CharSequence)joined);
                    this.setupRunnable.fragment.nameEdit.setSelection(n);
                    return;
                }
                break;
            }
        }
    }
}
