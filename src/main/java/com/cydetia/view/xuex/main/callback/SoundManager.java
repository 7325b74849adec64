/*
 * Switches the audio mode between in-call and normal from proximity sensor readings. The owner
 * must call registerListener to start getting events and unregisterListener to stop them.
 * Unregistering also resets the mode to normal, so audio is not left in call mode.
 */
package com.cydetia.view.xuex.main.callback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

public class SoundManager implements SensorEventListener {
    private Context mContext;
    private SensorManager mSensorManager;
    private AudioManager mAudioManager;

    public SoundManager(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerListener() {
        Sensor sensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Devices without a proximity sensor get no listener, so the audio mode is never changed.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    public void unregisterListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    // 靠近距离传感器时切换到听筒模式，离开时恢复正常模式
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings below 1.0 count as near: a reading of 0.0 selects MODE_IN_CALL, while 5.0
        // restores MODE_NORMAL.
        if (event.values[0] < 1.0) {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        } else {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
