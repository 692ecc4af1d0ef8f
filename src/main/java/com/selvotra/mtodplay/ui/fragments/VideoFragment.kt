package com.selvotra.mtodplay.ui.fragments

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.jasminb.jsonapi.models.errors.Error
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.selvotra.mtodplay.Constants
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.ui.adapters.EpisodeAdapter
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.PlayType
import com.selvotra.mtodplay.analytics.PlayerStateData
import com.selvotra.mtodplay.analytics.SettingsContentObserver
import com.selvotra.mtodplay.analytics.mux.MuxHandler
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import com.selvotra.mtodplay.databinding.ExoPlayerControlViewBinding
import com.selvotra.mtodplay.databinding.UpNextOverlayMenuBinding
import com.selvotra.mtodplay.databinding.VideoLayoutBinding
import com.selvotra.mtodplay.lib.parseTime
import com.selvotra.mtodplay.messages.CloseUpNextOverlayMenuRequest
import com.selvotra.mtodplay.messages.EnterPip
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.MinimizeVideoPlayerRequest
import com.selvotra.mtodplay.messages.OpenUpNextOverlayMenuRequest
import com.selvotra.mtodplay.messages.UpNextOverlayMenuClosed
import com.selvotra.mtodplay.messages.UpNextOverlayMenuOpened
import com.selvotra.mtodplay.messages.PauseVideoRequest
import com.selvotra.mtodplay.messages.PiPModeChanged
import com.selvotra.mtodplay.messages.PlayLiveEvent
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.isPiPAvailable
import com.selvotra.mtodplay.ui.video.CountDownTimerSupport
import com.selvotra.mtodplay.ui.video.OrientationSupport
import com.selvotra.mtodplay.ui.video.OverflowMenuSupport
import com.selvotra.mtodplay.ui.video.VideoDebugSupport
import com.selvotra.mtodplay.ui.video.autoplay.AutoplaySupport
import com.selvotra.mtodplay.ui.video.casting.CastingSupport
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.video.pip.PipModes
import com.selvotra.mtodplay.ui.video.pip.PipSupport
import com.selvotra.mtodplay.ui.video.zoom.ZoomSupport
import com.selvotra.mtodplay.ui.viewmodels.UpNextViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.viewmodels.VideoViewModel
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The player. It lives in MainActivity's player_layout for the whole run and plays whatever the
 * latest PlayVideoRequest names: the video's playback info from the backend gives the stream.
 */
class VideoFragment : Fragment(), AutoplaySupport.PlayerController, PipSupport.PlayerPipReadinessChecker {

    companion object {
        // true while the video being played is not free
        var isPremiumVideo = false
        var pipSupport: PipSupport? = null

        fun newInstance() = VideoFragment()
    }

    lateinit var player: SimpleExoPlayer
    lateinit var castingSupport: CastingSupport
    lateinit var videoDebugSupport: VideoDebugSupport
    lateinit var continueWatchingSupport: ContinueWatchingSupport
    lateinit var shareIntent: Intent
    lateinit var localSeedVideo: ProgressiveMediaSource
    lateinit var mediaSession: MediaSessionCompat
    var bookmarkButtonDriver: BookmarkButtonDriver? = null

    lateinit var countDownTimerSupport: CountDownTimerSupport
    lateinit var orientationSupport: OrientationSupport
    lateinit var userViewModel: UserViewModel
    lateinit var videoViewModel: VideoViewModel
    lateinit var sharedPrefsHandler: SharedPrefsHandler

    var fakedError = false
    var retriedAt = 0L
    var hlsUrl: String? = null
    var dashUrl: String? = null
    var reportProgressInterval: Long? = null
    var params: VideoMetaData? = null

    val contentResolver: ContentResolver
        get() = requireContext().contentResolver
    val rotationSetting: String = Settings.System.ACCELEROMETER_ROTATION
    val isMuted: Boolean
        get() = this::player.isInitialized && player.volume == 0f ||
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0

    private lateinit var binding: VideoLayoutBinding
    private lateinit var controls: ExoPlayerControlViewBinding
    private lateinit var overflowMenuSupport: OverflowMenuSupport
    private lateinit var zoomSupport: ZoomSupport
    private lateinit var autoplaySupport: AutoplaySupport
    private lateinit var upNextViewModel: UpNextViewModel
    private lateinit var upNextOverlay: UpNextOverlayMenuBinding
    private var analyticsRunning = false
    private var audioManager: AudioManager? = null
    private var rotationSettingObserver: RotationSettingObserver? = null
    private var settingsContentObserver: SettingsContentObserver? = null

