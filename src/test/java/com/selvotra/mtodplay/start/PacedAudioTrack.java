package com.selvotra.mtodplay.start;

import android.media.AudioTrack;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio output plays as a device's does, at the pace of the app's clock (Robolectric's takes any amount
 * at once and counts it as played, so an episode played to its end as soon as it was loaded). The playback head
 * moves on with the clock from play(), holds while paused or stopped, goes back to 0 on flush and never passes the
 * frames written; a write takes what the track's buffer has room for. Registered in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private long framesWritten;
    /** The head's frames at [since] on the clock, from when it moves on (-1: it holds). */
    private long framesPlayed;
    private long since = -1;

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) head();
    }

    private long head() {
        long moved = since < 0 ? 0 : (SystemClock.uptimeMillis() - since) * track.getSampleRate() / 1000;
        return Math.min(framesWritten, framesPlayed + moved);
    }

    /** The head stays where it is now, and moves on from now if [moving]. */
    private void holdHere(boolean moving) {
        framesPlayed = head();
        since = moving ? SystemClock.uptimeMillis() : -1;
    }

    @Override
    @Implementation
    protected void play() {
        super.play();
        holdHere(true);
    }

    @Implementation
    protected void native_pause() {
        holdHere(false);
    }

    @Implementation
    protected void native_stop() {
        holdHere(false);
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        framesWritten = 0;
        framesPlayed = 0;
        if (since >= 0) since = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        return written(super.native_write_byte(data, offset, room(size), format, blocking));
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(ByteBuffer data, int offset, int size, int format, boolean blocking) {
        return written(super.native_write_native_bytes(data, offset, room(size), format, blocking));
    }

    /** Of [size] bytes, the whole frames the buffer has room for beside those not yet played. */
    private int room(int size) {
        // A head that ran out of frames waited for these: it moves on from now.
        if (since >= 0 && head() == framesWritten) holdHere(true);
        long free = track.getBufferSizeInFrames() - (framesWritten - head());
        int frameSize = track.getFormat().getFrameSizeInBytes();
        return (int) Math.min(size, Math.max(0, free) * frameSize) / frameSize * frameSize;
    }

    private int written(int bytes) {
        if (bytes > 0) framesWritten += bytes / track.getFormat().getFrameSizeInBytes();
        return bytes;
    }
}
