/*
 * Click handler shared by two buttons of NamingFragment and told apart by action: 0 starts the
 * surname analysis, while 1 and any other value ask AdMsgRouter to start a page under a fixed
 * title.
 */
package naming;

import android.text.TextUtils;
import android.view.View;

import app.home.ActionTask;
import app.toast.ToastUtil;
import com.torlevo.five.util.AdMsgRouter;

public final class AnalyzeClickListener implements View.OnClickListener{

    public final int action;
    public final InitRunnable runnable;

    public AnalyzeClickListener(final InitRunnable runnable,final int action) {
        this.action = action;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
        // Stores the typed text as the fragment's surname, which the fragment reads again when its
        // results button is pressed.
        runnable.fragment.surname = runnable.fragment.nameEdit.getText().toString();
        if (TextUtils.isEmpty(runnable.fragment.surname)) {
            ToastUtil.show("请输入姓氏");
        } else {
            runnable.fragment.postDelayedLoad("大师分析中...");
            // The loading message is posted first, then the task runs on a new thread rather than
            // the UI thread.
            new Thread(new ActionTask(15, this)).start();
        }
                break;
            case 1:
            default:
                AdMsgRouter.startNormalFragment(this.runnable.fragment.hostActivity,"易解名");


                break;
        }
    }
}
