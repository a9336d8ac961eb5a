/*
 * Shows a panel with a title, subtitle, body text and one button, all read from the argument
 * bundle, plus a close icon drawn in code. onCreateView inflates the layout, and onViewCreated
 * binds the views and sizes the panel. It wires the close icon to dismissFragment and the button
 * to confirmAndDismiss, which reports RESULT_OK to the target fragment before dismissing.
 * onCreateAnimation dims the page background only once the enter animation ends, and
 * dismissFragment clears it before popping the back stack. Each method first asks
 * ASMUtils.getInterface for a replacement; when one is returned, its arguments go to accessFunc
 * and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.widget.ElasticHeightContainer
import ctrip.base.component.CtripBaseFragment
import ctrip.business.util.DeviceInfoUtil

class HotelFoodOfRoomFragment : CtripBaseFragment() {

  /**
   * Created once with the fragment, so the close icon and the button keep the same listener
   * objects across view recreation.
   */
  private val clickHandler = ButtonListeners()

  private var pageContainer: View? = null
  private var heightContainer: ElasticHeightContainer? = null
  private var titleView: TextView? = null
  private var subTitleView: TextView? = null
  private var contentView: TextView? = null
  private var buttonView: TextView? = null
  private var closeButton: ImageView? = null

  /**
   * Holds the two click listeners as stored fields; each getter may return a listener from
   * ASMUtils instead of the stored one.
   */
  private inner class ButtonListeners {
    /**
     * Attached to the close icon in onViewCreated.
     */
    val dismissListener: View.OnClickListener = object : View.OnClickListener {
      override fun onClick(view: View?) {
        if (ASMUtils.getInterface("716bdd29663e6eb77b7e81e067798890", 1) != null) {
          ASMUtils.getInterface("716bdd29663e6eb77b7e81e067798890", 1)
              .accessFunc(1, arrayOf<Any?>(view), this)
          return
        }
        dismissFragment()
      }
    }
      get() {
        // The returned object is cast straight to View.OnClickListener, so a replacement of any
        // other type throws here.
        if (ASMUtils.getInterface("a8d09e24f8a92d25bedec365516af136", 1) != null) {
          return ASMUtils.getInterface("a8d09e24f8a92d25bedec365516af136", 1)
              .accessFunc(1, arrayOf<Any?>(), this) as View.OnClickListener
        }
        return field
      }

    /**
     * Attached to the confirm button in onViewCreated.
     */
    val confirmListener: View.OnClickListener = object : View.OnClickListener {
      override fun onClick(view: View?) {
        if (ASMUtils.getInterface("a24fd8e452d33dd8ecad41a5bf5e8fbc", 1) != null) {
          ASMUtils.getInterface("a24fd8e452d33dd8ecad41a5bf5e8fbc", 1)
              .accessFunc(1, arrayOf<Any?>(view), this)
          return
        }
        confirmAndDismiss()
      }
    }
      get() {
        if (ASMUtils.getInterface("a8d09e24f8a92d25bedec365516af136", 3) != null) {
          return ASMUtils.getInterface("a8d09e24f8a92d25bedec365516af136", 3)
              .accessFunc(3, arrayOf<Any?>(), this) as View.OnClickListener
        }
        return field
      }
  }

  private fun dismissFragment() {
    if (ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 1) != null) {
      ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 1)
          .accessFunc(1, arrayOf<Any?>(), this)
      return
    }
    // Removes the dim colour set when the enter animation finished, so the container is
    // transparent while the fragment leaves.
    pageContainer?.setBackgroundColor(Color.TRANSPARENT)
    // popBackStack is queued rather than run at once; when the fragment has no manager, nothing is
    // popped but the background is still cleared.
    fragmentManager?.popBackStack()
  }

  private fun confirmAndDismiss() {
    if (ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 2) != null) {
      ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 2)
          .accessFunc(2, arrayOf<Any?>(), this)
      return
    }
    // The button acts only when a target fragment was set. The target gets targetRequestCode,
    // RESULT_OK and an empty Intent, then the panel closes. With no target, the tap is ignored and
    // the panel stays open.
    if (targetFragment != null) {
      targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
      dismissFragment()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    if (ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 3) != null) {
      return ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 3)
          .accessFunc(3, arrayOf<Any?>(inflater, container, savedInstanceState), this) as View?
    }
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater?.inflate(R.layout.view_hotel_info_room_food, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 4) != null) {
      ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 4)
          .accessFunc(4, arrayOf<Any?>(view, savedInstanceState), this)
      return
    }
    // A clickable root consumes touches, so taps on the panel or its shaded area do not reach
    // views underneath.
    view?.isClickable = true
    pageContainer = view?.findViewById(R.id.base_view)
    // These hard casts throw if the layout lacks one of the ids or holds a different view type
    // under it.
    heightContainer = view?.findViewById<View>(R.id.container_food_and_room_view) as ElasticHeightContainer
    titleView = view?.findViewById<View>(R.id.title_View) as TextView
    subTitleView = view?.findViewById<View>(R.id.content_title_View) as TextView
    contentView = view?.findViewById<View>(R.id.content_View) as TextView
    buttonView = view?.findViewById<View>(R.id.button_View) as TextView
    closeButton = view?.findViewById<View>(R.id.close_view) as ImageView
    closeButton?.setOnClickListener(clickHandler.dismissListener)
    // The icon is a 40dp square. Its circle and cross sizes are derived from these bounds in
    // CloseIconDrawable.draw.
    val drawable = CloseIconDrawable()
    val size = DeviceInfoUtil.getPixelFromDip(40f)
    drawable.setBounds(0, 0, size, size)
    closeButton?.setImageDrawable(drawable)

    buttonView?.setOnClickListener(clickHandler.confirmListener)

    // A missing argument bundle or key yields null, and setting null text leaves that view empty.
    val title = arguments?.getCharSequence("title")
    val subTitle = arguments?.getCharSequence("subTitle")
    val content = arguments?.getCharSequence("content")
    val button = arguments?.getCharSequence("button")

    titleView?.text = title
    subTitleView?.text = subTitle
    contentView?.text = content
    buttonView?.text = button

    heightContainer?.setMaxHeightRalativeToWindow(0.7f)
    heightContainer?.setMinHeightRelativeToWindow(0.5f)
  }

  override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
    if (ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 5) != null) {
      // The enter flag is packed as a byte in the argument array: 1 for true and 0 for false.
      return ASMUtils.getInterface("154437f38edda27b4bfe253e8106754d", 5)
          .accessFunc(5, arrayOf<Any?>(transit, if (enter) 1.toByte() else 0.toByte(), nextAnim),
              this) as Animation
    }
    // The listener below is attached only when entering. The background therefore darkens after
    // the panel has fully arrived, and exits never touch it here.
    val animation = AnimationUtils.loadAnimation(activity, nextAnim)
    if (enter && animation != null) {
      animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
          if (ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 3) != null) {
            ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 3)
                .accessFunc(3, arrayOf<Any?>(animation), this)
            return
          }
        }

        override fun onAnimationEnd(animation: Animation?) {
          if (ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 1) != null) {
            ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 1)
                .accessFunc(1, arrayOf<Any?>(animation), this)
            return
          }
          // ARGB colour: black at alpha 0x90, about 56% opaque, shading the page behind the panel.
          pageContainer?.setBackgroundColor(Color.parseColor("#90000000"))
        }

        override fun onAnimationStart(animation: Animation?) {
          if (ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 2) != null) {
            ASMUtils.getInterface("5e2442aef4c19cb1dc1eabe0bce64de2", 2)
                .accessFunc(2, arrayOf<Any?>(animation), this)
            return
          }
        }
      })
    }
    return animation
  }

  /** Close icon: a stroked circle with a diagonal cross inside. */
  private class CloseIconDrawable : Drawable() {

    /**
     * One paint is reused for every draw; its colour, style and width are reset at the start of
     * each call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Circle radius as a fraction of half the smaller side of the bounds.
     */
    private val radiusScale = 0.5f
    /**
     * Half-length of each cross stroke as a fraction of the circle radius.
     */
    private var lengthScale = 0.8f

    override fun draw(canvas: Canvas) {
      if (ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 4) != null) {
        ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 4)
            .accessFunc(4, arrayOf<Any?>(canvas), this)
        return
      }
      paint.color = Color.BLACK
      paint.style = Paint.Style.STROKE
      // A 1dp stroke converted to whole pixels.
      val strokeWidth = DeviceInfoUtil.getPixelFromDip(1f)
      paint.setStrokeWidth(strokeWidth.toFloat())

      val bounds = getBounds()
      // The division is done in Int before scaling. A 120x120 px bound gives 120 / 2 = 60, times
      // 0.5, for a radius of 30f, and a 121 px side rounds down to the same 60.
      val radius = minOf(bounds.width(), bounds.height()) / 2 * radiusScale
      // The centre is measured from the origin, not from bounds.left or bounds.top, so it assumes
      // bounds that start at 0,0.
      val centerX = (bounds.width() / 2).toFloat()
      val centerY = (bounds.height() / 2).toFloat()
      canvas.drawCircle(centerX, centerY, radius, paint)
      // Rotating a plus sign 45° about the centre turns it into an X. restore undoes the rotation
      // for any later drawing on this canvas.
      canvas.save()
      canvas.rotate(45f, centerX, centerY)
      // With radius 30, each stroke reaches 30 × 0.8 = 24 px either side of the centre, so it
      // stays inside the circle.
      canvas.drawLine(centerX - radius * lengthScale, centerY, centerX + radius * lengthScale,
          centerY, paint)
      canvas.drawLine(centerX, centerY - radius * lengthScale, centerX, centerY + radius *
          lengthScale, paint)
      canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
      if (ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 5) != null) {
        ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 5)
            .accessFunc(5, arrayOf<Any?>(alpha), this)
        return
      }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
      if (ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 6) != null) {
        ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 6)
            .accessFunc(6, arrayOf<Any?>(colorFilter), this)
        return
      }
    }

    override fun getOpacity(): Int {
      if (ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 7) != null) {
        return ASMUtils.getInterface("e69f69c3d66081fb77b393751b60af6d", 7)
            .accessFunc(7, arrayOf<Any?>(), this) as Int
      }
      // Translucent because only the strokes are painted and the rest of the bounds stays
      // transparent.
      return PixelFormat.TRANSLUCENT
    }
  }
}
