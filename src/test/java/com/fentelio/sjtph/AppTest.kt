/*
 * Robolectric tests drive the guide screen, the bottom dialog and the brand, engineer and format
 * lists. Each adapter is hosted in a RecyclerView that becomes a bare activity's content, and rows
 * are then read by adapter position. Image loads finish off the main thread, so idle drains the
 * main looper repeatedly until a given condition holds. An assertion then rechecks that condition,
 * so a timeout shows up as a failure.
 */
package com.fentelio.sjtph

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.*
import android.webkit.*
import android.widget.*
import androidx.recyclerview.widget.*
import com.fentelio.sjtph.bean.*
import com.fentelio.sjtph.bean.ArtificialBean.DataBean.SwitchBean.ArtificialsBean
import com.fentelio.sjtph.ui.activity.strategy.StrategyActivity
import com.fentelio.sjtph.ui.adapter.*
import com.fentelio.sjtph.ui.view.ActionBottomDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    // JUnit makes a new test instance per test, so each test gets its own bare Activity as context
    // and content host.
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // Runs the screen through create, start, resume and visible, so its extras are already applied
    // when this returns.
    private fun strategy(intent: Intent) = Robolectric.buildActivity(StrategyActivity::class.java, intent).setup().get()

    // Replaces the activity's content and idles once, so a layout pass binds the visible rows
    // before the test reads them.
    private fun host(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        activity.setContentView(it)
        idle()
    }

    // Glide loads on its own threads
    private fun idle(done: () -> Boolean = { true }) {
        // Runs up to 201 rounds with 10 ms pauses, roughly two seconds, and returns as soon as
        // done holds. The default condition returns after the first round.
        for (i in 0..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    // Throws if that position is not laid out, for example when it is scrolled off.
    private fun RecyclerView.row(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    // The dialog's RecyclerView is the first child of the window's content frame.
    private fun ActionBottomDialog.rows() = show().also { idle() }.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    @Test
    fun strategyShowsTheGuideAndGoesBack() {
        val screen = strategy(Intent().putExtra("url", "https://example.com/a").putExtra("title", "王者"))
        val title = screen.findViewById<TextView>(R.id.toolbar_title)
        val toolbar = screen.findViewById<View>(R.id.toolbar).background as ColorDrawable
        // The title is the title extra followed by 攻略详情, in black on a white toolbar.
        assertEquals(listOf("王者攻略详情", Color.BLACK, Color.WHITE), listOf(title.text.toString(), title.currentTextColor, toolbar.color))
        assertEquals("正在加载...", ShadowToast.getTextOfLatestToast())
        val web = screen.findViewById<WebView>(R.id.webview)
        assertEquals("https://example.com/a", shadowOf(web).lastLoadedUrl)
        // All four settings are checked in one condition, so a failure doesn't say which one is
        // off.
        assertTrue(web.settings.run { javaScriptEnabled && domStorageEnabled && builtInZoomControls && cacheMode == WebSettings.LOAD_CACHE_ELSE_NETWORK })
        val back = screen.findViewById<ImageView>(R.id.toolbar_left_image_back)
        // performClick returns true only if a listener is set, and that listener must finish the
        // screen.
        assertTrue(back.drawable != null && back.performClick() && screen.isFinishing)
        // without extras: the plain title and an empty url
        val plain = strategy(Intent())
        assertEquals("攻略详情", plain.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("", shadowOf(plain.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun bottomDialogReportsTheTappedActionAndCloses() {
        val dialog = ActionBottomDialog(activity, listOf("拍照", "相册", "取消"))
        // Typed Any? so one assertEquals can compare the pair.
        var tapped: Any? = null
        dialog.mOnClickItemListener = object : ActionBottomDialog.OnClickItemListener {
            override fun onItemClick(position: Int, item: String) { tapped = position to item }
        }
        val rows = dialog.rows()
        assertEquals(listOf("拍照", "相册", "取消"), (0..2).map { rows.row(it).text(R.id.btDialog) })
        // Tapping the middle row must report position 1 with its text, then dismiss the dialog.
        rows.row(1).findViewById<View>(R.id.btDialog).performClick()
        assertEquals(1 to "相册", tapped)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, ActionBottomDialog(activity, null).rows().childCount)
    }

    @Test
    fun brandsShowImageAndTextAndLoadMore() {
        val adapter = BrandAdapter()
        // Uses app drawable resource ids as the image ids.
        adapter.setList(listOf(PublicBean(R.drawable.black_back, "A"), PublicBean(R.drawable.item_format_bg, "B")))
        var loadMore = false
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore = true }
        val list = host(adapter)
        val images = (0..1).map { list.row(it).findViewById<ImageView>(R.id.imageView) }
        // Both the image decoding and the load-more callback arrive later, so the wait covers
        // both.
        idle { images.all { it.drawable != null } && loadMore }
        assertEquals(listOf("A", "B"), (0..1).map { list.row(it).text(R.id.tvContent) })
        assertTrue(images.all { it.drawable != null } && loadMore)
    }

    @Test
    fun engineersShowPricesColoursImagesAndReportClicks() {
        // An android.resource URI to an app drawable, used as both image link and icon link.
        val own = "android.resource://com.fentelio.sjtph/drawable/black_back"
        // The <tab> prefix, a one-decimal price and a hex colour exercise the adapter's
        // formatting.
        val zhang = ArtificialsBean("张工", "199", "99.5", "<tab>十年经验", "#FF3300", own, own)
        val adapter = EngineerAdapter()
        // This record differs in its links only by an icon that resolves to nothing.
        adapter.setList(listOf(zhang, ArtificialsBean("李工", "1", "面议", "", "blue", own, own + "_none")))
        val clicks = mutableListOf<Any>()
        adapter.setOnItemClickListener(object : EngineerAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, item: ArtificialsBean, data: Boolean) { clicks += Triple(pos, item, data) }
        })
        adapter.setLongItemClickListener(object : EngineerAdapter.LongItemClickListener {
            override fun onItemLongClick(pos: Int, item: ArtificialsBean) { clicks += pos to item }
        })
        val list = host(adapter)
        val row = list.row(0)
        val covers = (0..1).map { list.row(it).findViewById<ImageView>(R.id.iv_cover) }
        idle { row.background != null && covers.all { it.drawable != null } }
        val ids = listOf(R.id.tv_name, R.id.tv_price, R.id.tv_original_price, R.id.tv_content)
        // Prices get ¥ and two decimals (99.5 becomes ¥99.50, 199 becomes ¥199.00), the <tab>
        // marker is dropped, and the non-numeric 面议 keeps its text after ¥.
        assertEquals(listOf("张工", "¥99.50", "¥199.00", "十年经验", "¥面议"), ids.map { row.text(it) } + list.row(1).text(R.id.tv_price))
        // The name and the price both take the record's colour.
        assertEquals(setOf(Color.parseColor("#FF3300")), ids.take(2).map { row.findViewById<TextView>(it).currentTextColor }.toSet())
        assertTrue(row.background != null && covers[0].drawable !is ColorDrawable)
        // Only the icon differs between the two records' links, so the second cover's
        // ColorDrawable in bt_color must follow from that icon failing to load.
        assertEquals(activity.getColor(R.color.bt_color), (covers[1].drawable as ColorDrawable).color)
        row.performClick()
        // setBoolean changes the flag passed to later clicks: false before this call, true after
        // it.
        adapter.setBoolean(true)
        row.performClick()
        row.performLongClick()
        assertEquals(listOf(Triple(0, zhang, false), Triple(0, zhang, true), 0 to zhang), clicks)
        // rebound before its image arrived
        val (slow, none) = listOf("${R.drawable.black_back}", "drawable/none").map { ArtificialsBean("王工", "1", "1", "", "red", own.replace("drawable/black_back", it), own) }
        // With no item animator, setData rebinds row 0's own holder instead of a second holder
        // used for a change animation.
        list.itemAnimator = null
        adapter.setList(listOf(slow, slow))
        idle()
        adapter.setData(0, none)
        // Row 1 finishing its load shows the loads have settled. Row 0 must then be left without a
        // background, even though its earlier load was still pending.
        idle { list.row(1).background != null }
        assertNull(list.row(0).background)
    }

    @Test
    fun formatsHideOnlyTheNamedOneAndReportClicks() {
        val adapter = FormatAdapter()
        // The name is set before the list, so it already applies on the first bind.
        adapter.setName("MP4")
        adapter.setList(listOf(FormatBean("MP4"), FormatBean("AVI"), FormatBean("MKV", true)))
        var clicked: Any? = null
        adapter.setBtnClickListener(object : FormatAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, view: View) { clicked = pos to view }
        })
        val list = host(adapter)
        // Only the row whose name matches setName is GONE, and isCheck becomes isSelected.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), (0..2).map { list.row(it).visibility })
        assertEquals(listOf(false, false, true), (0..2).map { list.row(it).isSelected })
        list.row(1).performClick()
        // The listener receives the position and the row view itself.
        assertEquals(1 to list.row(1), clicked)
        // 40 rows, scrolled down and back: reused rows show again
        adapter.setList((0 until 40).map { FormatBean(if (it == 0) "MP4" else "F$it") })
        // Ten steps of 200 px down, then ten steps back up.
        for (dy in List(10) { 200 } + List(10) { -200 }) {
            list.scrollBy(0, dy)
            idle()
            // Each attached row is GONE exactly when its text is MP4, so a reused holder once
            // bound to MP4 must turn visible again.
            assertTrue((0 until list.childCount).map { list.getChildAt(it) }.all { (it.text(R.id.text) == "MP4") == (it.visibility == View.GONE) })
        }
    }
}
