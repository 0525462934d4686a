/*
 * Supplies a view outline that clips the view to a rounded rectangle. Callers set the corner
 * radius and the offsets on the Builder and then call build(). The provider copies those three
 * values when it is constructed, so later Builder changes do not affect it.
 */
package `in`.apollo.android.zetlet

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider private constructor(builder: Builder) : ViewOutlineProvider() {

  private var cornerRadius: Int = builder.getCornerRadius()
  private var offsetX: Int = builder.getOffsetX()
  private var offsetY: Int = builder.getOffsetY()
  private val builder: Builder = builder

  class Builder {
    private var cornerRadius: Int = 0
    private var offsetX: Int = 0
    private var offsetY: Int = 0

    fun getCornerRadius(): Int {
      return cornerRadius
    }

    fun getOffsetX(): Int {
      return offsetX
    }

    fun getOffsetY(): Int {
      return offsetY
    }

    fun setCornerRadius(cornerRadius: Int): Builder {
      this.cornerRadius = cornerRadius
      return this
    }

    fun setOffsetX(offsetX: Int): Builder {
      this.offsetX = offsetX
      return this
    }

    fun setOffsetY(offsetY: Int): Builder {
      this.offsetY = offsetY
      return this
    }

    fun build(): RoundedOutlineProvider {
      return RoundedOutlineProvider(this)
    }
  }

  /**
   * The rectangle takes the view's current size, or 0 when the view is null, and is shifted by the
   * offsets. For example, a 100x40 view with offsetX 5 gives the rect (5,0)-(105,40). The method
   * also turns on clipping on the view itself.
   */
  override fun getOutline(view: View?, outline: Outline?) {
    val rect = Rect()
    rect.set(0, 0, view?.width ?: 0, view?.height ?: 0)
    rect.offset(offsetX, offsetY)

    outline?.setRoundRect(rect, cornerRadius.toFloat())

    view?.setClipToOutline(true)
  }
}
