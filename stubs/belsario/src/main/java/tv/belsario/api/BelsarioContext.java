// Stand-in for the Belsario casting SDK's entry point, written for this project (stubs/belsario): casting needs a
// receiver on the network, and none is found here. smartPlay still asks the app's smart-play adapter for the
// video's metadata and streams, off the main thread, as the SDK does before loading a receiver; with no
// receiver connected nothing is loaded and the call reports false.
package tv.belsario.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.belsario.api.session.BelsarioSessionManager;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.UtilsManager;

public class BelsarioContext {
    private static final String TAG = "Belsario";
    private static final BelsarioContext sInstance = new BelsarioContext();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "belsario-smart-play");
        thread.setDaemon(true);
        return thread;
    });
    private ISmartPlayAdapter mSmartPlayAdapter;
    private BelsarioSessionManager mSessionManager;
    private JSONObject mCustomMetricsAttributes = new JSONObject();

    public static BelsarioContext getInstance() {
        return sInstance;
    }

    public synchronized void init(Application application, String appId, ISmartPlayAdapter smartPlayAdapter, BelsarioOptions options) {
        mSmartPlayAdapter = smartPlayAdapter;
        mCustomMetricsAttributes = options.customMetricsAttributes;
        mSessionManager = new BelsarioSessionManager();
        if (UtilsManager.mContext == null) {
            UtilsManager.mContext = application;
        }
    }

    /** Null before init. */
    public synchronized BelsarioSessionManager getSessionManager() {
        return mSessionManager;
    }

    public synchronized void setCustomMetricsAttributes(JSONObject attributes) {
        mCustomMetricsAttributes = attributes;
    }

    /** The casting help screen is for users with a receiver at hand; with none found it is not shown. */
    public synchronized boolean smartHelp(Context context) {
        return mSessionManager != null && mSessionManager.isConnected();
    }

    public boolean smartPlay(Context context, Object appVideoObject, long position) {
        final ISmartPlayAdapter adapter;
        final BelsarioSessionManager sessionManager;
        synchronized (this) {
            adapter = mSmartPlayAdapter;
            sessionManager = mSessionManager;
        }
        if (adapter == null || sessionManager == null) {
            return false;
        }
        mExecutor.execute(() -> prepare(adapter, appVideoObject, sessionManager));
        return sessionManager.isConnected();
    }

    private void prepare(ISmartPlayAdapter adapter, Object appVideoObject, BelsarioSessionManager sessionManager) {
        try {
            adapter.getMetadataFromVideo(appVideoObject, new ICommandCallback<VideoMetadata>() {
                @Override
                public void onSuccess(VideoMetadata metadata) {
                    adapter.getStreamingInfoFromVideo(appVideoObject, ScreenType.CHROMECAST, new ICommandCallback<VideoStreamInfo>() {
                        @Override
                        public void onSuccess(VideoStreamInfo streamInfo) {
                            if (!sessionManager.isConnected()) {
                                android.util.Log.i(TAG, "no receiver connected; not loaded: " + metadata + " " + streamInfo);
                            }
                        }

                        @Override
                        public void onFailure(BelsarioError error) {
                            android.util.Log.w(TAG, "stream info: " + error.getMessage());
                        }
                    });
                }

                @Override
                public void onFailure(BelsarioError error) {
                    android.util.Log.w(TAG, "metadata: " + error.getMessage());
                }
            });
        } catch (Exception e) {
            android.util.Log.w(TAG, "smart play adapter failed: " + e);
        }
    }
}
