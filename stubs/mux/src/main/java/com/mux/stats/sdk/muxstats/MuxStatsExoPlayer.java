// Stand-in for the Mux Data SDK's ExoPlayer monitor, written for this project (stubs/mux): there is no Mux server
// here. It listens to the player for one view and keeps what a view report holds (start, plays, pauses,
// rebuffers, end, errors, screen and stream type); release() stops listening and logs the report.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStatsExoPlayer {
    private final ExoPlayer mPlayer;
    private final String mPlayerName;
    private final CustomerPlayerData mPlayerData;
    private final CustomerVideoData mVideoData;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStreamType;
    private View mPlayerView;
    private int mPlays;
    private int mPauses;
    private int mRebuffers;
    private int mErrors;
    private boolean mEnded;
    private final Player.EventListener mListener = new Player.EventListener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                mPlays++;
            } else if (mPlayer.getPlaybackState() == Player.STATE_READY) {
                mPauses++;
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING && mPlays > 0) {
                mRebuffers++;
            } else if (state == Player.STATE_ENDED) {
                mEnded = true;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            mErrors++;
        }
    };

    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName,
                             CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        mPlayer = player;
        mPlayerName = playerName;
        mPlayerData = customerPlayerData;
        mVideoData = customerVideoData;
        player.addListener(mListener);
    }

    public void setScreenSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setPlayerView(View playerView) {
        mPlayerView = playerView;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    public void release() {
        mPlayer.removeListener(mListener);
        mPlayerView = null;
        android.util.Log.d("MuxStats", mPlayerName + " view: " + mVideoData + " " + mPlayerData + " screen "
                + mScreenWidth + "x" + mScreenHeight + " stream type " + mStreamType + ": plays " + mPlays
                + ", pauses " + mPauses + ", rebuffers " + mRebuffers + ", errors " + mErrors + ", ended " + mEnded);
    }
}
