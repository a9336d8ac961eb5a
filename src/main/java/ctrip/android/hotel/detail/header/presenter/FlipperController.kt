package ctrip.android.hotel.detail.header.presenter

/**
 * Links the header pictures to the bullet-screen banner over them: while the header video plays
 * the banner's flipper is shown, and it is hidden again when the video ends.
 */
class FlipperController(
    private val headerPresenter: HeaderPresenter?,
    private val bannerPresenter: HotelDetailHeaderPresenter?
) {
    fun showFlipper() {
        bannerPresenter?.setFlipperVisible(true)
    }

    fun hideFlipper() {
        bannerPresenter?.setFlipperVisible(false)
    }
}
