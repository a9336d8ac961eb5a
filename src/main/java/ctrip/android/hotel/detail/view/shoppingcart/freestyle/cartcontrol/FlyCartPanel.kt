/*
 * Shows a floating cart bar over the hotel detail page and animates rooms being added to it.
 * bindPage inflates the bar once, attaches it hidden to the window's decor view, and onMessage
 * then drives it by integer codes. Those codes refresh its texts from detailWrapper's
 * roomShoppingCart, slide it in or out, or turn its arrow. Adding a room runs a chain: the bar
 * slides in, a small red dot flies along a curve to the cart icon, then the count badge appears
 * and the icon pulses. Flying dots are ImageViews taken from and returned to a small pool, and the
 * price paragraph is rebuilt on each refresh from three TextViews that are created once.
 */
package ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.foundation.util.DeviceUtil

/**
 * The view fields stay null until initPanel runs from bindPage. Most other methods reach the views
 * through safe calls, so they do nothing before that.
 */
class FlyCartPanel : HotelDetailModule() {

    /**
     * Decor-view child found by R.id.decorView. The panel is attached here, so it sits outside the
     * fragment's own view tree.
     */
    private var windowContainer: ViewGroup? = null
    private var panelView: View? = null
    /**
     * Fragment root that hosts the flying dots while they animate.
     */
    private var fragmentView: ViewGroup? = null
    private var cartIconView: View? = null
    private var countBadge: TextView? = null
    private var actionButton: TextView? = null
    private var clickArea: View? = null
    private var priceContainer: View? = null
    private var backgroundView: View? = null
    private var descriptionText: TextView? = null
    /**
     * Holds the price, discount and refund TextViews in that order, and is cleared and refilled on
     * every refresh.
     */
    private var paragraphLayout: ParagraphLayoutViewGroup? = null
    /**
     * priceText, discountText and refundText are created once by ensureTextViews and then reused
     * across rebuilds of paragraphLayout.
     */
    private var priceText: TextView? = null
    private var discountText: TextView? = null
    private var refundText: TextView? = null
    private var taxText: TextView? = null
    private var arrowView: View? = null

    /**
     * Text styles given by resource id. currencySpan styles the currency symbol, priceSpan the
     * amount, and highlightSpan the discount and refund lines.
     */
    private val currencySpan = TextAppearanceSpan(
        CtripBaseApplication.getInstance(),
        906690974
    )
    private val priceSpan = TextAppearanceSpan(
        CtripBaseApplication.getInstance(),
        906690978
    )
    private val highlightSpan = TextAppearanceSpan(
        CtripBaseApplication.getInstance(),
        906690974
    )

    /**
     * Size in pixels of each flying dot, 15dp square. It is also used to centre the dot's end
     * point on the cart icon.
     */
    private val iconWidth = DeviceUtil.getPixelFromDip(15F)
    private val iconHeight = DeviceUtil.getPixelFromDip(15F)

    /**
     * Size cap on imagePool, checked in recycleImageView.
     */
    private val maxPoolSize = 10
    /**
     * Detached ImageViews reused as flying dots. obtainImageView takes from the front and
     * recycleImageView appends to the end.
     */
    private val imagePool = ArrayList<ImageView>()

