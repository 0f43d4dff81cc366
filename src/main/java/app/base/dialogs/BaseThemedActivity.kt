package app.base.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.k_2
import androidx.appcompat.app.l_2
import androidx.appcompat.app.m_2
import androidx.appcompat.widget.v_2
import com.dallemex.dallemex.R

abstract class BaseThemedActivity : m_2() {
    val defaultThemeId: Int

    init {
        (e_3.d as v_2).f("androidx:appcompat", k_2(this))
        h(l_2(this))
        defaultThemeId = R.style.AppTheme
    }

    open fun getThemeId(): Int = defaultThemeId

    open fun setupViews() {}

    fun setHomeIndicator(drawable: Drawable?, show: Boolean) {
        // Hiding the indicator also clears its drawable.
        t()?.Q(show)
        if (show) {
            t()?.S(drawable)
        } else {
            t()?.S(null)
        }
    }

    fun hideActionBar() {
        t()?.R()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate so views created during creation use the chosen
        // theme.
        setTheme(getThemeId())
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        setContentView(layoutId)
        // The binding attaches to the content root that setContentView just filled, using the same
        // layoutId.
        val binding = z1.e_2.a(window.decorView.findViewById<ViewGroup>(android.R.id.content), 0, layoutId)
        binding.E(this)
    }

    /**
     * This is final, so subclasses cannot change it. Only the home item is handled; every other
     * item returns false.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        if (item.itemId == android.R.id.home) {
            b().b()
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    abstract fun getLayoutId(): Int

    companion object {
        @JvmStatic
        fun showCloseButton(activity: BaseThemedActivity, show: Boolean) {
            activity.setHomeIndicator(li.c_2.l(activity, R.drawable.ic_close_black_24dp), show)
        }
    }
}
