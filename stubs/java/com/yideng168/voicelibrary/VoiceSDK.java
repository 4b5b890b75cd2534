/* Stand-in for the maker's voice library (not served anywhere): hands on to Android's SpeechRecognizer
 * (results posted as VoiceSDKMsg on EventBus) and TextToSpeech. */
package com.yideng168.voicelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceSDK {
    private static final VoiceSDK INSTANCE = new VoiceSDK();
    private Context mContext;
    private SpeechRecognizer mRecognizer;
    private TextToSpeech mTts;
    private boolean mTtsReady;
    private String mPending;

    public static VoiceSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void startListener(Context context) {
        if (mRecognizer != null) {
            mRecognizer.destroy();
        }
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        mRecognizer.setRecognitionListener(new RecognitionListener() {
            public void onReadyForSpeech(Bundle params) { post(2, ""); }
            public void onBeginningOfSpeech() { post(2, ""); }
            public void onEndOfSpeech() { post(3, ""); }
            public void onError(int error) { post(5, errorText(error)); }
            public void onResults(Bundle results) {
                ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                post(1, texts == null || texts.isEmpty() ? "" : texts.get(0));
            }
            public void onRmsChanged(float rmsdB) { }
            public void onBufferReceived(byte[] buffer) { }
            public void onPartialResults(Bundle partialResults) { }
            public void onEvent(int eventType, Bundle params) { }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mRecognizer.startListening(intent);
    }

    private static void post(int type, String value) {
        EventBus.getDefault().post(new VoiceSDKMsg(type, value));
    }

    private static String errorText(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: return "网络超时";
            case SpeechRecognizer.ERROR_NETWORK: return "网络错误";
            case SpeechRecognizer.ERROR_AUDIO: return "录音出错";
            case SpeechRecognizer.ERROR_SERVER: return "语音服务出错";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
            case SpeechRecognizer.ERROR_NO_MATCH: return "没有识别到语音";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: return "语音识别正忙";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: return "没有录音权限";
            default: return "识别出错：" + error;
        }
    }

    public void startSpeak(Context context, String text) {
        mPending = text;
        if (mTts == null) {
            mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        mTtsReady = true;
                        mTts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        speakPending();
                    } else {
                        mTts = null;
                    }
                }
            });
        } else if (mTtsReady) {
            speakPending();
        }
    }

    private void speakPending() {
        if (mPending != null) {
            mTts.speak(mPending, TextToSpeech.QUEUE_FLUSH, null, "voice");
            mPending = null;
        }
    }

    public void stopSpeak() {
        mPending = null;
        if (mTts != null && mTtsReady) {
            mTts.stop();
        }
    }

    public void setting(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
