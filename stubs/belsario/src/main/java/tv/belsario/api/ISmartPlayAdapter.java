// Stand-in for the Belsario casting SDK's smart-play adapter, written for this project (stubs/belsario): the app
// turns its own video objects into what the SDK sends to a receiver.
package tv.belsario.api;

import android.content.Context;

import tv.belsario.utils.ICommandCallback;

public interface ISmartPlayAdapter {
    void getVideoInfoByGUID(String guid, ICommandCallback<Object> callback);

    void getMetadataFromVideo(Object appVideoObject, ICommandCallback<VideoMetadata> callback);

    void getStreamingInfoFromVideo(Object appVideoObject, ScreenType screenType, ICommandCallback<VideoStreamInfo> callback);

    void playOnLocalDevice(Context activityContext, Object appVideoObject, long position, boolean autoPlay);
}
