/*
 * Dialog with two close behaviours, chosen by mode, plus a static source of greeting strings. With
 * mode 0, a click on closeButton dismisses the dialog, but only once host has been set. With any
 * other mode, a click on closeIcon dismisses it. The view and data fields are public and are
 * filled in from outside; the constructor only stores the mode. Clicks compare views by identity,
 * so the fields must hold the exact view instances that receive this listener.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialog;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.ArrayList;

public final class GreetingDialog extends BaseDialog implements View.OnClickListener {
    // selects which close control dismisses the dialog
    public final int mode;
    /**
     * Must be non-null for the mode-0 close button to dismiss the dialog.
     */
    public Object host;
    /**
     * Compared by identity with the clicked view when mode is 0.
     */
    public TextView closeButton;
    /**
     * Content view set from outside; onClick does not use it.
     */
    public View contentView;
    public Object anchor;
    public Object closeIcon;
    // Mode 1 as ActivityWnlSc's hour dialog: the LunarTime shown and its 宜, 忌 and 彭祖百忌 lines.
    public Object lunarTime;
    /**
     * The text views for the 宜, 忌 and 彭祖百忌 lines of the mode-1 layout.
     */
    public TextView yiText;
    public TextView jiText;
    public TextView pzbjText;

    public GreetingDialog(final Activity activity, final int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public void onClick(final View view) {
        if (this.mode != 0) {
            // closeIcon is held as Object but cast to ImageView here. A value of any other type
            // throws ClassCastException on every click in this mode.
            if (view == (ImageView)this.closeIcon) {
                this.dismiss();
            }
        } else if (this.host != null && view == this.closeButton) {
            this.dismiss();
        }
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls. Five
     * entries are added directly, then the four passed to AppUtils.addFour, then one last entry,
     * always in this order.
     */
    public static ArrayList getGreetings() {
        final ArrayList<String> list = new ArrayList<String>();
        list.add("\u613f\u4f60\u5fe0\u4e8e\u81ea\u5df1\uff0c\u6d3b\u5f97\u8ba4\u771f\uff1b\u7b11\u5f97\u653e\u8086\uff0c\u8d70\u4e5f\u8d70\u7684\u6f47\u6d12\uff0c\u8fc7\u53bb\u90a3\u4e9b\u8d70\u8fc7\u7684\u8def\uff0c\u4e22\u6389\u7684\u4eba\uff0c\u6495\u88c2\u7684\u5f80\u4e8b\uff0c\u522b\u56de\u5934\u5c31\u597d\u3002\u65e9\u5b89\uff01");
        list.add("\u4f60\u7684\u597d\u8fd0\u6c14\u85cf\u5728\u4f60\u7684\u5b9e\u529b\u91cc\uff0c\u4e5f\u85cf\u5728\u4f60\u4e0d\u4e3a\u4eba\u77e5\u7684\u52aa\u529b\u91cc\uff0c\u4f60\u8d8a\u52aa\u529b\u5c31\u8d8a\u5e78\u8fd0\u3002\u65e9\u5b89\uff01");
        list.add("\u4eba\u751f\u6700\u597d\u7684\u65c5\u884c\uff0c\u5c31\u662f\u4f60\u5728\u4e00\u4e2a\u964c\u751f\u7684\u5730\u65b9\uff0c\u53d1\u73b0\u4e00\u79cd\u4e45\u8fdd\u7684\u611f\u52a8\u3002\u65e9\u5b89\u3002");
        list.add("\u4e0d\u8981\u5728\u8be5\u594b\u6597\u7684\u5e74\u7eaa\u9009\u62e9\u53bb\u5077\u61d2\uff0c\u53ea\u6709\u5ea6\u8fc7\u4e86\u4e00\u6bb5\u8fde\u81ea\u5df1\u90fd\u88ab\u611f\u52a8\u7684\u65e5\u5b50\uff0c\u624d\u4f1a\u53d8\u6210\u90a3\u4e2a\u6700\u597d\u7684\u81ea\u5df1\uff0c\u5171\u52c9\u3002\u65e9\u5b89\uff01");
        list.add("\u8d70\u597d\u660e\u5929\u7684\u8def\uff0c\u5fc5\u987b\u8bb0\u4f4f\u6628\u5929\u8d70\u8fc7\u7684\u8def\uff0c\u601d\u7d22\u4eca\u5929\u6b63\u5728\u8d70\u7740\u7684\u8def\u3002\u65e9\u5b89\u3002");
        AppUtils.addFour(list, "\u8fd9\u6e29\u6696\u7684\u6e05\u6668\uff0c\u5bc4\u4e0a\u6211\u6e29\u99a8\u7684\u795d\u798f\uff0c\u5e26\u53bb\u6211\u6df1\u6df1\u7684\u601d\u5ff5\uff0c\u613f\u6211\u7684\u4e00\u58f0\u795d\u798f\uff0c\u5e26\u7ed9\u4f60\u4e00\u5929\u7684\u9633\u5149\u3002\u65e9\u5b89\uff01", "\u65e9\u5b89\uff0c\u4f60\u52aa\u529b\u4e86\u4ec0\u4e48\uff0c\u4e5f\u5c31\u6210\u5c31\u4e86\u4ec0\u4e48\uff0c\u4e0e\u5176\u7fa1\u6155\u522b\u4eba\uff0c\u4e0d\u5982\u8715\u53d8\u81ea\u5df1\u3002", "\u626f\u4e00\u7c73\u5fae\u7b11\u9633\u5149\uff0c\u6d12\u5728\u4f60\u5fc3\u7530\uff1b\u5199\u4e00\u9996\u9f13\u52b1\u8bd7\u7bc7\uff0c\u6491\u8d77\u4f60\u5929\u7a7a\uff1b\u5efa\u4e00\u5ea7\u5e0c\u671b\u706f\u5854\uff0c\u8d76\u8d70\u5fc3\u91cc\u7684\u591c\u3002\u65e9\u5b89\uff01", "\u4e0d\u7ba1\u662f\u4ee5\u524d\u7684\u4f60\uff0c\u8fd8\u662f\u73b0\u5728\u7684\u4f60\uff0c\u6c38\u8fdc\u90fd\u662f\u5982\u6b64\u8ba9\u4eba\u5fc3\u52a8\u3002\u65e9\u5b89\uff01");
        list.add("\u4e0d\u8981\u9690\u85cf\u6cea\u6c34\u4e0e\u8106\u5f31\uff0c\u6700\u575a\u5f3a\u7684\u4eba\uff0c\u603b\u662f\u5e73\u548c\u5730\u4e0e\u5b83\u4eec\u5728\u4e00\u8d77\u3002\u65e9\u5b89\uff01");
        return list;
    }
}
