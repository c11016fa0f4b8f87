/*
 * Shows the page at the Intent's URL extra under its title extra.
 */
package io.nekohasekai.sagernet.ui.web

import android.webkit.WebViewClient
import com.blankj.utilcode.util.BarUtils
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.databinding.ActivityWebviewBinding

/**
 * A web page with its title (terms, privacy policy, purchase).
 */
class WebActivity : BaseActivity<ActivityWebviewBinding>(R.layout.activity_webview) {
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        binding.ivBack.setOnClickListener { setWebBack(binding.webView) }
        // With a WebViewClient set, links open inside this WebView instead of going to a browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // Without a URL extra, nothing loads and the page stays blank.
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }
}
