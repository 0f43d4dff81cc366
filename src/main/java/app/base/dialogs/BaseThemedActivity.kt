package app.base.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallemex.dallemex.R

abstract class BaseThemedActivity : AppCompatActivity() {
    val defaultThemeId: Int = R.style.AppTheme

    open fun getThemeId(): Int = defaultThemeId

    open fun setupViews() {}

    /**
     * MainActivity's override clears the user's data and session; onCreate does not call it, or
     * every start would log the user out.
     */
    open fun onPreContentSet() {}

    fun setHomeIndicator(drawable: Drawable?, show: Boolean) {
        // Hiding the indicator also clears its drawable.
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
        if (show) {
            supportActionBar?.setHomeAsUpIndicator(drawable)
        } else {
            supportActionBar?.setHomeAsUpIndicator(null)
        }
    }

    fun hideActionBar() {
        supportActionBar?.hide()
    }

    fun showActionBar() {
        supportActionBar?.show()
    }

    fun showToolbar() = showActionBar()

    fun setToolbar(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun enableToolbar(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun enableHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The screens' toolbars carry their own title views, so the action bar title is hidden.
     */
    fun hideTitle() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Does hideTitle's job in the screens' toolbar set-up, next to the call that sets the home
     * icon: it hides the action bar title and leaves the home icon as set.
     */
    fun disableHomeUp() = hideTitle()

    fun clearSupportActionBar() = hideTitle()

    fun resetToolbar() = hideTitle()

    fun changeSupportHomeIndicator(drawable: Drawable?, show: Boolean) = setHomeIndicator(drawable, show)

    fun setNavigationIcon(drawable: Drawable?, show: Boolean) = setHomeIndicator(drawable, show)

    fun setHomeIcon(drawable: Drawable?, show: Boolean) = setHomeIndicator(drawable, show)

    fun setShowAsUp(drawable: Drawable?, show: Boolean) = setHomeIndicator(drawable, show)

    fun setToolbarNavigationIcon(drawable: Drawable?, isSearch: Boolean) = setHomeIndicator(drawable, isSearch)

    fun setCloseIcon(show: Boolean) = setCloseIcon(this, show)

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate so views created during creation use the chosen
        // theme.
        setTheme(getThemeId())
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        // The binding attaches to the content root that setContentView fills, using the same
        // layoutId.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        binding.lifecycleOwner = this
    }

    /**
     * This is final, so subclasses cannot change it. Only the home item is handled; every other
     * item returns false.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    abstract fun getLayoutId(): Int

    companion object {
        @JvmStatic
        fun setCloseIcon(activity: BaseThemedActivity, show: Boolean) {
            activity.setHomeIndicator(AppCompatResources.getDrawable(activity, R.drawable.ic_close_black_24dp), show)
        }
    }
}
