package com.dallemex.dallemex.reviews

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NormeNoBinding
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import android.content.pm.Signature
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.actions.ActionGlobalAddReviewFragment
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.account.openTab
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreProvider

/** What the reviews area's job tests share: the device's key store, a logged-in start, the screens. */
object ReviewScreens {
    /** The last start's activity, for a test that makes it again as a rotation does. */
    lateinit var started: ActivityController<MainActivity>

    /**
     * MainActivity from the program's start; MainActivity clears the stored user as it starts
     * (MainViewModel.clearUserDetails), so the user signs in once it has started.
     */
    fun startLoggedIn(standIn: StandIn): MainActivity {
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        // An installed app is signed; the encrypted store's key material includes the signature.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature("3082010a0282010100c0ffee"))
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = started.get()
        standIn.settle()
        standIn.logIn(main)
        standIn.settle()
        return main
    }

    /** The account tab, opened as a user taps it; gives back its menu. */
    fun openAccountMenu(main: MainActivity, standIn: StandIn): AccountMenuFragment {
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        return find(main)
    }

    /** The review form for an offer of the list, opened as the offer's review page opens it. */
    fun openReviewForm(main: MainActivity, standIn: StandIn, dealId: String): AddReviewFragment {
        val deal = find<OffersFragment>(main).adapter.currentList.first { it.dealId == dealId }
        main.navigator.navigate(ActionGlobalAddReviewFragment(deal))
        standIn.settle()
        return find(main)
    }

    inline fun <reified T : Fragment> find(main: MainActivity): T =
        fragments(main).filterIsInstance<T>().singleOrNull() ?: throw AssertionError("no ${T::class.simpleName} in ${fragments(main)}")

    fun fragments(main: MainActivity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
        return main.supportFragmentManager.fragments.flatMap(::all)
    }

    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * From a logged-in start: the account menu's FDN entry, then the first listed retailer's
     * credentials form filled with [password] and submitted; the login page (no script runs here)
     * then reports [pageAnswer]. Gives back the activity and how many retailers the settings listed.
     */
    fun submitFdnCredentials(standIn: StandIn, password: String, pageAnswer: String): Pair<MainActivity, Int> {
        val main = startLoggedIn(standIn)
        openAccountMenu(main, standIn).binding.menuItem5.root.performClick()
        standIn.settle()
        val list = main.findViewById<RecyclerView>(R.id.rvSettingsRetailers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val listed = list.adapter!!.itemCount
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        standIn.settle()
        val form = find<FdnCredentialsFragment>(main)
        val binding = form.binding as NormeNoBinding
        binding.secondInput.setText("shopper@example.com")
        binding.thirdInput.setText(password)
        binding.firstInput.setText(password)
        binding.checkBoxAgree.isChecked = true
        standIn.settle()
        binding.buttonSubmit.performClick()
        standIn.settle()
        form.webViewScriptRunner.finishWithMessage(pageAnswer)
        return main to listed
    }
}