    /**
     * Pauses on a loss of audio focus and plays again when it comes back.
     */
    private val audioFocusHandler = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (this::player.isInitialized) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player.playWhenReady = false
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.volume = 0.2f
                AudioManager.AUDIOFOCUS_GAIN -> {
                    player.volume = 1f
                    player.playWhenReady = true
                }
            }
        }
    }

    /** The player's own state, and the media analytics of what it plays. */
    class PlayerEventListener(val fragment: VideoFragment) : Player.EventListener {
        private var buffering = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                fragment.softSetAspectRatio()
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            if (buffering) AnalyticsManager.trackMediaBufferComplete()
            buffering = state == Player.STATE_BUFFERING
            if (buffering) AnalyticsManager.trackMediaBufferStart()
            if (state == Player.STATE_ENDED) AnalyticsManager.trackMediaComplete(fragment.context)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            when {
                isPlaying -> AnalyticsManager.trackMediaPlay()
                fragment.player.playbackState != Player.STATE_ENDED -> AnalyticsManager.trackMediaPause()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            Timber.e(error, "playback error")
            AnalyticsManager.trackMediaError(error.message ?: error.type.toString())
            // One new try with fresh playback info, then the user is told.
            if (fragment.retriedAt == 0L) {
                fragment.retriedAt = System.currentTimeMillis()
                fragment.fakedError = false
                fragment.hlsUrl = null
                PlayerEventListenerOnPlayerErrorAction(this).invoke()
            } else {
                fragment.showAlertAndExit(error.message, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefsHandler = SharedPrefsHandler(requireContext())
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val context = requireContext()
        controls = ExoPlayerControlViewBinding.bind(binding.playerView.findViewById(R.id.exo_player_control_parent))

        videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        upNextViewModel = ViewModelProvider(this).get(UpNextViewModel::class.java)
        userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)
        continueWatchingSupport = ContinueWatchingSupport(context)
        continueWatchingSupport.listenToScrubBar(controls.exoProgress)
        // The metrics overlay runs only with the debug screen's video diagnostics on.
        if (DebugModeSupport(context).getVideoDiagnosticsMode()) videoDebugSupport = VideoDebugSupport(context, binding.videoDebugLayout.root)
        mediaSession = MediaSessionCompat(context, getString(R.string.app_name))

        userViewModel.userIp.observe(viewLifecycleOwner, RequestingIpObserver<String>(activity, this))
        userViewModel.userIp.observe(viewLifecycleOwner, BelsarioIpObserver(activity))

        countDownTimerSupport = CountDownTimerSupport(
            binding.episodeImageView, binding.countdownTimerLayout.root, binding.playerView
        )
        overflowMenuSupport = OverflowMenuSupport(
            binding.playerView.findViewById(R.id.exo_subtitles), context, controls.overflowButton
        )
        zoomSupport = ZoomSupport(
            listOf(controls.zoom), listOf(), controls.zoom, binding.playerView
        )
        val isTablet = Utils.isTablet(context)
        orientationSupport = OrientationSupport(
            activity, binding.playerView, isTablet,
            viewsToShowInWindowedLandscapeEFF = listOf(),
            viewsToShowInWindowedPortraitEFF = listOf(),
            viewsToAlwaysHide = listOf(),
            viewsToHideInPortrait = listOf(binding.landscapeSubheading, binding.episodeRecyclerViewLandscape),
            // The mini player and picture-in-picture show the video alone; its own controls are PipSupport's.
            viewsForInAppPip = listOf(binding.toolbarTitle, binding.bookmarkContrasting, binding.shareButton),
            viewsToShowInWindowedLandscape = listOf(binding.landscapeSubheading, binding.episodeRecyclerViewLandscape),
            viewsToHideInWindowedLandscape = listOf(binding.metadata, binding.episodeMetadataLayout.root, binding.episodeRecyclerView),
            viewsToShowInFullscreenLandscape = listOf(controls.zoom),
            viewsToShowInWindowedPortrait = listOf(binding.metadata, binding.episodeMetadataLayout.root,
                binding.episodeRecyclerView, binding.toolBar)
        )
        orientationSupport.configureExpandButton(controls.expand)
        orientationSupport.configureShrinkButton(controls.shrink)
        orientationSupport.setOrientationListener(zoomSupport)
        orientationSupport.setExpandShrinkListener(zoomSupport)
        zoomSupport.setOrientationSupport(orientationSupport)
        // The first layout follows the device as it is held: windowed, or full screen when turned.
        orientationSupport.setEffectiveOrientation(resources.configuration.orientation)

        autoplaySupport = AutoplaySupport(binding.root)
        autoplaySupport.setPlayNextListener(this)
        pipSupport = PipSupport(
            WeakReference(context), WeakReference(activity as AppCompatActivity?),
            WeakReference(orientationSupport), WeakReference(zoomSupport),
            binding.playerView, binding.root, this, autoplaySupport
        )

        castingSupport = CastingSupport(activity, {
            sharedPrefsHandler.doNotEnterPipOnNextPause()
            if (castingSupport.smartPlay(if (this::player.isInitialized) player.currentPosition else 0L)) {
                castingSupport.dismissLocalPlayer()
            }
        }, {
            if (this::player.isInitialized) player.playWhenReady = false
        })

        binding.shareButton.setOnClickListener {
            if (this::shareIntent.isInitialized) {
                sharedPrefsHandler.doNotEnterPipOnNextPause()
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }
        controls.watchMore.setOnClickListener { EventBus.getDefault().post(OpenUpNextOverlayMenuRequest()) }
        // The full-screen up-next overlay is MainActivity's; the player fills its list.
        upNextOverlay = UpNextOverlayMenuBinding.bind(activity.findViewById(R.id.up_next_overlay_menu))
        upNextOverlay.closeUpNextFullscreen.setOnClickListener { EventBus.getDefault().post(CloseUpNextOverlayMenuRequest()) }
        binding.episodeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.episodeRecyclerViewLandscape.layoutManager = LinearLayoutManager(context)
        upNextOverlay.episodeRecyclerViewFullScreen.layoutManager = LinearLayoutManager(context)
        upNextViewModel.getUpNextVideos().observe(viewLifecycleOwner) { videos -> showUpNext(videos) }

        rotationSettingObserver = RotationSettingObserver(Handler(Looper.getMainLooper()), this).also {
            contentResolver.registerContentObserver(Settings.System.getUriFor(rotationSetting), false, it)
        }
        settingsContentObserver = SettingsContentObserver(WeakReference(this), Handler(Looper.getMainLooper())).also {
            contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, it)
        }
        castingSupport.registerCastingStateListener()
    }

    override fun onDestroyView() {
        rotationSettingObserver?.let { contentResolver.unregisterContentObserver(it) }
        settingsContentObserver?.let { contentResolver.unregisterContentObserver(it) }
        castingSupport.unregisterCastingStateListener()
        stopPlayback()
        resetPlayer()
        if (this::mediaSession.isInitialized) mediaSession.release()
        pipSupport = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (this::castingSupport.isInitialized) castingSupport.tearDown()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this::orientationSupport.isInitialized) orientationSupport.setEffectiveOrientation(newConfig.orientation)
    }

    /** A pause the app asked to pass without picture-in-picture (doNotEnterPipOnNextPause) is that pause only. */
    override fun onPause() {
        super.onPause()
        sharedPrefsHandler.okToEnterPipOnNextPause()
    }

    /**
     * Leaving the app (MainActivity's user-leave hint) takes a playing video into picture-in-picture.
     * PipSupport lays the player out for it before asking, so it is asked only where it will be had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterPip(enterPip: EnterPip) {
        if (shouldEnterPip() && activity?.isPiPAvailable() == true) pipSupport?.pipTransitionTo(PipModes.REAL_PIP)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPipModeChanged(changed: PiPModeChanged) {
        if (!this::autoplaySupport.isInitialized) return
        // In either picture-in-picture the next episode starts without its countdown.
        autoplaySupport.anyPipMode = changed.pipMode == PipModes.REAL_PIP || changed.pipMode == PipModes.MINI_PLAYER
        if (!autoplaySupport.anyPipMode) autoplaySupport.checkForFreePlaybackEnded()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        pipSupport?.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayVideoRequest(request: PlayVideoRequest) {
        stopPlayback()
        params = request.videoMetaData
        isPremiumVideo = request.videoMetaData.isFree == false
        fakedError = false
        retriedAt = 0L
        hlsUrl = null
        dashUrl = null
        binding.videoContentLocked.visibility = View.GONE
        pipSupport?.pipTransitionTo(PipModes.DEFAULT_VIDEO_PLAYBACK)
        ensureParametersAreFull()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitVideoPlayerRequest(request: ExitVideoPlayerRequest) {
        stopPlayback()
        pipSupport?.pipTransitionTo(PipModes.NO_VIDEO)
        activity?.findViewById<View>(R.id.player_layout)?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun processEnterMiniPlayer(request: MinimizeVideoPlayerRequest) {
        if (this::player.isInitialized) {
            pipSupport?.pipTransitionTo(PipModes.MINI_PLAYER)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseVideoRequest(request: PauseVideoRequest) {
        if (this::player.isInitialized) player.playWhenReady = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpNextMenuOpened(opened: UpNextOverlayMenuOpened) {
        if (this::player.isInitialized) player.playWhenReady = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpNextMenuClosed(closed: UpNextOverlayMenuClosed) {
        // An episode already at its end is not started again (its end would offer the next one twice).
        if (closed.unPause && this::player.isInitialized && player.playbackState != Player.STATE_ENDED) player.playWhenReady = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayLiveEvent(event: PlayLiveEvent) {
        fetchPlaybackInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkChange(networkAvailability: NetworkAvailability) {
        // A stream that failed while offline starts again when the network comes back.
        if (networkAvailability.available && this::player.isInitialized && player.playerError != null) {
            player.prepare()
        }
    }

    /**
     * Asks the backend for whatever the request's metadata lacks, then for the playback info.
     */
    fun ensureParametersAreFull() {
        val current = params ?: return
        val videoId = current.videoId ?: return
        if (VideoParameters.isAnyFieldMissing(true, current, true)) {
            videoViewModel.getVideoAsset(videoId).observe(viewLifecycleOwner) { video: SonicVideo? ->
                if (video == null) {
                    showAlertAndExit(getString(R.string.error_loading_content), null)
                } else {
                    setVariablesFromParams(
                        VideoParameters.buildSonic(
                            hlsUrl = null,
                            video = video,
                            show = current.show,
                            seasonAbbreviation = getString(R.string.season_prefix_abbreviated),
                            episodeAbbreviation = getString(R.string.episode_prefix_abbreviated),
                            skipToMilliSecond = current.skipToMilliSecond,
                            autoPlay = current.isAutoPlay,
                            collectionAlias = current.collectionAlias
                        )
                    )
                    fetchPlaybackInfo()
                }
            }
        } else {
            setVariablesFromParams(current)
            fetchPlaybackInfo()
        }
    }

    private fun fetchPlaybackInfo() {
        val videoId = params?.videoId ?: return
        val playbackInfo = videoViewModel.getVideoPlaybackInfo(videoId)
        playbackInfo.observe(viewLifecycleOwner, HlsUrlObserver(this, playbackInfo) { postFetch() })
    }

    fun setVariablesFromParams(params: VideoMetaData) {
        this.params = params
        isPremiumVideo = params.isFree == false
        binding.toolbarTitle.text = params.showName
        binding.landscapeSubheading.text = params.episodeTitle
        with(binding.episodeMetadataLayout) {
            episodeTitle.text = params.episodeTitle
            episodeDescription.text = params.episodeDescription
            seasonAndEpisodeNumbers.text = params.episodeMetrics
        }
        controls.liveNow.visibility = if (params.isLive) View.VISIBLE else View.GONE
        autoplaySupport.setIsLive(params.isLive)
        autoplaySupport.setIsExploreForFree(sharedPrefsHandler.getIsExploring())
        with(continueWatchingSupport) {
            videoId = params.videoId ?: ""
            showID = params.showId ?: ""
            showName = params.showName ?: ""
            episodeTitle = params.episodeTitle ?: ""
            episodeThumbnail = params.episodeThumbnail ?: ""
            episodeNumber = params.episodeNumber ?: -1
            episodeSeasonID = params.seasonId ?: -1
            episodeSeason = params.seasonName ?: ""
            videoDuration = params.duration ?: -1L
            isLive = params.isLive
            skipToMillisecond = params.skipToMilliSecond ?: 0L
        }
        castingSupport.setMediaInfo(
            params.videoId ?: "", params.episodeTitle ?: "", params.showName ?: "", params.duration ?: 0L,
            params.isLive, params.episodeNumber, null, params.collectionAlias, params.seasonName, params.seasonId,
            params.showName, params.showId, params.analyticsId,
            params.squareImage?.let { Uri.parse(it) }, params.tallImage?.let { Uri.parse(it) },
            params.episodeThumbnail?.let { Uri.parse(it) }
        )
        params.videoId?.let {
            bookmarkButtonDriver = BookmarkButtonDriver(
                showId = params.showId, videoId = it, analyticsId = params.analyticsId, videoName = params.episodeTitle,
                bookmarkButtons = listOf(binding.bookmarkContrasting),
                isFeatureAvailable = !sharedPrefsHandler.getIsExploring()
            )
            shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.deep_link_episode_prefix) + it)
            }
            upNextViewModel.setReferenceCollectionAlias(params.collectionAlias)
            upNextViewModel.setReferenceVideoId(it)
            upNextViewModel.refreshIfNeeded()
        }
        params.show?.let {
            binding.toolbarTitle.setOnClickListener(ShowClickListener(it, params, this, params.videoId ?: ""))
        }
    }

    /**
     * Runs once the playback info is in. An explorer is let through here even without a package
     * (HlsErrorDialogRunnable), so a premium video shows the locked overlay instead of playing.
     */
    private fun postFetch() {
        val current = params ?: return
        if (sharedPrefsHandler.getIsExploring() && current.isFree == false) {
            binding.videoContentLocked.visibility = View.VISIBLE
            binding.videoContentLocked.setOnClickListener(PlayVideoClickListener)
            return
        }
        val url = current.hlsUrl ?: return
        // A cast carries the streams the playback info gave.
        castingSupport.videoInfo.hlsVideoUri = Uri.parse(url)
        castingSupport.videoInfo.dashVideoUri = Uri.parse(current.dashUrl ?: "")
        startPlayer(url, current)
    }

    private fun startPlayer(url: String, current: VideoMetaData) {
        resetPlayer()
        player = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(overflowMenuSupport.getTrackSelector())
            .build()
        player.addListener(PlayerEventListener(this))
        player.addListener(continueWatchingSupport.PlayerEventListener(player))
        player.addListener(autoplaySupport.PlayerEventListener())
        // Every seek here is the user's (the scrub bar, replay): the start position is no seek.
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) =
                AnalyticsManager.trackSeekStarted(current, requireContext(), current, false, eventTime)

            override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) = AnalyticsManager.trackSeekEnd()
        })
        overflowMenuSupport.player = player
        overflowMenuSupport.addListenerForCaptions()
        castingSupport.player = player
        binding.playerView.player = player
        // The sessions open before the player reports its first buffering.
        restartAnalytics()
        // The stream's kind (HLS playlist or a plain file) follows from its URL.
        player.setMediaItem(MediaItem.fromUri(url), current.skipToMilliSecond ?: 0L)
        player.prepare()
        audioManager?.requestAudioFocus(audioFocusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        player.playWhenReady = true
        mediaSession.isActive = true
        continueWatchingSupport.startPlaybackPositionReporting(player, reportProgressInterval)
    }

    /**
     * Errors of the playback-info call. The window not being open yet counts down to its start
     * when that is ahead, else asks once more; anything else is shown and the player closes.
     */
    fun handleHlsErrors(errors: List<Error>) {
        val error = errors.firstOrNull()
        if (error?.code == "access.denied.before.playable.windows") {
            val start = (params?.eventStartDate ?: params?.startDate)?.let { parseTime(it).time } ?: 0L
            if (start > System.currentTimeMillis()) {
                countDownTimerSupport.startCountDown(start, true)
            } else if (retriedAt == 0L) {
                retriedAt = System.currentTimeMillis()
                fetchPlaybackInfo()
            } else {
                showAlertAndExit(error.detail, error.title)
            }
        } else {
            showAlertAndExit(error?.detail ?: getString(R.string.error_loading_content), error?.title)
        }
    }

    fun showAlertAndExit(message: String?, title: String?) {
        val context = context ?: return
        activity?.runOnUiThread(ShowAlertAndExitRunnable(context, this, message, title))
    }

    private fun showUpNext(videos: List<SonicVideo>) {
        val context = context ?: return
        autoplaySupport.setUpNextEpisode(videos.firstOrNull(), context, null)
        // The up-next list under the player, and beside it (wide cards) in windowed landscape.
        val isTablet = Utils.isTablet(context)
        binding.episodeRecyclerView.adapter = EpisodeAdapter(videos, context, false, isTablet)
        binding.episodeRecyclerViewLandscape.adapter = EpisodeAdapter(videos, context, true, isTablet)
        upNextOverlay.episodeRecyclerViewFullScreen.adapter = EpisodeAdapter(videos, context, false, isTablet)
    }

    fun softSetAspectRatio() {
        if (!this::player.isInitialized) return
        player.videoFormat?.let {
            if (it.width > 0 && it.height > 0) {
                pipSupport?.videoAspectRatio = it.width.toFloat() / it.height
            }
        }
        activity?.let { zoomSupport.calculateAspectRatioWide(it) }
    }

    /** Each play is one Mux view and one Adobe media session, with its heartbeat. */
    fun restartAnalytics() {
        continueWatchingSupport.isNewSession = true
        endAnalytics()
        val current = params ?: return
        val playType = if (current.isAutoPlay) PlayType.AUTO else PlayType.STANDARD
        activity?.let {
            MuxHandler.createVideoSession(
                it, hlsUrl ?: "", current, null, sharedPrefsHandler.getIsExploring(), isPremiumVideo,
                playType, player, binding.playerView
            )
            AnalyticsManager.startMediaSession(
                current, (current.skipToMilliSecond ?: 0L).toInt(), playType, it,
                PlayerStateData(isMuted, orientationSupport.fullScreenMode, false, true, false)
            )
            AnalyticsManager.updateAdobePlayheadTracking(it, player)
            analyticsRunning = true
        }
    }

    /** Reports the view that ends (Mux at its release) and closes the media session. */
    private fun endAnalytics() {
        if (!analyticsRunning) return
        analyticsRunning = false
        AnalyticsManager.releaseAdobeAnalytics()
        MuxHandler.cleanup()
    }

    fun resetPlayer() {
        if (this::player.isInitialized) {
            player.release()
        }
        if (this::videoDebugSupport.isInitialized) videoDebugSupport.resetCharts()
    }

    fun stopPlayback() {
        if (this::continueWatchingSupport.isInitialized) {
            continueWatchingSupport.stopPlaybackPositionReporting()
        }
        autoplayCancel()
        if (this::player.isInitialized) {
            continueWatchingSupport.rememberPlaybackPosition(player.currentPosition)
            player.playWhenReady = false
            player.stop()
        }
        endAnalytics()
        if (this::mediaSession.isInitialized) mediaSession.isActive = false
        audioManager?.abandonAudioFocus(audioFocusHandler)
        // Hiding reloads the overlay's thumbnail, which Glide refuses once the activity is destroyed
        // (the view goes with it then).
        if (this::countDownTimerSupport.isInitialized && activity?.isDestroyed != true) countDownTimerSupport.hide()
    }

    private fun autoplayCancel() {
        if (this::autoplaySupport.isInitialized) autoplaySupport.hideAutoplay()
    }

    override fun shouldEnterPip(): Boolean {
        return this::player.isInitialized && player.isPlaying &&
                !androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean(Constants.DictKeys.NO_PIP_ON_NEXT_PAUSE, false)
    }

    override fun disableHideOnTouch() {
        binding.playerView.controllerHideOnTouch = false
    }

    override fun replay() {
        if (this::player.isInitialized) {
            player.seekTo(0L)
            player.playWhenReady = true
        }
    }

    override fun playNext(episode: SonicVideo, resumePlaybackAt: Long, autoPlay: Boolean) {
        EventBus.getDefault().post(
            PlayVideoRequest(
                VideoParameters.buildSonic(
                    hlsUrl = null, video = episode,
                    seasonAbbreviation = getString(R.string.season_prefix_abbreviated),
                    episodeAbbreviation = getString(R.string.episode_prefix_abbreviated),
                    skipToMilliSecond = resumePlaybackAt, autoPlay = autoPlay,
                    collectionAlias = params?.collectionAlias
                )
            )
        )
    }

    override fun exit(showAnimation: Boolean) {
        EventBus.getDefault().post(ExitVideoPlayerRequest(showAnimation))
    }
}
