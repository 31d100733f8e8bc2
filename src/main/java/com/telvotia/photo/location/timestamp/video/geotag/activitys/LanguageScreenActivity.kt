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

/**
 * Language picker. Next applies the saved language, marks the intro as completed and opens the
 * main screen.
 */
class LanguageScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerAdapter()

        binding.btnNext.setOnClickListener {
            setLanguage()
            AppConstant.saveSingleTime(this, true)
            PhUtils.setIntroCompleted()
            val intent = Intent(this, MainScreenActivity::class.java)
            // Clearing the task means Back from MainScreenActivity cannot return to this picker.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

    }

    /**
     * Maps the saved codes 7..15 to locale tags. Any other code leaves the locale unchanged. The
     * same code is saved again after setLocale. "in" is the legacy Java code for Indonesian.
     */
    private fun setLanguage(){
        when(AppConstant.getLanguage(this)){
            7  ->{
                AppConstant.setLocale("en", this)
                AppConstant.saveLanguage(this, 7)
            }
            8 ->{
                AppConstant.setLocale("hi", this)
                AppConstant.saveLanguage(this, 8)
            }
            9  ->{
                AppConstant.setLocale("es", this)
                AppConstant.saveLanguage(this, 9)
            }
            10  ->{
                AppConstant.setLocale("in", this)
                AppConstant.saveLanguage(this, 10)
            }
            11 ->{
                AppConstant.setLocale("th", this)
                AppConstant.saveLanguage(this, 11)
            }
            12 ->{
                AppConstant.setLocale("ru", this)
                AppConstant.saveLanguage(this, 12)
            }
            13 ->{
                AppConstant.setLocale("fr", this)
                AppConstant.saveLanguage(this, 13)
            }
            14 ->{
                AppConstant.setLocale("pt", this)
                AppConstant.saveLanguage(this, 14)
            }
            15 ->{
                AppConstant.setLocale("vi", this)
                AppConstant.saveLanguage(this, 15)
            }
        }
    }

    private fun initRecyclerAdapter() {
        // These codes must match the ones handled in setLanguage. Only the item equal to the saved
        // code starts checked, and with an unknown code none is.
        val currentLanguage = AppConstant.getLanguage(this)
        val list: MutableList<LanguageItem> = ArrayList()
        list.add(LanguageItem("English", 7, currentLanguage == 7, R.drawable.english))
        list.add(LanguageItem("Indonesia", 10, currentLanguage == 10, R.drawable.indonesia))
        list.add(LanguageItem("español", 9 ,currentLanguage == 9, R.drawable.spenish))
        list.add(LanguageItem("हिंदी", 8 ,currentLanguage == 8, R.drawable.hindi))
        list.add(LanguageItem("Thai", 11 ,currentLanguage == 11, R.drawable.thai))
        list.add(LanguageItem("Russian", 12 ,currentLanguage == 12, R.drawable.russia))
        list.add(LanguageItem("French",13 ,currentLanguage == 13, R.drawable.french))
        list.add(LanguageItem("Portuguese",14 ,currentLanguage == 14, R.drawable.portuguese))
        list.add(LanguageItem("Vietnamese",15 ,currentLanguage == 15, R.drawable.vietnamese))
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

                // A tap saves the choice at once, but the locale is applied only when Next is
                // pressed. notifyDataSetChanged rebinds every row so that only one check stays
                // visible.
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
