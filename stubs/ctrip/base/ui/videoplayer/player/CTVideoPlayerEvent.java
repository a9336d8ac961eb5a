// Stand-in for the app platform's video player callbacks (outside code, not served); each may be left out.
package ctrip.base.ui.videoplayer.player;

public abstract class CTVideoPlayerEvent {
    public void onEmbedWindowBackBtnClick() {
    }

    public void onClickToHorizontalScreen() {
    }

    public void onClickToVerticalScreen() {
    }

    public void onFunctionButtonClick() {
    }

    public void onPlayerStateChanged(String stateCode) {
    }

    public void onVideoPlayerPlayOrPauseClick(boolean play) {
    }

    public void onProgressChanged(long progress, long length) {
    }

    public void onMuteBtnClick(boolean isMute) {
    }

    public void onVideoSizePresent(int width, int height) {
    }

    public void onWindowModeChanged(String modeCode) {
    }

    public void onWindowClickInEmbed() {
    }
}
