/*
 * Plays chat audio files through one shared MediaPlayer and routes the sound to speaker, earpiece
 * or wired headset through the AudioManager. A caller gets the singleton, calls play with a
 * callback, and can then pause, resume, seek, stop and finally release. Each play registers the
 * instance as a sensor listener and registers a HeadsetReceiver, and both switch the output mode
 * while audio plays. Every method first asks PatchDispatcher for a patch with its own index; when
 * one exists, the call and its arguments are forwarded to it and the local body is skipped. The
 * same player is also reused by measureAudioTime, so measuring replaces any playback in progress.
 */
package ctrip.android.imlib.sdk.support.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import ctrip.android.imlib.sdk.callback.IMAudioMeasureCallback;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.PatchDispatcher;
import hotfix.patch.dispatch.DispatchTarget;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Implements SensorEventListener so that register() can pass this instance straight to the sensor
 * manager; the sensor callbacks act on the shared playerManager instance.
 */
public class CTChatPlayerManager implements SensorEventListener {
    /**
     * These values are stored in currentMode by the changeTo methods; onSensorChanged leaves the
     * routing alone while the mode is MODE_HEADSET.
     */
    public static final int MODE_EARPIECE = 2;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_SPEAKER = 0;
    /**
     * Created lazily by getInstance; HeadsetReceiver and onSensorChanged reach the player through
     * this field rather than through an outer reference.
     */
    private static CTChatPlayerManager playerManager;
    private AudioManager audioManager;
    /**
     * Listener of the playback that currently owns the player; play hands the old listener onStop
     * before replacing it.
     */
    private IMAudioPalyCallBack callback;
    private Context context;
    /**
     * Last path given to play; it is used to spot a repeated play of the same file and by
     * isAudioAssemble.
     */
    private String filePath;
    /**
     * Set only by pause and cleared by resume and release; stop, completion and errors leave it
     * unchanged.
     */
    private boolean isPause = false;
    private HeadsetReceiver receiver;
    /**
     * Starts as speaker, matching setSpeakerphoneOn(true) in initAudioManager.
     */
    private int currentMode = MODE_SPEAKER;
    /**
     * Null only after release; play and measureAudioTime create a new player when they find it
     * null.
     */
    private MediaPlayer mediaPlayer;
    private Sensor sensor;
    private SensorManager sensorManager;

    private CTChatPlayerManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        initMediaPlayer();
        initAudioManager();

