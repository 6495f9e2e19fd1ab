/*
 * Lets the user write a blessing, enter the recipient's phone number and the sender's name, and
 * then confirm sending it by SMS or WeChat in a choice dialog. The recipient's name comes in as a
 * serialized intent extra and is shown at the top of the screen. The message text can be typed,
 * drawn at random from the built-in blessing list, or filled in from a MsgEvent delivered through
 * EventBus. Each send button copies the current field values into the public phone, content and
 * sender fields. It then opens a confirmation dialog whose callback is a CallbackDispatcher built
 * with code 15 and this activity.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bus.CallbackDispatcher;
import org.greenrobot.eventbus.Subscribe;
import app.event.MsgEvent;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import app.toast.ToastUtil;
import app.ui2.ChoiceDialog;
import com.torlevo.five.util.AdMsgRouter;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.Random;

import net.csdn.roundview.RoundTextView;

/**
 * 短信祝福
 */
public class ActivitySendMsg extends BaseActivity {

    public TextView nameView;
    public EditText phoneEdit;
    public EditText sendNameEdit;
    public EditText contentEdit;
    public TintTextView submitMsgView;
    public RoundTextView submitWxView, changeButton;

    /**
     * Set from the intent extra in onCreate, and stays null when that extra is absent.
     */
    public RespSmRecode.SmRecode smRecode;
    /**
     * Overwritten on every send tap, so these hold the form as it was when the confirmation dialog
     * was opened.
     */
    public String phone, content, sender;

    // 预设的祝福语
    public final String[] blessings = new String[]{
            "这世界上，没有人比您更爱我；这世界上，也没有人能取代您在我心里的位置。妈妈，无论在哪里，我永远爱您。",
            "清凉的微风吹着你，温柔的阳光罩着你，清澈的露珠润着你，欢快的歌声陪着你，真诚的祝福送给你，愿靓丽的寿星最甜蜜，生日的快乐永随你。",
            "今日是你的是生日，我的爱人，感激你的辛苦劳碌，感激你给予我的关心理解和支持。给你我全部的爱。",
            "愿如梁上燕，岁岁常相见。生日快乐！",
            "青春和天才携手同行，无疑是世间最完美的景象。而这两者你都具备了，今日，愿你的青春和才智，为你带来一个更完美的明天!生日快乐!",
            "愿祝福萦绕着你，在你缤纷的人生之旅，在你永远与春天接壤的梦幻里。祝您：心想事成！幸福快乐！生日快乐！",
            "祝我的爱人生日快乐，时光飞逝，但我对你的爱却更醇厚。在这特殊的日子里，我想告诉你，你的爱使我的生命变得完整。",
            "在你生日这一天，将快乐的音符，作为礼物送给你，愿你拥有个美丽的日子！",
            "亲爱的：生命中的每一天都在为你祝福，因为我生活中的时时刻刻都在惦记你！",
            "朝朝暮暮，你的生命有我的牵挂填满，将会无限精彩。天涯海角，你的旅程有我的思念陪伴，将会不再孤单。为你送上浪漫的祝福，愿你幸福到永远！",
            "点点烛光点点情，杯杯美酒杯杯福。愿烛光温暖你的每一年，愿美酒快乐你的每一天。熟悉的旋律送给你，真诚的祝福送给你：祝你生日快乐！",
            "日月轮转永不断，情若真挚长相伴，不论你身在天涯海角，我将永远记住这一天。祝你生日快乐！",
            "我托空气为邮差，把我深深的祝福装订成生日包裹，印上真心为邮戳，度恒温快递，收件人是你。祝生日快乐！",
            "深深祝福你，永远拥有金黄的岁月，璀璨的未来！",
            "亲爱的：在这异常的日子，我只能用心去默默地想你爱你。只想告诉你：永远深爱着你，你的一切都在牵动着我!",
            "青春和天才携手同行，无疑是世间最完美的景象。而这两者你都具备了，今日，愿你的青春和才智，为你带来一个更完美的明天!生日快乐!",
            "亲爱的：生命中的每一天都在为你祝福，因为我生活中的时时刻刻都在惦记你！真诚的祝愿你生日快乐！",
            "老婆，今日是你的生日，老公不能与你共度良宵，不能为你点燃蜡烛，不能看你许下心愿，但老公有千言万语从内心生起--默默地把祝福点燃!老婆生日快乐，期望您多多保重身体，快乐地度过这一天。",
            "蛋糕甜甜，儿女的孝心连连；烛光红红，儿女的情意浓浓；歌声美美，儿女的爱心累累；寿面长长，儿女的祝福绵绵。祝母亲生日快乐！",
            "流星划过天空，解开了礼物的银丝带，幸福就在其中，天空深蓝的卡片，写着我的祝愿，快乐正在闪烁，朋友，期望你喜欢我送的晴朗，祝你生日快乐。",
            "愿我的祝福，如一缕灿烂的阳光，在您的眼里流淌，生日快乐！",
            "献上我对你的爱，祝你生日快乐充满温馨，你是我永远的好姐妹。",
            "愿你有一个灿烂的前程，愿你有情人终成眷属，愿你在尘世获得幸福。",
            "让快乐充满心田，让幸福铺满时空，你的快乐，就是我的快乐，带一份祝福给你，说一句祝愿给你，让我们心心相印，祝你生日快乐！",
            "五彩缤纷的世界，仅有友情最珍贵，在这属于你的日子里，祝你生日快乐！",
            "人生在世，没有那么简单，就能够找到聊得来的伴；生活没那么容易，多少苦闷在心间。还好友情在这世间陪伴，祝生日快乐，幸福绵绵！",
            "因为你的降临，这一天成了一个美丽的日子，从此世界，便多了一抹诱人的色彩。朋友，祝你生日快乐！"
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sendmsg;
    }

