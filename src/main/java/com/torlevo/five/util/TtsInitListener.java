package com.torlevo.five.util;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Finishes TtsManager's set-up when the system engine reports back: Chinese speech at normal
 * pitch and rate when the engine and the language are there, otherwise the manager is marked
 * unavailable. Either way the target is told.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager manager;

    public TtsInitListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInit(int status) {
        TtsManager manager = this.manager;
        if (status == TextToSpeech.SUCCESS && manager.tts != null) {
            int result = manager.tts.setLanguage(Locale.CHINA);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                manager.applyDefaults();
                manager.notifyUi(true);
                return;
            }
        }
        manager.available = false;
        manager.initialized = true;
        manager.notifyUi(false);
    }
}
