/*
 * Builds the settings screen from four parts: a label with the current language's name, an entry
 * that opens LanguageScreenActivity, a switch bound to the saved sound flag, and a PhUtils
 * fragment in the settings container. The language and sound values are read through AppConstant
 * only in onCreate. So a choice made on the language screen appears here only when this activity
 * is created again.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityAppSettingBinding
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

class AppSettingScreen : AppCompatActivity() {
    private lateinit var binding: ActivityAppSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            finish()
        }


        binding.language.gravity = Gravity.CENTER
        // getLanguage is read again for each branch. If the stored value matches none of them, the
        // label keeps whatever text the layout gives it. The names are fixed strings rather than
        // resources, so they do not follow the app locale.
        if (AppConstant.getLanguage(this) == AppConstant.ENGLISH) {
            binding.language.text = "English"
        } else if (AppConstant.getLanguage(this) == AppConstant.HINDI) {
            binding.language.text = "हिंदी"
        } else if (AppConstant.getLanguage(this) == AppConstant.THAI) {
            binding.language.text = "Thai"

        } else if (AppConstant.getLanguage(this) == AppConstant.SPANISH) {
            binding.language.text = "español"

        } else if (AppConstant.getLanguage(this) == AppConstant.INDONESIAN) {
            binding.language.text = "Indonesia"

        } else if (AppConstant.getLanguage(this) == AppConstant.RUSSIA) {

            binding.language.text = "Russian"

        } else if (AppConstant.getLanguage(this) == AppConstant.FRENCH) {

            binding.language.text = "French"
        } else if (AppConstant.getLanguage(this) == AppConstant.PORTUGUESE) {

            binding.language.text = "Portuguese"

        } else if (AppConstant.getLanguage(this) == AppConstant.VIETNAMESE) {
            binding.language.text = "Vietnamese"
        }

        binding.menuLanguage.setOnClickListener {
            startActivity(Intent(this, LanguageScreenActivity::class.java))
        }

        // The switch state is set before its listener is attached, so restoring the saved value
        // does not write it back.
        binding.menuSound.isChecked = AppConstant.getSoundStatus(this)

        // Each toggle is saved at once, and the if/else stores exactly the value of isChecked.
        binding.menuSound.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppConstant.saveSoundStatus(this, true)
            } else {
                AppConstant.saveSoundStatus(this, false)
            }
        }


        // commit() is not immediate, so the lookup is posted to run once the screen is laid out
        // and the fragment's own views exist. The safe call skips a missing recycler_view.
        supportFragmentManager.beginTransaction().replace(
            R.id.ph_settings_fragment_container, PhUtils.getSettingsFragment(this)
        ).also {
            binding.root.post {
                // findViewById searches the whole activity hierarchy, so it reaches the fragment's
                // list by its id. Nested scrolling is turned off so the list does not pass its
                // scroll events up to a scrolling parent.
                findViewById<RecyclerView?>(R.id.recycler_view)?.let { recyclerView ->
                    recyclerView.isNestedScrollingEnabled = false
                }
            }
        }.commit()
    }


}