    @Override
    public final boolean isEventDetail() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("短信祝福");
        setTitleBarBackground(R.drawable.touming);

        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        nameView = findViewById(R.id.tvName);
        contentEdit = findViewById(R.id.etDetail);
        changeButton = findViewById(R.id.tvChange);
        phoneEdit = findViewById(R.id.etToPhne);
        sendNameEdit = findViewById(R.id.etSendName);
        submitMsgView = findViewById(R.id.tvSubmitMsg);
        submitWxView = findViewById(R.id.tvSubmitWx);
        RoundTextView view = findViewById(R.id.tvMore);
        // Registers the four tappable views whose ids onClick switches on.
        AppUtils.setClickListeners(this, changeButton, submitMsgView, submitWxView, view);

        // A missing extra gives null, and the name view then keeps its layout text; an extra of
        // another Serializable type makes this cast throw ClassCastException.
        smRecode = (RespSmRecode.SmRecode) getIntent().getSerializableExtra("mBaziUser");
        if (smRecode != null) {
            nameView.setText("" + smRecode.getName());
        }

    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // Null events and events with empty content are ignored, so a blank event never clears
        // text the user already has.
        if (msgEvent != null && !TextUtils.isEmpty(msgEvent.content)) {
            contentEdit.setText(msgEvent.content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChange:
                // nextInt(n) returns a value from 0 to n-1; with the 27 built-in entries, a draw
                // of 26 selects the last blessing.
                Random rand = new Random();
                int nextInt = rand.nextInt(blessings.length);
                if (nextInt < blessings.length) {
                    // Replaces whatever the user had typed.
                    contentEdit.setText(blessings[nextInt]);
                }
                break;
            case R.id.tvMore:
                // Opens a screen titled with the festival-blessing heading, passing an empty
                // second parameter.
                AdMsgRouter.startNormalFragmentWithParam(this, "节日祝福语", "");
                break;
            case R.id.tvSubmitMsg:
                content = contentEdit.getText().toString();
                nameView.getText().toString();
                phone = phoneEdit.getText().toString();
                sender = sendNameEdit.getText().toString();
                // Content is checked before phone, so when both are empty only the content prompt
                // appears; the sender name is never required.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入祝福内容");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入收信人手机号码");
                    return;
                }
                // The early returns above mean this dialog opens only when both content and phone
                // are non-empty.
                ChoiceDialog confirmMsg = new ChoiceDialog(ActivitySendMsg.this, "祝福内容已复制，请确认是否跳转到短信发送", "");
                // Uses the same code 15 and activity argument as the WeChat path below.
                confirmMsg.callback = new callbacks.CallbackDispatcher(15, ActivitySendMsg.this);
                confirmMsg.create().show();
                break;
            case R.id.tvSubmitWx:
                // This path reads the same fields but makes neither emptiness check, so its dialog
                // opens even when content or phone is blank.
                content = contentEdit.getText().toString();
                nameView.getText().toString();
                phone = phoneEdit.getText().toString();
                sender = sendNameEdit.getText().toString();
                ChoiceDialog confirmWx = new ChoiceDialog(ActivitySendMsg.this, "祝福内容已复制，请确认是否跳转到微信发送", "");
                confirmWx.callback = new CallbackDispatcher(15, ActivitySendMsg.this);
                confirmWx.create().show();
                break;
            default:
                break;
        }
    }

}
