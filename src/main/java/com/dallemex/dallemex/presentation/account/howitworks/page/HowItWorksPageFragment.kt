package com.dallemex.dallemex.presentation.account.howitworks.page

import android.view.View
import androidx.navigation.fragment.navArgs
import com.dallemex.dallemex.R
import com.dallemex.core.ui.BaseFragment
import app.databinding.PolicyBinding
import app.help.HowItWorksPageFragmentArgs

class HowItWorksPageFragment: BaseFragment<PolicyBinding>() {
    override val layoutId: Int = R.layout.fragment_how_it_works_page
    private val navArgs by navArgs<HowItWorksPageFragmentArgs>()
    override fun onViewCreated(view: View) {
        binding.titleView.text = navArgs.helpTopic.title
        // The topic content is wrapped in the web_view_html_static_content template, with 16 as
        // its first format argument.
        val data: String = resources.getString(R.string.web_view_html_static_content, 16, navArgs.helpTopic.content)
        binding.webView.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            // Loaded as it is (not percent-encoded), so a '%' or '#' in the content stays; the
            // encoding is passed by name so the UTF-8 content is decoded to match.
            loadDataWithBaseURL(null, "$data<br>", "text/html", Charsets.UTF_8.name(), null)
        }
    }
    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.disableHomeUp()
        // No theme is passed, so the drawable is loaded without theme attributes.
        baseActivity.setNavigationIcon(resources.getDrawable(R.drawable.ic_back_black_16dp, null), true)
    }
}
