/*
 * Serves as the home screen: a grid of buttons that open the app's other screens, and a header
 * slideshow of six images that advances every seven seconds. onCreate wires the views, the
 * permission helper, the view model and the slide adapter. Most buttons hand their launch to the
 * permission helper as a callback instead of starting it directly. onResume starts the slideshow
 * and onPause stops it; both share the handler, the runnable, the page listener and the position
 * counter. Gallery picks come back through a result launcher, and back presses go through a
 * dispatcher callback.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.alladapters.ViewPagerAdapter
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityMainBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppPermissionUtils
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils
import timber.log.Timber

class MainScreenActivity : AppCompatActivity() {

    /**
     * Nullable so onDestroy can drop it; every later use goes through ?., so callbacks that arrive
     * after destroy do nothing.
     */
    private var binding: ActivityMainBinding? = null
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var appPermissionUtils: AppPermissionUtils
    private lateinit var viewModel: GlobalViewModel
    private lateinit var adapter: ViewPagerAdapter
    private var handler: Handler? = null
    /**
     * Index of the next slide to show; it is never wrapped itself, because the runnable takes it
     * modulo the slide count.
     */
    private var headerCurrentItemPosition: Int = 0

    /**
     * The status bar colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
     * translucent flag cleared; layout-fullscreen lets content extend beneath the bar.
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()


        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        sharedPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        appPermissionUtils =
            AppPermissionUtils(this, AppPermissionUtils.getPermissions())

        val viewModelFactory = GlobalViewModelScreen(application)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalViewModel::class.java)

        // Bound to the main looper so the runnable touches views on the UI thread; it must exist
        // before onResume posts to it.
        handler = Handler(Looper.getMainLooper())

        initState()
        // Must run before the next line, since adapter is lateinit and reading it unset throws.
        setAdapter()
        binding?.viewPager?.adapter = adapter
    }

    private fun initState() {

        binding?.llSelectPhoto?.setOnClickListener {
            // The launch runs only inside the callback given to the permission helper; every
            // button here except settings and premium goes through this path.
            appPermissionUtils.requestPermissions {
                galleryLauncher.launch("image/*")
            }
        }

        binding?.llPhotoCamera?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                val intent = Intent(this, ImageVideoScreen::class.java)
                // "type" is 1 for the photo-camera button and 2 for the video-camera button; this
                // is the only difference between the two launches.
                intent.putExtra("type", 1)
                startActivity(intent)
            }
        }

        binding?.llVideoCamera?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                val intent = Intent(this, ImageVideoScreen::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }

        binding?.llViewMap?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                startActivity(Intent(this, MyMapScreen::class.java))
            }
        }

        binding?.llLocation?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                startActivity(Intent(this, MyLocationScreen::class.java))
            }
        }

        binding?.llSaveImage?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                startActivity(Intent(this, MyCapturePhotosScreen::class.java))
            }
        }

        binding?.llSaveVideo?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                startActivity(Intent(this, MyCaptureVideosActivity::class.java))
            }

        }

        binding?.llSettings?.setOnClickListener {
            startActivity(Intent(this, AppSettingScreen::class.java))
        }

        binding?.llTemplate?.setOnClickListener {
            appPermissionUtils.requestPermissions {
                startActivity(Intent(this, TemplateSettingActivity::class.java))
            }
        }

        binding?.ivPremium?.setOnClickListener {
            PhUtils.showPremiumOffering(this)
        }

    }

    private fun setAdapter() {
        // Six slides, so adapter.count is the divisor the runnable wraps on.
        val imageList = listOf(
            R.drawable.slide_a,
            R.drawable.slide_b,
            R.drawable.slide_c,
            R.drawable.slide_d,
            R.drawable.slide_e,
            R.drawable.slide_f
        )
        adapter = ViewPagerAdapter(imageList)
    }

    override fun onResume() {
        super.onResume()
        // The premium icon is shown only while hasActivePurchase returns false, and this is
        // rechecked on every resume.
        binding?.ivPremium?.isVisible = !PhUtils.hasActivePurchase()
        PhUtils.sendEvent("main_screen")
        // Paired with stopHeaderAutoScroll in onPause: the listener is added here and removed
        // there, so repeated resumes don't stack listeners, and post runs the first scroll right
        // away.
        startHeaderAutoScroll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_type, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        stopHeaderAutoScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun startHeaderAutoScroll() {
        binding?.viewPager?.addOnPageChangeListener(onHeaderItemChangedListener)
        handler?.post(scrollHeaderItemsRunnable)
        Timber.tag("main").d("startAutoScroll")
    }

    private fun stopHeaderAutoScroll() {
        // Removing the callback cancels the pending seven-second repost, so the loop halts until
        // the next resume.
        handler?.removeCallbacks(scrollHeaderItemsRunnable)
        binding?.viewPager?.removeOnPageChangeListener(onHeaderItemChangedListener)
        Timber.tag("main").d("stopAutoScroll")
    }

    private val scrollHeaderItemsRunnable: Runnable = object : Runnable {
        override fun run() {
            Timber.tag("main").d("scrolled")
            // Post-increment uses the old value: counter 0 shows slide 0 and becomes 1, and later
            // counter 6 gives 6 % 6 = 0, returning to the first slide.
            binding?.viewPager?.setCurrentItem(
                headerCurrentItemPosition++ % adapter.count,
                true
            )
            // Reposting itself keeps the loop going until removeCallbacks cancels it.
            handler?.postDelayed(this, 7000L) // next slide after 7 seconds
        }
    }

    private val onHeaderItemChangedListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Fires for swipes and auto-scrolls alike and points the counter at the following
                // page; for example, a swipe to page 3 makes the next tick show page 4.
                headerCurrentItemPosition = position + 1
                Timber.tag("main").d(headerCurrentItemPosition.toString())
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Created as a property initializer, so registration happens during construction, before the
     * activity is STARTED, as the Activity Result API requires; a null uri means the pick was
     * cancelled and nothing happens.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                try {

                    val intent = Intent(this, AddStampImagesActivity::class.java)
                    // The picked content URI travels as a string under "imageUrl".
                    intent.putExtra("imageUrl", it.toString())
                    startActivity(intent)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The activity finishes only when the helper returns true; otherwise the press is
            // consumed and the screen stays.
            if (PhUtils.onMainActivityBackPressed(this@MainScreenActivity)) {
                finish()
            }
        }
    }

}