        // The looked-up service is cast to SensorManager; the sensor fetched next is the one
        // register() listens to and whose maximum range onSensorChanged compares readings against.
        sensorManager = (SensorManager) this.context.getSystemService("");
        sensor = sensorManager.getDefaultSensor(8);
    }

    // Estimates the duration in seconds by walking the AMR frame headers, 20 ms per frame.
    public static int getAmrDuration(File file) throws IOException {
        // Static method, so a patch is invoked with a null target.
        DispatchTarget target = PatchDispatcher.getPatch("", 28);
        RandomAccessFile randomAccessFile = null;
        if (target != null) {
            return (Integer) PatchDispatcher.getPatch("", 28).invoke(28, new Object[]{file}, null);
        }
        long duration = -1;
        // Indexed by four bits of each frame's header byte; the entry plus one is how far startFd
        // moves to reach the next header.
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};
        int frameCount = 0;
        try {
            randomAccessFile = new RandomAccessFile(file, "");
            long length = file.length();
            // Scanning starts at offset 6, past the file's leading bytes, where the first frame
            // header is expected.
            long startFd = 6;
            byte[] datas = new byte[1];
            // If a frame jump lands past the end, the loop exits without the fallback below and
            // duration keeps its starting value.
            while (startFd <= length) {
                randomAccessFile.seek(startFd);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    // A short read at the end sets duration from the file size, for example (6506
                    // - 6) / 650 = 10, and the frame term is then added to it.
                    duration = length > 0 ? ((length -
                            6)) / 650 : 0;
                    break;
                }
                // The mask drops the sign bits of the byte; for header 0x3C, 0x3C >> 3 is 7,
                // packedSize[7] is 31, so the offset advances by 32.
                startFd += packedSize[(datas[0] >> 3) & 0x0F] + 1;
                frameCount++;
            }

        } catch (Throwable e) {
            // The file is closed before the failure is rethrown, so a bad read does not leave the
            // handle open.
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw e;
        }
        // Example: 100 frames and a fallback of 4 give 2004, and 2004 / 1000 + 1 returns 3; the
        // added 1 rounds up, so an exact 2000 also gives 3.
        duration += frameCount * 20;
        randomAccessFile.close();
        return (int) (duration / 1000 + 1);
    }

    /**
     * Only the context from the first call is stored; contexts passed later are ignored.
     */
    public static CTChatPlayerManager getInstance(Context context) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (CTChatPlayerManager) PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{context}, null);
        }
        if (playerManager == null) {
            synchronized (CTChatPlayerManager.class) {
                playerManager = new CTChatPlayerManager(context);
            }
        }
        return playerManager;
    }

    private void initAudioManager() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).invoke(3, new Object[0], this);
            return;
        }
        audioManager = (AudioManager) context.getSystemService("");
        // The speakerphone is turned on to match the starting currentMode of MODE_SPEAKER.
        audioManager.setSpeakerphoneOn(true);
    }

    private void initMediaPlayer() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).invoke(2, new Object[0], this);
            return;
        }
        mediaPlayer = new MediaPlayer();
        // From API 26 the stream is set through AudioAttributes and on older versions through
        // setAudioStreamType; both put playback on STREAM_MUSIC, the stream that raiseVolume and
        // lowerVolume adjust.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setAudioAttributes(builder.build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void register() {
        if (PatchDispatcher.getPatch("", 19) != null) {
            PatchDispatcher.getPatch("", 19).invoke(19, new Object[0], this);
            return;
        }
        // Called on every play; the listener and receiver registered here are removed again only
        // by unregister through release.
        sensorManager.registerListener((SensorEventListener) this, sensor, 3);
        receiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Both actions added here are the ones HeadsetReceiver tells apart.
        intentFilter.addAction("");
        intentFilter.addAction("");
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregister() {
        if (PatchDispatcher.getPatch("", 20) != null) {
            PatchDispatcher.getPatch("", 20).invoke(20, new Object[0], this);
            return;
        }
        // Unregistering a receiver that was never registered throws; it is caught and logged, so
        // release finishes even when play was never called.
        try {
            sensorManager.unregisterListener((SensorEventListener) this);
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.d("", e.getMessage());
        }
    }

    public void changeToEarpieceMode() {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).invoke(10, new Object[0], this);
            return;
        }
        // Turns the speakerphone off and sets communication mode, or in-call mode before
        // Honeycomb, so sound leaves through the earpiece.
        currentMode = MODE_EARPIECE;
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    public void changeToHeadsetMode() {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).invoke(11, new Object[0], this);
            return;
        }
        // Speakerphone off with normal mode, so the connected headset carries the sound.
        currentMode = MODE_HEADSET;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void changeToSpeakerMode() {
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).invoke(12, new Object[0], this);
            return;
        }
        currentMode = MODE_SPEAKER;
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public String getAssembleFilePath() {
        if (PatchDispatcher.getPatch("", 26) != null) {
            return (String) PatchDispatcher.getPatch("", 26).invoke(26, new Object[0], this);
        }
        return filePath;
    }

    public int getCurrentMode() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return (Integer) PatchDispatcher.getPatch("", 9).invoke(9, new Object[0], this);
        }
        return currentMode;
    }

    /**
     * Returns seconds rounded up: 1500 ms gives 2 and 0 ms gives 0; it also returns 0 when the
     * player is null or refuses to report a position.
     */
    public int getCurrentPlayPosition() {
        if (PatchDispatcher.getPatch("", 23) != null) {
            return (Integer) PatchDispatcher.getPatch("", 23).invoke(23, new Object[0], this);
        }
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            int position = mediaPlayer.getCurrentPosition();
            return (int) Math.ceil(position / 1000.0);
        } catch (Exception e) {
            // position unavailable in the player's current state
        }
        return 0;
    }

    public boolean isAudioAssemble(String path) {
        if (PatchDispatcher.getPatch("", 25) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 25).invoke(25, new Object[]{path}, this);
        }
        // Returns true only for a non-empty path equal to the last played one; a null filePath
        // makes equals return false.
        if (StringUtil.isEmptyInNull(path)) {
            return false;
        }
        return path.equals(filePath);
    }

    public boolean isPause() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 5).invoke(5, new Object[0], this);
        }
        return isPause;
    }

    public boolean isPlaying() {
        if (PatchDispatcher.getPatch("", 18) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 18).invoke(18, new Object[0], this);
        }
        // After release the player is null, so this returns false.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void lowerVolume() {
        if (PatchDispatcher.getPatch("", 15) != null) {
            PatchDispatcher.getPatch("", 15).invoke(15, new Object[0], this);
            return;
        }
        // Lowers by one step and shows the system volume UI, but only while the volume is above 0;
        // raiseVolume mirrors this below the stream maximum.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    public void measureAudioTime(String file, final IMAudioMeasureCallback callback) {
        if (PatchDispatcher.getPatch("", 27) != null) {
            PatchDispatcher.getPatch("", 27).invoke(27, new Object[]{file, callback}, this);
            return;
        }

        try {
            // Shares the playback player, so measuring resets any audio that is playing and
            // replaces the play listeners with these.
            if (mediaPlayer == null) {
                initMediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file2 = new File(file);
                // The FileProvider authority is the package name plus a suffix; getUriForFile
                // needs a matching provider declaration and throws IllegalArgumentException
                // otherwise, which the IOException catch below does not handle.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + "", file2);
                mediaPlayer.setDataSource(context, uri);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(file));
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{mp}, this);
                        return;
                    }
                    // Rounds to the nearest second: 2499 ms gives 2 and 2500 ms gives 3.
                    int recordTime = Math.round(mp.getDuration() / 1000f);
                    if (callback != null) {
                        callback.onMeasure(recordTime);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{mp}, this);
                        return;
                    }
                    // Completion only resets the player; the measure callback gets no signal here.
                    mp.reset();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        return (Boolean) PatchDispatcher.getPatch("", 1)
                                .invoke(1, new Object[]{mp, new Integer(what), new Integer(extra)}, this);
                    }
                    if (callback != null) {
                        callback.onError(what, extra);
                    }
                    // The error is passed to the measure callback with the player's own codes.
                    return false;
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to do locally; only a patch can act on accuracy changes.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (PatchDispatcher.getPatch("", 22) != null) {
            PatchDispatcher.getPatch("", 22).invoke(22, new Object[]{sensor, new Integer(accuracy)}, this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchDispatcher.getPatch("", 21) != null) {
            PatchDispatcher.getPatch("", 21).invoke(21, new Object[]{event}, this);
            return;
        }
        // Routing is left alone while a headset is in use or while nothing is playing.
        if (playerManager.getCurrentMode() == MODE_HEADSET) {
            return;
        }
        if (!playerManager.isPlaying()) {
            return;
        }
        // Reads the first value of the event.
        float sensorX = event.values[SensorManager.DATA_X];
        if (sensorX == sensor.getMaximumRange()) {
            LogUtils.d("" + sensorX +
                    "" + sensor.getMaximumRange());
        } else {
            LogUtils.d("" + sensorX +
                    "" + sensor.getMaximumRange());
        }


        if (playerManager.isPlaying()) {
            // Exact float equality: with a maximum range of 5.0, a reading of 5.0 selects speaker
            // mode and any other reading, such as 0.0, selects earpiece mode.
            if (sensorX == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
            } else {
                playerManager.changeToEarpieceMode();
            }
        } else {
            if (sensorX == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
            }
        }

    }

    public void pause() {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).invoke(6, new Object[0], this);
            return;
        }
        // Does nothing unless audio is playing, so the callback sees onPause only for a real
        // pause.
        if (mediaPlayer != null && isPlaying()) {
            isPause = true;
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void play(String file, IMAudioPalyCallBack callback) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).invoke(4, new Object[]{file, callback}, this);
            return;
        }
        // Asking again for the file that is already playing does not restart it; the new callback
        // takes over and is told onPrepared at once.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && TextUtils.equals(filePath, file)) {
            this.callback = callback;
            if (callback != null) {
                callback.onPrepared();
            }
            return;
        }
        // filePath changes before the data source is set, so isAudioAssemble reports this path
        // even if setting the source then fails.
        filePath = file;
        // The previous listener hears onStop before it is replaced; the reset below is what halts
        // its audio.
        if (this.callback != null) {
            this.callback.onStop();
        }
        this.callback = callback;
        try {
            register();
            if (mediaPlayer == null) {
                initMediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file2 = new File(file);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + "", file2);
                mediaPlayer.setDataSource(context, uri);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(file));
            }
            // Preparation runs asynchronously, and start is called only from onPrepared once the
            // player is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{mp}, this);
                        return;
                    }
                    if (CTChatPlayerManager.this.callback != null) {
                        CTChatPlayerManager.this.callback.onPrepared();
                    }
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{mp}, this);
                        return;
                    }
                    if (CTChatPlayerManager.this.callback != null) {
                        CTChatPlayerManager.this.callback.onComplete();
                    }
                    // After completion the routing is chosen again from the wired headset state,
                    // and the audio mode goes back to normal, leaving any earpiece setup.
                    resetPlayMode();
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        return (Boolean) PatchDispatcher.getPatch("", 1)
                                .invoke(1, new Object[]{mp, new Integer(what), new Integer(extra)}, this);
                    }
                    if (CTChatPlayerManager.this.callback != null) {
                        CTChatPlayerManager.this.callback.onError(what, extra);
                    }
                    // The reset returns the player to idle so the next play can set a new data
                    // source, and the audio mode goes back to normal.
                    mediaPlayer.reset();
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void raiseVolume() {
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).invoke(14, new Object[0], this);
            return;
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Frees the native player and removes the listener and receiver; the singleton, callback and
     * filePath stay, and a later play creates a new player.
     */
    public void release() {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).invoke(8, new Object[0], this);
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPause = false;
        }
        unregister();
    }

    public void resetPlayMode() {
        if (PatchDispatcher.getPatch("", 13) != null) {
            PatchDispatcher.getPatch("", 13).invoke(13, new Object[0], this);
            return;
        }
        // A connected wired headset selects headset mode, otherwise speaker mode.
        if (audioManager.isWiredHeadsetOn()) {
            changeToHeadsetMode();
        } else {
            changeToSpeakerMode();
        }
    }

    public void resume() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).invoke(7, new Object[0], this);
            return;
        }
        // Starts whenever the player exists and is not playing; isPause is not checked, so the
        // headset unplug path in HeadsetReceiver also resumes playback.
        if (mediaPlayer != null && !isPlaying()) {
            isPause = false;
            mediaPlayer.start();
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    public void seekToProgress(int mesc) {
        if (PatchDispatcher.getPatch("", 17) != null) {
            PatchDispatcher.getPatch("", 17).invoke(17, new Object[]{new Integer(mesc)}, this);
            return;
        }
        // The value is passed to seekTo as milliseconds, and seeking happens only while playing.
        if (mediaPlayer != null && isPlaying()) {
            try {
                mediaPlayer.seekTo(mesc);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCallback(IMAudioPalyCallBack callback) {
        if (PatchDispatcher.getPatch("", 24) != null) {
            PatchDispatcher.getPatch("", 24).invoke(24, new Object[]{callback}, this);
            return;
        }
        // Replaces the listener without giving the old one any notice, unlike play.
        this.callback = callback;
    }

    public void stop() {
        if (PatchDispatcher.getPatch("", 16) != null) {
            PatchDispatcher.getPatch("", 16).invoke(16, new Object[0], this);
            return;
        }
        // Acts only while playing; isPause keeps its value, and a later play resets the stopped
        // player before reuse.
        if (mediaPlayer != null && isPlaying()) {
            try {
                mediaPlayer.stop();
                if (callback != null) {
                    callback.onStop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered by register() and removed by unregister(); it acts on the shared playerManager.
     */
    class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{context, intent}, this);
                return;
            }
            String action = intent.getAction();
            // First action carries the headset plug state, second one pauses playback.
            if (action.equals("")) {
                // A missing extra reads as 0; state 1 switches to headset mode and state 0 resumes
                // playback.
                int state = intent.getIntExtra("", 0);
                if (state == 1) {
                    LogUtils.d("");
                    playerManager.changeToHeadsetMode();
                } else if (state == 0) {
                    playerManager.resume();
                    if (playerManager.isPlaying()) {
                        LogUtils.d("");
                    }
                }
            } else if (action.equals("")) {
                LogUtils.d("");
                LogUtils.d("");
                // The second action pauses playback and then forces speaker mode.
                playerManager.pause();
                if (playerManager.isPause()) {
                    LogUtils.d("");
                }
                playerManager.changeToSpeakerMode();
            }
        }

    }

}
