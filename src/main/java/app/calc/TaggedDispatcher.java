package app.calc;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.torlevo.five.model.WeixinMsg;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.SearchFragment;
import com.torlevo.five.util.AdMsgRouter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;

import app.base.BottomDialog;
import app.bus.MessagePool;
import app.callback2.ResultCallback;
import app.callbacks.SettingsState;
import app.error.ErrorInfo;
import app.event.ConfigChangedEvent;
import app.event.TripleText;
import app.notes.DeleteNoteDialog;
import app.notes.NoteListFragment2;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;
import callback.PairCallback;
import event.MagicBoughtEvent;

/**
 * A pair of values (first, second) tagged with a kind that says what the pair is for:
 * 1 a photo pick (first: the SettingsState, second: the app.calc.MultiCallback naming the screen;
 * setMode, setMaxCount, then startPicking, startPictureSelector or launch open the gallery);
 * 3 a chosen theme (first: the ThemeBean, second: the picker dialog); 7 a reward (first: the
 * title, second: the AdClickListener8); 8 an ORM where clause (first: the SQL text, second: its
 * arguments); 15 a chain of flags (first: the flag, second: the previous pair); 16 a held edit box
 * (first); 22 a queue of pending event posts (first: head, second: tail);
 * and the answers: 4 an event deleted (ActivityEventAdd), 6 the "search Baidu?" question
 * (SearchFragment, the text), 9 a hexagram line picked into a TextView, 19 a magic item bought,
 * 25 a note deleted (NoteListFragment2, its DeleteNoteDialog), 26 the WeChat user info of a login
 * (WXEntryActivity, the openid).
 */
public final class TaggedDispatcher implements ResultCallback, ConfirmCallback, PairCallback {
    public final int kind;
    public Object first;
    public Object second;

    /** The pair of a photo pick, with the pick's choices in first. */
    public TaggedDispatcher(MultiCallback selector) {
        this.kind = 1;
        this.first = new SettingsState();
        this.second = selector;
    }

    public TaggedDispatcher(EditText editText) {
        this.kind = 16;
        this.first = editText;
    }

