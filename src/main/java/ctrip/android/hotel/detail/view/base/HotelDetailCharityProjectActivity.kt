/*
 * Shows a charity-project page for one hotel. onCreate reads the hotel name and charity
 * introduction from the launching intent, binds the views and sizes and places the slogan image.
 * onResume builds the styled intro text, starts five image loads into the layered ImageViews and
 * wires the back button. Every method first asks ASMUtils for an interface under a fixed key and
 * index; when one is returned, the arguments go to its accessFunc and the method's own body is
 * skipped. The view fields are assigned only in onCreate, so onResume depends on onCreate having
 * run first.
 */
package ctrip.android.hotel.detail.view.base

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.listener.ImageLoadListener

class HotelDetailCharityProjectActivity : BaseActivity() {

    /**
     * All view fields stay null until onCreate binds them; later code dereferences most of them
     * with !!.
     */
    var textView: TextView? = null
    var floorLayer: ImageView? = null
    var secondLayer: ImageView? = null
    var secondLayerTail: ImageView? = null
    var ceilingLayer: ImageView? = null
    var slogen: ImageView? = null
    var mBackButton: ImageView? = null

    /**
     * Either value is null when the intent lacks that extra; onResume substitutes an empty name or
     * a lone full stop for the description.
     */
    var name: String? = null
    var desc: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null interface takes over the whole call, including super.onCreate and
        // setContentView, and the method returns right after forwarding.
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 19) != null) {
            ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 19)
                .accessFunc(19, arrayOf(savedInstanceState), this)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotel_detail_activity_charity_project)

        name = intent.getStringExtra("HotelName")

        desc = intent.getStringExtra("CharityIntroduction")

        textView = findViewById(R.id.tv_hotel_detail_charity_project_intro)
        floorLayer = findViewById(R.id.iv_hotel_detail_charity_project_first_card)
        secondLayer = findViewById(R.id.iv_hotel_detail_charity_project_second_card)
        secondLayerTail = findViewById(R.id.iv_hotel_detail_charity_project_second_card_tail)
        ceilingLayer = findViewById(R.id.iv_hotel_detail_charity_project_logo)
        slogen = findViewById(R.id.iv_hotel_detail_charity_project_slogen)
        mBackButton = findViewById(R.id.iv_hotel_detail_head_back_button)

        // The !! throws NullPointerException if the inflated layout lacks any of these IDs.
        floorLayer!!.scaleType = ImageView.ScaleType.FIT_START
        secondLayer!!.scaleType = ImageView.ScaleType.FIT_START
        secondLayerTail!!.scaleType = ImageView.ScaleType.FIT_START
        ceilingLayer!!.scaleType = ImageView.ScaleType.FIT_END
        slogen!!.scaleType = ImageView.ScaleType.FIT_CENTER

        // The width is 74 percent of the adapted screen width, truncated by toInt; for example
        // 1080 gives 799.2 and so 799. The same width caps the intro text in onResume.
        var logoParams = RelativeLayout.LayoutParams(
            (HotelUtils.getAdaptScreenWidth() * 0.74).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        logoParams.addRule(RelativeLayout.BELOW, 1007026181)
        logoParams.addRule(RelativeLayout.ABOVE, R.id.iv_hotel_detail_charity_project_logo)
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // The margin is in pixels. Because the slogan is laid out ABOVE the logo, a bottom margin
        // of -200 makes it reach 200 pixels into the logo's area, so the two overlap.
        logoParams.setMargins(0, 0, 0, -200)
        slogen!!.layoutParams = logoParams

    }

    override fun onResume() {
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 20) != null) {
            ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 20)
                .accessFunc(20, arrayOf<Any>(), this)
            return
        }
        super.onResume()

        // The builder is passed on unbuilt, and imageLoadHelper calls build() for each load, so
        // every image gets the same loading placeholder and memory and disk caching.
        var options = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ihotel_hotel_detail_hotel_img_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)


        val stringBuilder: SpannableStringBuilder = SpannableStringBuilder("")
        // The blank lines between description and closing sentence are drawn at 0.7 times the text
        // size, which makes the gap shorter than full-size blank lines.
        var enterPoint = generateSizeSpan("\n \n")

        // Result order: bold name, description, small gap, closing sentence. With name "A" and no
        // description extra, the text is a bold "A", then "。", then the gap and the sentence.
        stringBuilder.append(generateBoldSpan((name) ?:""))?.append((desc) ?:"。")?.append(
                enterPoint
            )?.append("谨代表受益人致以诚挚的敬意！")
        textView?.setText(stringBuilder)
        // maxWidth matches the slogan width from onCreate, so longer text wraps within that width.
        textView?.maxWidth = (HotelUtils.getAdaptScreenWidth() * 0.74).toInt()
        // onResume runs on every return to the foreground, so these loads are requested again each
        // time; the caching options let repeat loads come from memory or disk.
        imageLoadHelper(
            floorLayer!!,
            "https://static.example/wireless-app/imgs/T2Images/hotel_charity_first.png",
            options
        )

        imageLoadHelper(
            secondLayer!!,
            "https://static.example/wireless-app/imgs/T2Images/hotel_charity_second_card.png",
            options
        )

        imageLoadHelper(
            secondLayerTail!!,
            "https://static.example/wireless-app/imgs/T2Images/hotel_charity_second_tail.png",
            options
        )

        imageLoadHelper(
            ceilingLayer!!,
            "https://static.example/wireless-app/imgs/T2Images/hotel_charity_logo.png",
            options
        )

        imageLoadHelper(
            slogen!!,
            "https://static.example/wireless-app/imgs/T2Images/hotel_charity_slogen.png",
            options
        )

        // A new listener replaces the old one on each resume; a click turns into a simulated back
        // key press.
        mBackButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ASMUtils.getInterface("a3a01f7f9d776db407fff2b9699121c0", 1) != null) {
                    ASMUtils.getInterface("a3a01f7f9d776db407fff2b9699121c0", 1)
                        .accessFunc(1, arrayOf(v), this)
                    return
                }
                sendKeyBackEvent()
            }
        })
    }

    /**
     * Starts an asynchronous load through the image loader and only sets the result on target when
     * a non-null bitmap arrives. Start and failure callbacks do nothing beyond the ASMUtils check,
     * so a failed load leaves the view showing what it already had.
     */
    private fun imageLoadHelper(
        target: ImageView,
        imageURL: String,
        builder: DisplayImageOptions.Builder
    ) {
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 21) != null) {
            ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 21)
                .accessFunc(21, arrayOf(target, imageURL, builder), this)
            return
        }
        CtripImageLoader
            .getInstance().loadBitmap(imageURL, builder.build(),
                object : ImageLoadListener {
                    override fun onLoadingStarted(url: String, imageView: ImageView?) {
                        if (ASMUtils.getInterface(
                                "1a107b869d034254bfa9ed3df5647556",
                                1
                            ) != null
                        ) {
                            ASMUtils.getInterface("1a107b869d034254bfa9ed3df5647556", 1)
                                .accessFunc(1, arrayOf(url, imageView), this)
                            return
                        }
                    }

                    override fun onLoadingFailed(
                        url: String,
                        imageView: ImageView?,
                        throwable: Throwable
                    ) {
                        if (ASMUtils.getInterface(
                                "1a107b869d034254bfa9ed3df5647556",
                                2
                            ) != null
                        ) {
                            ASMUtils.getInterface("1a107b869d034254bfa9ed3df5647556", 2)
                                .accessFunc(2, arrayOf(url, imageView, throwable), this)
                            return
                        }
                    }

                    override fun onLoadingComplete(url: String, imageView: ImageView?, bitmap: Bitmap?) {
                        if (ASMUtils.getInterface(
                                "1a107b869d034254bfa9ed3df5647556",
                                3
                            ) != null
                        ) {
                            ASMUtils.getInterface("1a107b869d034254bfa9ed3df5647556", 3)
                                .accessFunc(3, arrayOf(url, imageView, bitmap), this)
                            return
                        } else if (bitmap != null) {
                            // Creating the drawable with the activity's resources sets its density
                            // from the device display.
                            val bitmapDrawable = BitmapDrawable(resources, bitmap)
                            target.setImageDrawable(bitmapDrawable)
                        }
                    }
                })
    }

    //设置字体加粗
    private fun generateBoldSpan(text: String): SpannableString {
        // The forwarded result is cast to SpannableString, so a different return type throws
        // ClassCastException.
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 22) != null) {
            return ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 22)
                .accessFunc(22, arrayOf(text), this) as SpannableString 
        }
        val spannableString = SpannableString(text)
        // The span covers the whole text; with INCLUSIVE_EXCLUSIVE, text later inserted at the
        // start would be bold but text appended at the end would not. An empty string gets a
        // zero-length span.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun generateSizeSpan(text: String): SpannableString {
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 23) != null) {
            return ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 23)
                .accessFunc(23, arrayOf(text), this) as SpannableString 
        }
        val spannableString = SpannableString(text)
        // Uses the same whole-text INCLUSIVE_EXCLUSIVE range as generateBoldSpan, but scales the
        // characters to 70 percent of the surrounding size.
        spannableString.setSpan(
            RelativeSizeSpan(0.7f),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun sendKeyBackEvent() {
        if (ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 24) != null) {
            ASMUtils.getInterface("68ff61a736503a7ad19084a7c75f7721", 24)
                .accessFunc(24, arrayOf<Any>(), this)
            return
        }
        // Only an ACTION_DOWN event is built, and it goes straight to onKeyDown without a matching
        // key-up; nothing happens when the activity is not a CtripBaseActivity.
        if (this is CtripBaseActivity) {
            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
            (this as CtripBaseActivity).onKeyDown(KeyEvent.KEYCODE_BACK, event)
        }
    }
}
