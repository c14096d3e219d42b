/*
 * Shows a web page in a WebView under a white toolbar whose title comes from an intent extra plus
 * a fixed suffix. initView copies the "url", "yurl" and "title" extras into fields, styles the
 * toolbar and configures WebSettings. start then loads whatever url holds. So start shows the page
 * passed in only if initView has already run.
 */
package com.fentelio.sjtph.ui.activity.strategy

import android.view.View
import android.webkit.WebSettings

import androidx.core.content.ContextCompat

import com.fentelio.sjtph.R
import com.fentelio.sjtph.base.BaseActivity
import com.fentelio.sjtph.utils.click
import kotlinx.android.synthetic.main.activity_strategy.*

class StrategyActivity : BaseActivity() {
    // Holds the "url" extra. It keeps its empty default when the extra is absent.
    private var url = ""
    private var yurl = ""
    private var title = ""

    override fun layoutId(): Int {
        return R.layout.activity_strategy
    }

    // Reads url at call time, so this relies on initView having copied the extra beforehand.
    override fun start() {
        webview.loadUrl(url)
    }

    override fun initData() {
    }

    override fun initView() {
        showToastSuccess("正在加载...")
        // Each extra is copied only when present, so a missing one leaves the field at its empty
        // default instead of null.
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url")!!
        }
        if (intent.getStringExtra("yurl") != null) {
            yurl = intent.getStringExtra("yurl")!!
        }
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")!!
        }
        toolbar_left_image_back?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.black_back))
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        // Appends a fixed suffix to the passed title. With no title extra, only the suffix shows.
        toolbar_title?.text = title + "攻略详情"
        toolbar_title?.setTextColor(ContextCompat.getColor(this, R.color.black))
        toolbar_left_image_back?.visibility = View.VISIBLE
        toolbar_left_image_back?.click {
            onBackPressed()
        }
        val webSettings: WebSettings = webview.settings
        webSettings.domStorageEnabled = true
        //首先在WebSettings把wv.getSettings.setUseWideViewPort(true);(它的目的是让wv支持H5网页中Meta属性，可以使Meta属性起到作用)
        webSettings.useWideViewPort = true
        // Works together with useWideViewPort: the page is zoomed out so its full width fits the
        // screen.
        webSettings.loadWithOverviewMode = true
        //设置是否允许webview使用缩放的功能
        webSettings.setSupportZoom(true)
        //设置是否应该使用其内置的缩放机制
        webSettings.builtInZoomControls = true
        // Pinch zoom stays active through the built-in mechanism, while the on-screen zoom buttons
        // are hidden.
        webSettings.displayZoomControls = false
        //设置WebView是否使用内置的缩放机制时，是否显示在屏幕缩放控件，默认是true显示

        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true //支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true //启用或禁用 WebView 中的 JavaScript
        webSettings.setAppCacheEnabled(true) //启用或禁用 WebView 内部的 Application Caches 缓存 API。
        // Media on the page does not start playing until the user interacts.
        webSettings.setMediaPlaybackRequiresUserGesture(true)

    }
}