    /** An answer or holder pair; the second argument is first, the first is second. */
    public TaggedDispatcher(Object second, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** An empty pair: a where clause (8) or an event-post queue (22). */
    public TaggedDispatcher(int kind, boolean unused) {
        this.kind = kind;
    }

    public TaggedDispatcher(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // ---------------------------------------------------------------- photo pick (kind 1)

    /** Single (1) or multiple (2) selection; single allows one picture. */
    public void setMode(int selectionMode) {
        SettingsState settings = (SettingsState) this.first;
        settings.selectionMode = selectionMode;
        if (selectionMode == SelectModeConfig.SINGLE) {
            settings.maxSelectNum = 1;
        }
    }

    public void setMaxCount(int maxSelectNum) {
        ((SettingsState) this.first).maxSelectNum = maxSelectNum;
    }

    /** Opens the gallery; the picked media go to listener. */
    public void startPicking(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel model = selectionModel();
        if (model != null) {
            model.forResult(listener);
        }
    }

    /** Opens the gallery; the picked media come back to onActivityResult under request 188. */
    public void startPictureSelector() {
        PictureSelectionModel model = selectionModel();
        if (model != null) {
            model.forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    public void launch() {
        startPictureSelector();
    }

    @SuppressWarnings("unchecked")
    private PictureSelectionModel selectionModel() {
        SettingsState settings = (SettingsState) this.first;
        Activity activity = ((SoftReference<Activity>) ((MultiCallback) this.second).payload).get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        int selectionMode = settings.selectionMode == SelectModeConfig.SINGLE ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE;
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(selectionMode)
                .setMaxSelectNum(selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, settings.maxSelectNum))
                .setMinSelectNum(settings.minSelectNum)
                .setImageSpanCount(settings.spanCount)
                .isDisplayCamera(settings.cameraEnabled)
                .isPreviewImage(settings.previewEnabled)
                .isPreviewZoomEffect(settings.zoomEnabled)
                .isDirectReturnSingle(settings.singleDirectReturn);
        if (settings.imageEngine != null) {
            model.setImageEngine(settings.imageEngine);
        }
        return model;
    }

    // ---------------------------------------------------------------- event-post queue (kind 22)

    public synchronized void enqueue(MessagePool post) {
        if (post == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (this.second != null) {
            ((MessagePool) this.second).next = post;
            this.second = post;
        } else if (this.first == null) {
            this.first = post;
            this.second = post;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
    }

    public synchronized MessagePool poll() {
        MessagePool head = (MessagePool) this.first;
        if (head != null) {
            this.first = head.next;
            if (this.first == null) {
                this.second = null;
            }
        }
        return head;
    }

    // ---------------------------------------------------------------- answers

    @Override
    public void onResult3(Object result) {
        switch (this.kind) {
            case 4: {
                ActivityEventAdd activity = (ActivityEventAdd) this.second;
                activity.hideLoading();
                BaseRespBean bean = (BaseRespBean) result;
                if (activity.isFinishing() || bean == null) {
                    return;
                }
                ToastUtil.show(bean.getMsg());
                if (bean.isResult()) {
                    EventBus.getDefault().post(new ConfigChangedEvent());
                    activity.finish();
                }
                return;
            }
            case 19: {
                BaseRespBean bean = (BaseRespBean) result;
                if (bean != null) {
                    if (bean.isResult()) {
                        EventBus.getDefault().post(new MagicBoughtEvent());
                    }
                    ToastUtil.show(bean.getMsg());
                }
                return;
            }
            case 25: {
                NoteListFragment2 fragment = (NoteListFragment2) this.second;
                fragment.dismissLoading();
                BaseRespBean bean = (BaseRespBean) result;
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || bean == null) {
                    return;
                }
                ToastUtil.show(bean.getMsg());
                if (bean.isResult() && fragment.adapter != null && fragment.adapter.items != null) {
                    fragment.adapter.items.remove(((DeleteNoteDialog) this.first).note);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 26: {
                Activity activity = (Activity) this.second;
                WeixinMsg msg = (WeixinMsg) result;
                if (msg != null) {
                    // ActivityLogin reads the nickname (first argument) and the uid (fourth).
                    EventBus.getDefault().post(new TripleText(msg.getNickname(), msg.getHeadimgurl(), "" + msg.getSex(),
                            (String) this.first, ""));
                } else {
                    EventBus.getDefault().post(new TripleText("", "", "", "", "登录失败，请选择其他登录方式"));
                }
                activity.finish();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 4:
                ((ActivityEventAdd) this.second).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 25:
                ((NoteListFragment2) this.second).dismissLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 26:
                EventBus.getDefault().post(new TripleText("", "", "", "", "登录失败，请选择其他登录方式"));
                ((Activity) this.second).finish();
                return;
            default:
                ToastUtil.show(errorInfo.toString());
                return;
        }
    }

    /** The "search Baidu?" question was turned down: nothing to do. */
    @Override
    public void onPicked(BottomDialog dialog) {
    }

    /** The "search Baidu?" question was accepted: the search opens in the app's web page. */
    @Override
    public void onResult2(BottomDialog dialog) {
        if (this.kind != 6) {
            return;
        }
        SearchFragment fragment = (SearchFragment) this.second;
        if (fragment.getActivity() == null) {
            return;
        }
        String query = (String) this.first;
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AdMsgRouter.openWebPage(fragment.getActivity(), "https://www.baidu.com/s?wd=" + query, "百度搜索");
    }

    /** A hexagram line picked in the wheel goes into the TextView held as first. */
    @Override
    public void dispatch(int position, Object item) {
        if (this.kind == 9 && item != null) {
            ((TextView) this.first).setText(item.toString());
        }
    }
}
