// Stand-in for the app platform's video player settings (outside code, not served).
package ctrip.base.ui.videoplayer.player;

import android.view.View;

/**
 * The Builder holds every setting, with defaults of empty strings, no cache, turning to horizontal
 * on a window change, a right-hand function entry, aspect-fit scaling and the default control
 * style. build wraps that same builder instead of copying its values, so the model's getters read
 * the builder's current fields. A later setter call through mBuilder, as
 * CTVideoPlayer.setVolumeMute makes, therefore changes a model that is already built.
 */
public class CTVideoPlayerModel {
    public enum CacheTypeEnum { ONLINE_CACHE, NO_CACHE }

    public enum WindowChangeModeEnum { TO_HORIZONTAL, TO_IMMERSION_HORIZONTAL, TO_VERTICAL }

    public enum FuncEntryStyleEnum { CENTER, RIGHT }

    public enum ScalingModeInEmbedEnum { ASPECT_FIT, ASPECT_FILL }

    public enum PlayerControlStyleInEmbedEnum { DEFAULT_STYLE, ONLY_PROGRESS_STYLE }

    /** The builder this model came from, to build a changed copy. */
    public final Builder mBuilder;

    private CTVideoPlayerModel(Builder builder) {
        mBuilder = builder;
    }

    public String getVideoUrl() { return mBuilder.videoUrl; }

    public String getCoverImageUrl() { return mBuilder.coverImageUrl; }

    public long getSeekTime() { return mBuilder.seekTime; }

    public boolean isMute() { return mBuilder.mute; }

    public View getVideoPlayerCustomView() { return mBuilder.customView; }

    public CTVideoPlayerEvent getCtVideoPlayerEvent() { return mBuilder.event; }

    public static class Builder {
        private String videoUrl = "";
        private String coverImageUrl = "";
        private long seekTime;
        private boolean fullScreenEmbed;
        private boolean notLooping;
        private boolean showOperationMenuFirstIn;
        private CacheTypeEnum cacheType = CacheTypeEnum.NO_CACHE;
        private WindowChangeModeEnum windowChangeMode = WindowChangeModeEnum.TO_HORIZONTAL;
        private FuncEntryStyleEnum funcEntryStyle = FuncEntryStyleEnum.RIGHT;
        private String functionEntryText = "";
        private View customView;
        private boolean mute;
        private boolean noUnifiedMute;
        private String bizType = "";
        private CTVideoPlayerEvent event;
        private boolean showWifiTipsEveryTime;
        private boolean hideMuteBtnInEmbed;
        private boolean offsetStatusBarInFullScreen;
        private ScalingModeInEmbedEnum scalingModeInEmbed = ScalingModeInEmbedEnum.ASPECT_FIT;
        private PlayerControlStyleInEmbedEnum playerControlStyleInEmbed = PlayerControlStyleInEmbedEnum.DEFAULT_STYLE;

        public Builder setVideoUrl(String v) { videoUrl = v; return this; }

        public Builder setCoverImageUrl(String v) { coverImageUrl = v; return this; }

        public Builder setSeekTime(long v) { seekTime = v; return this; }

        public Builder setIsFullScreenEmbed(boolean v) { fullScreenEmbed = v; return this; }

        public Builder setIsNotLooping(boolean v) { notLooping = v; return this; }

        public Builder setIsShowOperationMenuFirstIn(boolean v) { showOperationMenuFirstIn = v; return this; }

        public Builder setCacheType(CacheTypeEnum v) { cacheType = v; return this; }

        public Builder setWindowChangeMode(WindowChangeModeEnum v) { windowChangeMode = v; return this; }

        public Builder setFuncEntryStyle(FuncEntryStyleEnum v) { funcEntryStyle = v; return this; }

        public Builder setFunctionEntryText(String v) { functionEntryText = v; return this; }

        public Builder setVideoPlayerCustomView(View v) { customView = v; return this; }

        public Builder setIsMute(boolean v) { mute = v; return this; }

        public Builder setNoUnifiedMute(boolean v) { noUnifiedMute = v; return this; }

        public Builder setBizType(String v) { bizType = v; return this; }

        public Builder setCtVideoPlayerEvent(CTVideoPlayerEvent v) { event = v; return this; }

        public Builder setIsShowWifiTipsEveryTime(boolean v) { showWifiTipsEveryTime = v; return this; }

        public Builder setHideMuteBtnInEmbed(boolean v) { hideMuteBtnInEmbed = v; return this; }

        public Builder setIsOffsetStatusBarInFullScreen(boolean v) { offsetStatusBarInFullScreen = v; return this; }

        public Builder setScalingModeInEmbedEnum(ScalingModeInEmbedEnum v) { scalingModeInEmbed = v; return this; }

        public Builder setPlayerControlStyleInEmbed(PlayerControlStyleInEmbedEnum v) { playerControlStyleInEmbed = v; return this; }

        public CTVideoPlayerModel build() { return new CTVideoPlayerModel(this); }
    }
}
