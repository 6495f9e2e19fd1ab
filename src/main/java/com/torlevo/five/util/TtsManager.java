/*
 * Wraps the platform TextToSpeech engine as a lazily created singleton bound to the application
 * context. The constructor starts the engine with a TtsInitListener. applyDefaults marks it ready
 * with pitch and rate 1; a constructor failure marks initialization finished but the engine
 * unavailable. setTarget records a UI host and, once initialization is settled, pushes
 * availability to it through notifyUi. release shuts the engine down and clears the singleton, so
 * the next getInstance builds a fresh one.
 */
package com.torlevo.five.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.recyclerview.widget.PostedHostTask;
import androidx.work.impl.HostListener;

import app.home.AlmanacFragment;

import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.VisibilityRunnable;
import com.torlevo.five.ui.WeatherFragment;
import com.torlevo.five.ui.WeatherFragment2;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;

/**
 * 系统自带 TTS 语音工具类
 */
public final class TtsManager {
    /**
     * Holds the application context, so the singleton keeps no Activity alive.
     */
    public final Context context;
    public static volatile TtsManager instance;
    public TextToSpeech tts;
    /**
     * initialized stays false until applyDefaults runs or construction fails. speak needs it true
     * and available also true.
     */
    public boolean initialized = false;
    public boolean available = true;
    public HostListener target;

    public TtsManager(Context context) {
        this.context = context.getApplicationContext();
        try {
            tts = new TextToSpeech(this.context, new TtsInitListener(this));
        } catch (Exception e) {
            String error = e.getMessage();
            available = false;
            initialized = true;
            notifyUi(false);
            e.printStackTrace();
        }
    }

    // 单例
    public static TtsManager getInstance(Context context) {
        // Double-checked creation. The context argument matters only for the first call and later
        // calls ignore it.
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager(context);
                }
            }
        }
        return instance;
    }

    // 播放语音
    public final void speak(String text) {
        // Checked in order: empty text, then initialization, then availability, each with its own
        // toast.
        if (text == null || text.isEmpty()) {
            Toast.makeText(context, "播放文本不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!initialized) {
            Toast.makeText(context, "语音初始化中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!available) {
            Toast.makeText(context, "暂不支持语音播放", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tts != null) {
            // QUEUE_FLUSH drops anything queued or playing. The current time in milliseconds
            // serves as the utterance id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * target.kind picks the host type that target.host must be, or the cast throws. Any value other
     * than 3 to 8 treats host as AlmanacFragment. The update is posted to the host's UI thread, so
     * this can be called from any thread.
     */
    public final void notifyUi(boolean available) {
        if (target != null) {
            switch (target.kind) {
                case 3:
                    VisibilityRunnable runnable8 = new VisibilityRunnable(
                        (PostedHostTask) target.host, available, 0);
                    // For kind 3 the host is a PostedHostTask wrapper. The runnable takes the
                    // wrapper, while the UI thread comes from the wrapped CalendarHomeFragment's
                    // hostActivity.
                    PostedHostTask activity8 = (PostedHostTask) target.host;
                    ((CalendarHomeFragment) activity8.host).hostActivity.runOnUiThread(runnable8);
                    break;
                case 4:
                    VisibilityRunnable runnable7 = new VisibilityRunnable(
                        (HomeCalendarFragment2) target.host, available, 1);
                    HomeCalendarFragment2 activity7 = (HomeCalendarFragment2) target.host;
                    activity7.hostActivity.runOnUiThread(runnable7);
                    break;
                case 5:
                    VisibilityRunnable runnable6 = new VisibilityRunnable(
                        (HomeCalendarFragment) target.host, available, 2);
                    HomeCalendarFragment activity6 = (HomeCalendarFragment) target.host;
                    activity6.hostActivity.runOnUiThread(runnable6);
                    break;
                case 6:
                    VisibilityRunnable runnable5 = new VisibilityRunnable(
                        (WeatherFragment) target.host, available, 3);
                    WeatherFragment activity5 = (WeatherFragment) target.host;
                    activity5.hostActivity.runOnUiThread(runnable5);
                    break;
                case 7:
                    VisibilityRunnable runnable4 = new VisibilityRunnable(
                        (WeatherFragment2) target.host, available, 4);
                    WeatherFragment2 activity4 = (WeatherFragment2) target.host;
                    activity4.hostActivity.runOnUiThread(runnable4);
                    break;
                case 8:
                    VisibilityRunnable runnable3 = new VisibilityRunnable(
                        (FragmentHomeOld) target.host, available, 5);
                    FragmentHomeOld activity3 = (FragmentHomeOld) target.host;
                    activity3.hostActivity.runOnUiThread(runnable3);
                    break;
                default:
                    VisibilityRunnable runnable = new VisibilityRunnable(
                        (AlmanacFragment) target.host, available, 6);
                    AlmanacFragment any = (AlmanacFragment) target.host;
                    any.hostActivity.runOnUiThread(runnable);
                    break;
            }
        }
    }

    public final void stopSpeaking() {
        // Stops only while speech is in progress.
        if (tts != null && tts.isSpeaking()) tts.stop();
    }

    public final void release() {
        stopSpeaking();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        target = null;
        // A caller still holding the old object keeps its flags but now has tts null, so speak
        // returns silently for it.
        instance = null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning always fails, so clone cannot produce a second instance.
        throw new CloneNotSupportedException("SystemTTS 不支持克隆");
    }

    public final void applyDefaults() {
        // Needs tts to be set; after release this would throw NullPointerException.
        tts.setPitch(1f);
        tts.setSpeechRate(1f);
        initialized = true;
        available = true;
    }

    public final void setTarget(HostListener target) {
        this.target = target;
        // Before initialization finishes nothing is sent here, and the stored target waits for a
        // later notifyUi.
        if (initialized) notifyUi(available);
    }
}
