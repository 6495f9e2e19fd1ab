/*
 * A title-less dialog that shows a fixed HTML text in its content view and closes when the user
 * touches outside it. The text is rendered once in the constructor through AppUtils.fromHtml. A
 * pre-draw listener built with this dialog is attached to the content layout's view tree observer,
 * so its work happens when that layout is about to draw rather than during construction.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import common.PreDrawListener;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;

public final class JiemengDialog extends Dialog implements View.OnClickListener {
  public final TextView contentView;
  public final LinearLayout contentLayout;

  public JiemengDialog(FragmentActivity activity) {
    super(activity, R.style.BaseDialogTheme);
    // The no-title feature has to be requested before setContentView; Android rejects window
    // features requested after content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_jiemeng);
    this.contentView = (TextView) findViewById(R.id.content);
    this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    // The escaped string is HTML whose <br> tags fromHtml turns into line breaks inside the
    // TextView.
    this.contentView.setText(AppUtils.fromHtml("\u6c11\u95f4\u4e13\u5bb6\u91c7\u53d6\u7684\u529e\u6cd5\u662f\uff1a\uff08\u4ec5\u4f9b\u53c2\u8003\uff09<br>1\u3001\u770b\u5934\u65cb\uff1a\u4eba\u5728\u80ce\u4e2d\uff0c\u5934\u65cb\u4e00\u76f4\u957f\u7740\uff0c\u76f4\u5230\u8110\u5e26\u526a\u65ad\uff0c\u5934\u65cb\u4ea6\u505c\u6b62\u8f6c\u52a8\u3002\u5934\u65cb\u53ef\u544a\u77e5\u4eba\u51fa\u751f\u7684\u5927\u81f4\u65f6\u95f4\uff1a\u8fb0\u620c\u4e11\u672a\u5411\u5de6\u9762\uff0c\u5bc5\u7533\u5df3\u4ea5\u5411\u53f3\u8fb9\uff0c\u5b50\u5348\u536f\u9149\u5728\u4e2d\u95f4\u3002<br>2\u3001\u770b\u8138\u578b\uff1a\u5b50\u5348\u536f\u9149\u8138\u86cb\u5706\uff0c\u5bc5\u7533\u5df3\u4ea5\u957f\u65b9\u9762\uff0c\u8fb0\u620c\u4e11\u672a\u9762\u4e0d\u9f50\uff0c\u4e0a\u4e0b\u5fc5\u5b9a\u4e0d\u7b49\u5bbd\u3002<br>3\u3001\u770b\u5c0f\u6307\uff1a\u4f38\u76f4\u624b\u638c\u4e0d\u8981\u5f2f\uff0c\u5c0f\u6307\u4e0e\u65e0\u540d\u6307\u6307\u5c16\u7684\u7b2c\u4e00\u6a2a\u7eb9\u6bd4\u8f83\uff0c\u5c0f\u6307\u4e0e\u6a2a\u7eb9\u9f50\u8005\u4e3a\u5bc5\u7533\u5df3\u4ea5\u65f6\u751f\uff0c\u957f\u8fc7\u7684\u662f\u5b50\u5348\u536f\u9149\u65f6\u751f\uff0c\u4e0d\u53ca\u8005\u662f\u8fb0\u620c\u4e11\u672a\u65f6\u751f\u3002<br>4\u3001\u63a2\u7761\u59ff\uff08\u6307\u51fa\u751f\u65f6\u80ce\u513f\u79bb\u5f00\u6bcd\u4eb2\u7684\u90a3\u79cd\u59ff\u52bf\uff09\uff1a\u5b50\u5348\u536f\u9149\u9762\u5411\u5929\uff0c\u5bc5\u7533\u5df3\u4ea5\u4fa7\u8eab\u7720\uff0c\u8fb0\u620d\u4e11\u672a\u8138\u4f0f\u5730\uff0c\u4e34\u76c6\u5f53\u8bd5\u7528\u5fc3\u575a\u3002<br>5\u3001\u95ee\u5144\u5f1f\uff1a\u5bc5\u7533\u5df3\u4ea5\u4e24\u4e09\u4e2a\uff0c\uff08\u4e2a\u522b\u7684\u4eba3--5\u4e2a\u5144\u5f1f\uff09\uff0c\u5b50\u5348\u536f\u9149\u5750\u4e00\u684c\uff0c\u8fb0\u620d\u4e11\u672a\u72ec\u4e00\u4e2a\u3002<br>\u5341\u4e8c\u65f6\u8fb0\u5bf9\u7167\uff1a<br>\u5b50\u65f6:23\uff5e1\u70b9\u3001\u4e11\u65f6:1\uff5e3\u70b9<br>\u5bc5\u65f6:3\uff5e5\u70b9\u3001\u536f\u65f6:5\uff5e7\u70b9<br>\u8fb0\u65f6:7\uff5e9\u70b9\u3001\u5df3\u65f6:9\uff5e11\u70b9<br>\u5348\u65f6:11\uff5e13\u70b9\u3001\u672a\u65f6:13\uff5e15\u70b9<br>\u7533\u65f6:15\uff5e17\u70b9\u3001\u9149\u65f6:17\uff5e19\u70b9<br>\u620c\u65f6:19\uff5e21\u70b9\u3001\u4ea5\u65f6:21\uff5e23\u70b9"));
    // The PreDrawListener is given 1 and this dialog; registering it on the layout's view tree
    // observer ties its callback to the layout's drawing.
    this.contentLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(1, this));
    // Touching outside the window cancels the dialog.
    setCanceledOnTouchOutside(true);
  }

  @Override
  public final void onClick(View view) {
    view.getId();
  }
}
