/*
 * Builds a GivePoint request from the typed amount and the comment bound through callback, then
 * sends it. The constructor only wires the views; callback must be assigned before OK is tapped,
 * because submit reads the activity, note and comment through callback.listener. submit checks the
 * text in a fixed order (empty, not a whole number, not positive, above the points left). Each
 * failure shows a toast and returns with the button still enabled. Only a valid amount disables
 * OK, shows the loading view and queues the request.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import app.notes.GivePointCallback;
import app.notes.PointAssignContext;
import app.toast.ToastUtil;
import network.RequestFactory;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGivePoint;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a note's author give part of the note's reward points to one comment's author. The amount
 * typed must be at least 1 and no more than the points still left; GivePointCallback receives the
 * reply and closes the dialog on success.
 */
public final class GivePointDialog extends BaseDialog {
    /**
     * Not set by the constructor; if it is still null when submit passes validation, reading
     * callback.listener throws a NullPointerException.
     */
    public PointAssignContext callback;
    /**
     * Upper bound for submit, fixed when the dialog is built; it does not change while the dialog
     * is open.
     */
    public final int remainingPoints;
    public final EditText pointInput;
    public final Button okButton;

    public GivePointDialog(FragmentActivity activity, String nickName, int remainingPoints) {
        super(activity);
        setContentLayout(R.layout.dialog_givepoint);
        setAnimStyle(R.style.IOSAnimStyle);
        // The dialog takes 4/5 of the screen width.
        setGravity(Gravity.CENTER);
        // For example, a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        setWidth(AppUtils.getScreenWidth(activity) * 4 / 5);
        this.remainingPoints = remainingPoints;
        TextView titleText = (TextView) findView(R.id.tv_title);
        TextView pointsText = (TextView) findView(R.id.tv_mypoint);
        this.pointInput = (EditText) findView(R.id.et_point);
        this.okButton = (Button) findView(R.id.btn_ok);
        Button cancelButton = (Button) findView(R.id.btn_cancel);
        titleText.setText("为" + nickName + "分配积分");
        pointsText.setText("剩余悬赏积分：" + remainingPoints);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Checks the amount, then sends it; the button stays disabled until the reply arrives. */
    public final void submit() {
        // Trimming lets " 5 " parse as 5; whitespace alone becomes empty and fails the next check.
        String text = pointInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入积分");
            return;
        }
        int points;
        try {
            // Decimals such as "2.5" and values beyond the int range such as "99999999999" throw
            // here and get the format toast.
            points = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入正确的积分");
            return;
        }
        // With 10 points left, 0 and -3 stop here, 11 stops at the next check, and 1 through 10 go
        // on.
        if (points <= 0) {
            ToastUtil.show("积分必须大于0");
            return;
        }
        if (points > remainingPoints) {
            ToastUtil.show("剩余悬赏积分不足");
            return;
        }
        ActivityNoteComment activity = callback.listener.holder.adapter.activity;
        RespWishComment.WishCommentBean comment = callback.listener.comment;
        // Disabling before the request is queued stops a second tap from sending a second grant;
        // the button is passed to GivePointCallback with the amount and dialog.
        okButton.setEnabled(false);
        activity.showLoadingDelayed("");
        GivePointCallback pointCallback = new GivePointCallback(callback, okButton, points, dialog);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        // Request shape: {"serviceid":"GivePoint","dataList":[{"uid","nid","rid","toUid","points"}]}.
        try {
            request.put("serviceid", "GivePoint");
            data.put("uid", activity.currentUid);
            data.put("nid", activity.noteId);
            data.put("rid", comment.getId());
            data.put("toUid", comment.getUid());
            data.put("points", points);
            // Index 0 holds the single grant; the service takes a list even for one entry.
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is turned into a GET request; the reply is read as RespGivePoint and handed to
        // pointCallback through the Dispatcher.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.notes.example/svc/ThemeGroup/GivePoint.action?"),
                new DispatchHolder(new Dispatcher(13, pointCallback, RespGivePoint.class, false)));
    }
}
