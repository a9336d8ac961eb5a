// Stand-in for the app platform's video player callbacks (outside code, not served); each may be left out.
package ctrip.base.ui.videoplayer.player;

public interface CTVideoPlayerEvent {
    default void onEmbedWindowBackBtnClick() {
    }

    default void onClickToHorizontalScreen() {
    }

    default void onClickToVerticalScreen() {
    }

    default void onFunctionButtonClick() {
    }

    default void onPlayerStateChanged(String stateCode) {
    }

    default void onVideoPlayerPlayOrPauseClick(boolean play) {
    }

    default void onProgressChanged(long progress, long length) {
    }

    default void onMuteBtnClick(boolean isMute) {
    }

    default void onVideoSizePresent(int width, int height) {
    }

    default void onWindowModeChanged(String modeCode) {
    }
}
