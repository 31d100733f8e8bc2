/*
 * Shows a language picker: a list of nine languages is built with the currently saved language
 * marked, and tapping a row saves that row's language constant at once through AppConstant. The
 * Next button reads the saved constant back, applies the matching locale code and saves it again.
 * It then calls AppConstant.saveSingleTime and PhUtils.setIntroCompleted and opens
 * MainScreenActivity in a fresh task. Selection state lives in the LanguageItem objects that the
 * activity's list and the adapter share, but setLanguage reads the saved preference, not the
 * adapter.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ActivityLanguageBinding
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemLanguageBinding
import com.telvotia.photo.location.timestamp.video.geotag.models.model.LanguageItem
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.AppConstant
import com.welnotix.colorphone.callscreen.calltheme.callerscreen.utils.PhUtils

class LanguageScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerAdapter()

        // setLanguage runs before the next screen is launched, so whatever setLocale changes is
        // already in place when MainScreenActivity is created.
        binding.btnNext.setOnClickListener {
            setLanguage()
            AppConstant.saveSingleTime(this, true)
            PhUtils.setIntroCompleted()
            val intent = Intent(this, MainScreenActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this activity and everything below it from
            // the back stack, so Back from the main screen cannot return here; finish() also ends
            // this instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

    }

    /**
     * Maps the saved language constant to its locale code; for example, a saved THAI leads to
     * setLocale("th"). A value matching none of the nine branches sets no locale, because the when
     * has no else.
     */
    private fun setLanguage(){
        when(AppConstant.getLanguage(this)){
            AppConstant.ENGLISH  ->{
                AppConstant.setLocale("en", this)
                AppConstant.saveLanguage(this, AppConstant.ENGLISH)
            }
            AppConstant.HINDI ->{
                AppConstant.setLocale("hi", this)
                AppConstant.saveLanguage(this, AppConstant.HINDI)
            }
            AppConstant.SPANISH  ->{
                AppConstant.setLocale("es", this)
                AppConstant.saveLanguage(this, AppConstant.SPANISH)
            }
            AppConstant.INDONESIAN  ->{
                AppConstant.setLocale("in", this)
                AppConstant.saveLanguage(this, AppConstant.INDONESIAN)
            }
            AppConstant.THAI ->{
                AppConstant.setLocale("th", this)
                AppConstant.saveLanguage(this, AppConstant.THAI)
            }
            AppConstant.RUSSIA ->{
                AppConstant.setLocale("ru", this)
                AppConstant.saveLanguage(this, AppConstant.RUSSIA)
            }
            AppConstant.FRENCH ->{
                AppConstant.setLocale("fr", this)
                AppConstant.saveLanguage(this, AppConstant.FRENCH)
            }
            AppConstant.PORTUGUESE ->{
                AppConstant.setLocale("pt", this)
                AppConstant.saveLanguage(this, AppConstant.PORTUGUESE)
            }
            AppConstant.VIETNAMESE ->{
                AppConstant.setLocale("vi", this)
                AppConstant.saveLanguage(this, AppConstant.VIETNAMESE)
            }
        }
    }

    private fun initRecyclerAdapter() {
        val currentLanguage = AppConstant.getLanguage(this)
        // Rows appear in this fixed order, which differs from the branch order in setLanguage.
        // Exactly one row starts selected when the saved value equals one of the nine constants,
        // and none does otherwise.
        val list: MutableList<LanguageItem> = ArrayList()
        list.add(LanguageItem("English", AppConstant.ENGLISH, currentLanguage == AppConstant.ENGLISH, R.drawable.english))
        list.add(LanguageItem("Indonesia", AppConstant.INDONESIAN, currentLanguage == AppConstant.INDONESIAN, R.drawable.indonesia))
        list.add(LanguageItem("español", AppConstant.SPANISH ,currentLanguage == AppConstant.SPANISH, R.drawable.spenish))
        list.add(LanguageItem("हिंदी", AppConstant.HINDI ,currentLanguage == AppConstant.HINDI, R.drawable.hindi))
        list.add(LanguageItem("Thai", AppConstant.THAI ,currentLanguage == AppConstant.THAI, R.drawable.thai))
        list.add(LanguageItem("Russian", AppConstant.RUSSIA ,currentLanguage == AppConstant.RUSSIA, R.drawable.russia))
        list.add(LanguageItem("French",AppConstant.FRENCH ,currentLanguage == AppConstant.FRENCH, R.drawable.french))
        list.add(LanguageItem("Portuguese",AppConstant.PORTUGUESE ,currentLanguage == AppConstant.PORTUGUESE, R.drawable.portuguese))
        list.add(LanguageItem("Vietnamese",AppConstant.VIETNAMESE ,currentLanguage == AppConstant.VIETNAMESE, R.drawable.vietnamese))
        // The list is never resized after this point, so a fixed size holds for the adapter's
        // lifetime.
        binding.rvLanguage.setHasFixedSize(true)
        binding.rvLanguage.layoutManager =
            LinearLayoutManager(this)
        binding.rvLanguage.adapter = LanguageAdapter(this, list)
    }

    inner class LanguageAdapter(val context: Context, val list: List<LanguageItem>) :
        RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemLanguageBinding.inflate(LayoutInflater.from(viewGroup.context) , viewGroup, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.bind(list[viewHolder.adapterPosition])
        }

        inner class ViewHolder(val binding: ItemLanguageBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(model: LanguageItem) {
                binding.tvContent.text = model.content
                binding.imgFlag.setImageResource(model.flag)
                binding.ivCheck.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
                if (model.isSelected) {
                }

                // A tap clears every item's flag, marks this one and saves its type immediately,
                // so the choice persists even before Next is pressed. notifyDataSetChanged rebinds
                // every row so that only the tapped row shows its check mark.
                itemView.setOnClickListener {
                    for (item in list) {
                        item.isSelected = false
                    }
                    model.isSelected = true
                    AppConstant.saveLanguage(this@LanguageScreenActivity, model.type)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