    override fun bindPage(state: HotelDetailHeaderState?) {
        // Like most methods here, this first asks ASMUtils for a handler registered under this
        // class key and method index. When one exists, the call and its arguments are handed to it
        // and the body below is skipped.
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 1) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 1)
                .accessFunc(1, arrayOf<Any?>(state), this)
            return
        }
        super.bindPage(state)
        // The panel is built only when isAvailable() holds after the base class has bound the
        // state.
        if (!isAvailable()) {
            return
        }

        // The panel lives in the window's decor view. It is hidden right after attaching, so it
        // first appears through slideInPanel.
        windowContainer = activity?.window?.decorView?.findViewById(R.id.decorView)
        fragmentView = fragment.view as? ViewGroup
        // initPanel returns early if panelView already exists, so the layout is inflated at most
        // once.
        initPanel()
        windowContainer?.addView(panelView)
        HotelUtils.setViewVisiblity(panelView, false)
    }

    override fun onMessage(what: Int, data: Any?) {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 2) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 2)
                .accessFunc(2, arrayOf<Any?>(what, data), this)
            return
        }
        if (!isAvailable()) {
            return
        }

        // Codes not listed are ignored. Code 5 refreshes, then either flies a dot (panel already
        // showing) or slides the panel in, which flies the dot when it lands. Codes 7 and 8
        // refresh and show the badge with no animation. Codes 10 and 14 slide the panel away.
        // Codes 11 and 12 set the arrow to 270° and 90°.
        when (what) {
            5 -> {
                refreshPanel()
                togglePanel()
            }

            7, 8 -> {
                refreshPanel()
                showCountBadge()
            }

            10, 14 -> slideOutPanel()

            11 -> rotateArrowUp()

            12 -> rotateArrowDown()

            else -> {}
        }
    }

    private fun initPanel() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 3) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 3)
                .accessFunc(3, arrayOf<Any>(), this)
            return
        }
        // Guard that keeps inflation to once per module instance.
        if (panelView != null) {
            return
        }

        // Inflated with no parent; bindPage attaches it to windowContainer afterwards.
        panelView = View.inflate(activity, 1006829644, null)
        cartIconView = panelView?.findViewById(R.id.fly_cart_view)
        countBadge = panelView?.findViewById(R.id.count_tv)
        // The badge and the flying dot use the same red oval builder, with a new drawable instance
        // on each call.
        countBadge?.background = createBadgeBackground()
        actionButton = panelView?.findViewById(R.id.recording)
        clickArea = panelView?.findViewById(R.id.root_info_panel)

        // Tapping the info area or the arrow broadcasts code 9 to the page's modules through the
        // fragment callback. This panel's own onMessage ignores 9.
        clickArea?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ASMUtils.getInterface(
                        "e3cb1f21fdc58d3c621f675411b630bf",
                        1
                    ) != null
                ) {
                    ASMUtils.getInterface("e3cb1f21fdc58d3c621f675411b630bf", 1)
                        .accessFunc(1, arrayOf<Any>(view), this)
                    return
                }

                pageContext.fragmentCallback.broadcastToModules(9, null)
            }
        })

        priceContainer = panelView?.findViewById(R.id.root_price)
        descriptionText = panelView?.findViewById(906560998)
        backgroundView = panelView?.findViewById(R.id.root_info_floor)
        backgroundView?.background = createGradientBackground()
        paragraphLayout = panelView?.findViewById(R.id.root_paragraph)
        // No vertical gap between the price, discount and refund pieces.
        paragraphLayout?.setVerticalMargin(0)
        taxText = panelView?.findViewById(R.id.tax_tv)
        arrowView = panelView?.findViewById(R.id.arrow_down)
        arrowView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ASMUtils.getInterface(
                        "4ca249e2caa45d1c8df131750205df4b",
                        1
                    ) != null
                ) {
                    ASMUtils.getInterface("4ca249e2caa45d1c8df131750205df4b", 1)
                        .accessFunc(1, arrayOf<Any>(view), this)
                    return
                }
                pageContext.fragmentCallback.broadcastToModules(9, null)
            }
        })
        // The arrow starts at 270°, the same state that message 11 sets.
        rotateArrowUp()
    }

    private fun togglePanel() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 4) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 4)
                .accessFunc(4, arrayOf<Any>(), this)
            return
        }
        // If the panel is already showing, the slide is skipped and the dot flies at once.
        // Otherwise slideInPanel flies it after landing, so each call launches one dot.
        if (panelView?.visibility == View.VISIBLE) {
            flyItemToCart()
        } else {
            slideInPanel()
        }
    }

    private fun slideInPanel() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 5) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 5)
                .accessFunc(5, arrayOf<Any>(), this)
            return
        }
        // Made visible before animating so the slide can be seen. It starts 100dp below its
        // resting place (300px on a density-3 screen) and moves to 0 over 500ms.
        HotelUtils.setViewVisiblity(panelView, true)
        val distance = DeviceUtil.getPixelFromDip(100F).toFloat()
        val animator = ValueAnimator.ofFloat(distance, 0F)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (ASMUtils.getInterface("9009aa68c57c96b5e393d4d3842ecbf9", 1) != null) {
                    ASMUtils.getInterface("9009aa68c57c96b5e393d4d3842ecbf9", 1)
                        .accessFunc(1, arrayOf<Any>(animator), this)
                    return
                }

                // Each frame sets translationY straight from the animated value, so the panel
                // finishes exactly at offset 0.
                val value = animator.animatedValue as Float
                panelView?.translationY = value
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                if (ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 1) != null) {
                    ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 1)
                        .accessFunc(1, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (ASMUtils.getInterface(
                        "b782160c3a0d1011902e9f1ec1ea2234",
                        2
                    ) != null
                ) {
                    ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 2)
                        .accessFunc(2, arrayOf<Any?>(animation), this)
                    return
                }

                // Chains the flight on landing. Animator also calls onAnimationEnd after a cancel,
                // so the dot flies in that case too.
                flyItemToCart()
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 3) != null) {
                    ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 3)
                        .accessFunc(3, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                if (ASMUtils.getInterface(
                        "b782160c3a0d1011902e9f1ec1ea2234",
                        4
                    ) != null
                ) {
                    ASMUtils.getInterface("b782160c3a0d1011902e9f1ec1ea2234", 4)
                        .accessFunc(4, arrayOf<Any?>(animation), this)
                    return
                }

                // The badge is blanked while the panel slides in and shown again by flyItemToCart
                // once the dot lands. The count therefore changes only after the dot arrives.
                hideCountBadge()
            }
        })
        animator.duration = 500
        animator.start()
    }

    private fun slideOutPanel() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 6) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 6)
                .accessFunc(6, arrayOf<Any>(), this)
            return
        }
        // Mirror of slideInPanel: moves from 0 down to 100dp over 500ms. The panel stays visible
        // during the slide and is hidden only at the end.
        val initial = DeviceUtil.getPixelFromDip(0F).toFloat()
        val distance = DeviceUtil.getPixelFromDip(100F).toFloat()
        val animator = ValueAnimator.ofFloat(initial, distance)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (ASMUtils.getInterface(
                        "4d7d6cc67779b2999c5c5a4d0f7c32f5",
                        1
                    ) != null
                ) {
                    ASMUtils.getInterface("4d7d6cc67779b2999c5c5a4d0f7c32f5", 1)
                        .accessFunc(1, arrayOf<Any>(animator), this)
                    return
                }

                val value = animator.animatedValue as Float
                panelView?.translationY = value
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                if (ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 1) != null) {
                    ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 1)
                        .accessFunc(1, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (ASMUtils.getInterface(
                        "ab999c9436a6152ca582acbd130c68ed",
                        2
                    ) != null
                ) {
                    ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 2)
                        .accessFunc(2, arrayOf<Any?>(animation), this)
                    return
                }

                // Clearing the badge here also leaves it hidden at the start of the next
                // slideInPanel.
                hideCountBadge()
                HotelUtils.setViewVisiblity(panelView, false)
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 3) != null) {
                    ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 3)
                        .accessFunc(3, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                if (ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 4) != null) {
                    ASMUtils.getInterface("ab999c9436a6152ca582acbd130c68ed", 4)
                        .accessFunc(4, arrayOf<Any?>(animation), this)
                }
            }
        })
        animator.duration = 500
        animator.start()
    }

    private fun flyItemToCart() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 7) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 7)
                .accessFunc(7, arrayOf<Any>(), this)
            return
        }
        // A pooled view keeps its red oval from an earlier flight, so a background is created only
        // for a fresh view.
        val flyView = obtainImageView()
        if (flyView.background == null) {
            flyView.background = createBadgeBackground()
        }

        // Added to fragmentView in a 15dp box. Its translation then places it along the path.
        val layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
        fragmentView?.addView(flyView, layoutParams)

        // The start point comes from the cart model. getAnimationStartLocation is read twice, once
        // per axis.
        val startX =
            detailWrapper.shoppingCartViewModel.roomShoppingCart
                .getAnimationStartLocation()[0]
        val startY =
            detailWrapper.shoppingCartViewModel.roomShoppingCart
                .getAnimationStartLocation()[1]

        val location = IntArray(2)
        cartIconView?.getLocationInWindow(location)
        // End point: horizontally centred on the cart icon, and half the icon height above its
        // top, each shifted back by half the dot size using integer division. For example, an icon
        // at (900, 2000) sized 120x120 with a 45px dot gives endX = 900 + 60 - 22 = 938 and endY =
        // 2000 - 60 - 22 = 1918.
        val endX = location[0] + cartIconView?.width?.div(2F)!! - iconWidth / 2
        val endY = location[1] - cartIconView?.height?.div(2F)!! - iconHeight / 2

        // The control point is 200dp left of and above the start, so the quadratic curve bows up
        // and left before bending toward the icon. On a density-3 screen, a start of (540, 1500)
        // gives a control point of (-60, 900).
        val controlX = startX - DeviceUtil.getPixelFromDip(200F)
        val controlY = startY - DeviceUtil.getPixelFromDip(200F)

        val path = Path()
        path.moveTo(startX.toFloat(), startY.toFloat())
        path.quadTo(controlX.toFloat(), controlY.toFloat(), endX, endY)

        // Position is driven by distance along the measured curve: 0 is the start point and
        // pathMeasure.length the end point.
        val pathMeasure = PathMeasure(path, false)
        val animPos = ValueAnimator.ofFloat(0F, pathMeasure.length)
        animPos.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // move the flying dot to the point at the current distance along the curve
                val position = FloatArray(2)
                pathMeasure.getPosTan(animation.animatedValue as Float, position, null)
                flyView.translationX = position[0]
                flyView.translationY = position[1]
            }
        })

        // The dot fades in from 0.1 to fully opaque as it travels. Both animators share the set's
        // 500ms duration.
        val animAlpha = ValueAnimator.ofFloat(0.1F, 1F)
        animAlpha.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                flyView.alpha = animation.animatedValue as Float
            }
        })

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animPos, animAlpha)
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                if (ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 1) != null) {
                    ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 1)
                        .accessFunc(1, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (ASMUtils.getInterface(
                        "edb487fce8e7e4d8516179ea668e48ab",
                        2
                    ) != null
                ) {
                    ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 2)
                        .accessFunc(2, arrayOf<Any?>(animation), this)
                    return
                }

                // On landing, the badge shows the new count, the dot is detached and pooled, and
                // the cart icon pulses.
                showCountBadge()
                recycleImageView(flyView)
                pulseCartIcon()
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 3) != null) {
                    ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 3)
                        .accessFunc(3, arrayOf<Any?>(animation), this)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                if (ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 4) != null) {
                    ASMUtils.getInterface("edb487fce8e7e4d8516179ea668e48ab", 4)
                        .accessFunc(4, arrayOf<Any?>(animation), this)
                }
            }
        })
        animatorSet.start()
    }

    private fun pulseCartIcon() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 8) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 8)
                .accessFunc(8, arrayOf<Any>(), this)
            return
        }
        // Shrinks the cart icon to 70% and back to full size over 400ms, scaling both axes
        // equally.
        val pulseAnimator = ValueAnimator.ofFloat(1F, 0.7F, 1F)
        pulseAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (ASMUtils.getInterface(
                        "c5d6d9ddf86c9a698d607f0cf464c79e",
                        1
                    ) != null
                ) {
                    ASMUtils.getInterface("c5d6d9ddf86c9a698d607f0cf464c79e", 1)
                        .accessFunc(1, arrayOf<Any>(animator), this)
                    return
                }
                val scale = animator.animatedValue as Float

                cartIconView?.scaleX = scale
                cartIconView?.scaleY = scale
            }
        })
        pulseAnimator.duration = 400
        pulseAnimator.start()
    }

    private fun obtainImageView(): ImageView {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 9) != null) {
            return ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 9)
                .accessFunc(9, arrayOf<Any>(), this) as ImageView
        }
        // Takes the oldest pooled view. A pooled view that still has a parent is dropped and a new
        // ImageView is made instead, because adding a view that already has a parent throws.
        val cachedView = if (imagePool.isEmpty()) null else imagePool.removeAt(0)
        if (cachedView == null || cachedView.parent != null) {
            return ImageView(activity)
        }
        return cachedView
    }

    private fun recycleImageView(imageView: ImageView?) {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 10) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 10)
                .accessFunc(10, arrayOf<Any?>(imageView), this)
            return
        }
        // Only a view still attached to a ViewGroup is detached and pooled. A null or detached
        // view is left alone and not pooled.
        val parent = imageView?.parent
        if (imageView == null || parent !is ViewGroup) {
            return
        }

        parent.removeView(imageView)

        // Views past the cap are detached but not kept.
        if (imagePool.size <= maxPoolSize) {
            imagePool.add(imageView)
        }
    }

    private fun createBadgeBackground(): Drawable {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 11) != null) {
            return ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 11)
                .accessFunc(11, arrayOf<Any>(), this) as Drawable
        }
        // Solid red oval, used as the look of both the count badge and the flying dot.
        val shapeBuilder = GradientDrawable()
        shapeBuilder.shape = GradientDrawable.OVAL
        shapeBuilder.setColor(Color.parseColor("#f5190a"))
        return shapeBuilder
    }

    private fun refreshPanel() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 12) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 12)
                .accessFunc(12, arrayOf<Any>(), this)
            return
        }
        // Refresh order: the description line, then the price paragraph and tax line, then the
        // action button's label and click handler.
        updateDescription()

        refreshPriceTexts()

        updateActionButton()
    }

    private fun updateDescription() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 13) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 13)
                .accessFunc(13, arrayOf<Any>(), this)
            return
        }
        // The price container starts hidden and is shown only when the cart gives a non-empty bar
        // text. A null or empty text leaves it hidden, with its old text unchanged.
        HotelUtils.setViewVisiblity(priceContainer, false)
        val description = detailWrapper.shoppingCartViewModel.roomShoppingCart.getShipCarBarText() ?: return
        if (description.isEmpty()) {
            return
        }

        HotelUtils.setViewVisiblity(priceContainer, true)
        descriptionText?.text = description
    }

    private fun createGradientBackground(): Drawable {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 14) != null) {
            return ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 14)
                .accessFunc(14, arrayOf<Any>(), this) as Drawable
        }
        val builder = DrawableFactory.ShapeDrawableBuilder()
        // Top-to-bottom fade from fully transparent grey to a faint grey. The first two hex digits
        // are alpha.
        val colors = intArrayOf(
            Color.parseColor("#00999999"), Color.parseColor("#19999999")
        )
        builder.setGradientColors(colors)
        builder.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        return builder.build()
    }

    private fun refreshPriceTexts() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 15) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 15)
                .accessFunc(15, arrayOf<Any>(), this)
            return
        }
        // The tax line is refreshed separately from the paragraph because it has its own view,
        // taxText.
        rebuildParagraph()

        updateTaxText()
    }

    private fun ensureTextViews(context: Context) {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 16) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 16)
                .accessFunc(16, arrayOf<Any>(context), this)
            return
        }
        // Each view is created with the paragraph layout's context on the first rebuild only.
        // Later rebuilds reuse them, which is why rebuildParagraph must detach them first.
        if (priceText == null) {
            priceText = TextView(context)
        }

        if (discountText == null) {
            discountText = TextView(context)
        }

        if (refundText == null) {
            refundText = TextView(context)
        }
    }

    private fun buildPriceText() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 17) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 17)
                .accessFunc(17, arrayOf<Any>(), this)
            return
        }
        // Appends the symbol, then the amount, each with its own span ending at the current
        // length. For example, a one-character symbol and "320" give four characters, with
        // currencySpan on 0..1 and priceSpan on 1..4.
        val spannable = SpannableStringBuilder("")
        val roomInfo = detailWrapper.shoppingCartViewModel.roomShoppingCart.getEmptyRoomInfo()
        val currencySymbol = HotelUtil.getFormatCurrency(roomInfo.currency)
        val formattedPrice = HotelUtils.hidePriceString(roomInfo.totalPriceAfterDiscount.priceValueForDisplay, "?")
        // If either piece is null or empty, the price view is left out of the paragraph and its
        // text is not touched.
        if (!currencySymbol.isNullOrEmpty() && !formattedPrice.isNullOrEmpty()) {
            var start = spannable.length
            spannable.append(currencySymbol)
            spannable.setSpan(currencySpan, start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = spannable.length
            spannable.append(formattedPrice)
            spannable.setSpan(priceSpan, start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            priceText?.text = spannable
            paragraphLayout?.addView(priceText)
        }
    }

    private fun buildDiscountText() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 18) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 18)
                .accessFunc(18, arrayOf<Any>(), this)
            return
        }
        val spannable = SpannableStringBuilder("")
        val roomInfo = detailWrapper.shoppingCartViewModel.roomShoppingCart.getEmptyRoomInfo()
        // The type test also covers null: anything that is not a HotelRoomCouponRefunds leaves
        // refund null, and the method returns below.
        var refund: HotelRoomCouponRefunds? = roomInfo.getDiscountTotalValueRefundModel(true)
        if (refund !is HotelRoomCouponRefunds) {
            refund = null
        }

        // No description means no discount piece. A null refund also ends up here, because the
        // safe call yields null.
        if (refund?.description.isNullOrEmpty()) {
            return
        }

        spannable.append(refund?.description)
        // The whole text takes highlightSpan, the same span object that buildRefundText uses.
        spannable.setSpan(highlightSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        discountText?.text = spannable
        // The text is set either way, but the view joins the paragraph only when
        // isForceLoginVersionB() is false.
        if (!HotelUtils.isForceLoginVersionB()) {
            paragraphLayout?.addView(discountText)
        }
    }

    private fun buildRefundText() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 19) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 19)
                .accessFunc(19, arrayOf<Any>(), this)
            return
        }
        val spannable = SpannableStringBuilder("")
        // Returns early on a null refund model or an empty description, so refundText is added
        // only when there is text to show.
        val refund = detailWrapper.shoppingCartViewModel.roomShoppingCart.getEmptyRoomInfo().getRefundTotalValueRefundModel(true) ?: return
        if (refund.description.isNullOrEmpty()) {
            return
        }

        spannable.append(refund.description)
        spannable.setSpan(highlightSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        refundText?.text = spannable
        paragraphLayout?.addView(refundText)
    }

    private fun rebuildParagraph() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 20) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 20)
                .accessFunc(20, arrayOf<Any>(), this)
            return
        }
        // Needs both the layout and its context; without either, nothing is cleared or rebuilt.
        val layout = paragraphLayout ?: return
        val context = layout.context ?: return
        // Detaching everything first is required: the three TextViews are reused, and adding one
        // that is still a child would throw.
        layout.removeAllViews()

        ensureTextViews(context)

        // Call order sets display order: price, then discount, then refund.
        buildPriceText()

        buildDiscountText()

        buildRefundText()
    }

    private fun updateTaxText() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 21) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 21)
                .accessFunc(21, arrayOf<Any>(), this)
            return
        }
        // Hidden up front, so a room with no tax text shows no stale line.
        HotelUtils.setViewVisiblity(taxText, false)

        val roomInfo = detailWrapper.shoppingCartViewModel.roomShoppingCart.getEmptyRoomInfo()

        val spannable = SpannableStringBuilder("")
        val taxModel = roomInfo.getTaxRefundModel(true)
        val extraTaxModel = roomInfo.getTaxExtraInfoTypeFirstModel(true)
        // Extra tax info wins over the plain tax model when both exist. If neither has a
        // description, the spannable stays empty and the view stays hidden.
        val displayModel = extraTaxModel ?: taxModel
        var taxDescription = displayModel?.description
        if (!taxDescription.isNullOrEmpty()) {
            spannable.append(taxDescription)
        }

        if (spannable.isNotEmpty()) {
            taxText?.text = spannable

            HotelUtils.setViewVisiblity(taxText, true)
        }
    }

    private fun rotateArrowDown() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 22) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 22)
                .accessFunc(22, arrayOf<Any>(), this)
            return
        }
        // Rotations are absolute values, not increments, so repeated 11 or 12 messages leave the
        // arrow where it is.
        arrowView?.rotation = 90F
    }

    private fun rotateArrowUp() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 23) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 23)
                .accessFunc(23, arrayOf<Any>(), this)
            return
        }
        arrowView?.rotation = 270F
    }

    private fun updateActionButton() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 24) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 24)
                .accessFunc(24, arrayOf<Any>(), this)
            return
        }
        // The label is chosen fresh on each refresh from hasCouponReceiveAndBook.
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.hasCouponReceiveAndBook()) {
            actionButton?.text = "领券订"
        } else {
            actionButton?.text = "下一步"
        }

        // Setting the listener again replaces the previous one, so one handler exists however
        // often the panel refreshes.
        actionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ASMUtils.getInterface(
                        "9d56a7e4041dbe7303369fe8be444870",
                        1
                    ) != null
                ) {
                    ASMUtils.getInterface("9d56a7e4041dbe7303369fe8be444870", 1)
                        .accessFunc(1, arrayOf<Any>(view), this)
                    return
                }

                // Rooms are read when the button is tapped, not at refresh time, so booking uses
                // the cart's current contents.
                val roomWrappers = detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart()

                if (roomWrappers.isEmpty()) {
                    return
                }

                // One room is booked directly through startBook2. Two or more go through
                // startCartBook. An empty cart has already returned above.
                if (roomWrappers.size == 1) {
                    pageContext.fragmentCallback.startBook2(roomWrappers[0], false)
                } else {
                    pageContext.fragmentCallback.startCartBook(false)
                }
            }
        })
    }

    private fun showCountBadge() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 25) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 25)
                .accessFunc(25, arrayOf<Any>(), this)
            return
        }
        // The count comes straight from getRoomCount, and the badge is shown even when the count
        // is 0.
        val count = detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomCount()
        countBadge?.text = count.toString()
        HotelUtils.setViewVisiblity(countBadge, true)
    }

    private fun hideCountBadge() {
        if (ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 26) != null) {
            ASMUtils.getInterface("40792a9c2de9facf13fad2cb9dd8befc", 26)
                .accessFunc(26, arrayOf<Any>(), this)
            return
        }
        // The text is cleared as well as hidden; showCountBadge always sets it again before
        // showing.
        countBadge?.text = ""
        HotelUtils.setViewVisiblity(countBadge, false)
    }

    companion object {

        /**
         * Fully qualified class name, returned by getTag unless an ASMUtils handler takes over.
         */
        private val TAG: String = FlyCartPanel::class.java.name
        fun getTag(): String {
            if (ASMUtils.getInterface(
                    "bbd5c8b60f7ddf0a011a89d6794ca98c",
                    1
                ) != null
            ) {
                return ASMUtils.getInterface("bbd5c8b60f7ddf0a011a89d6794ca98c", 1)
                    .accessFunc(1, arrayOf<Any>(), this) as String
            }

            return TAG
        }
    }
}
