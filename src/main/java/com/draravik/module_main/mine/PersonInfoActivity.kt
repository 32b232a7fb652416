/*
 * Edits the signed-in user's profile: avatar, nickname, birthday and gender. initData asks
 * mViewModel for the current info, and the userInfo observer fills the views from it. Every edit
 * goes into one shared updateUser object. On save, a newly picked photo is uploaded first, and the
 * photoUrl observer then stores the returned URL and sends the update. Without a new photo, the
 * update is sent at once. The photo path arrives in onActivityResult after the bottom menu has
 * opened the camera or the gallery.
 */
package com.draravik.module_main.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.getStr
import com.draravik.lib_base.ext.load
import com.draravik.lib_common.window.window.BottomWindow
import com.draravik.lib_network.uploadfile.PictureSelectorUtil
import com.draravik.module_main.R
import com.draravik.module_main.bean.UpdateUser
import com.draravik.module_main.databinding.ActivityPersonInfoBinding
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.widget.DatePickerPop
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.socks.library.KLog

/**
 * 描述：个人资料
 *
 */
class PersonInfoActivity :
    BaseActivity<MineViewModel, ActivityPersonInfoBinding>() {

    /**
     * Lazy bottom menu for the avatar. Position 0 opens the camera and position 1 the gallery, as
     * wired in initView.
     */
    val btWindow by lazy {
        BottomWindow(
            this, listOf(
                "拍照", "从手机相册选择"
            )
        )
    }

    /**
     * Holds GENDER_MAN or GENDER_GIRL. An empty string matches neither, so both options show as
     * unselected.
     */
    var gender = "" // 1 男性  2 女性
    /**
     * Gathers changes from several handlers: birthday from the date picker, sex from initGender,
     * profileUrl after an upload and nickname at send time.
     */
    val updateUser by lazy {
        UpdateUser()
    }

    /**
     * Empty means no new photo was picked this session, so saving skips the upload step.
     */
    var userImg:String = ""

    override fun getViewBinding(): ActivityPersonInfoBinding {
        return ActivityPersonInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Qualified: inside an Activity a bare getUserId() is Context's own (an Int).
        mViewModel.getUserInfo(com.draravik.aieducation.utils.getUserId())
    }

    override fun initView() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        binding.title.tvTitle.text = "个人资料"
        btWindow.setOnButtonClickListener(object : BottomWindow.OnButtonClickListener {
            override fun onButtonClick(position: Int) {
                when (position) {
                    0 -> {
                        //拍照
                       PictureSelectorUtil.byCarme(this@PersonInfoActivity)
                    }
                    1 -> {
                        // 从手机相册选择
                        PictureSelectorUtil.byGallery(this@PersonInfoActivity)
                    }
                }
                // The menu closes after any button press, whichever position was tapped.
                btWindow.dismiss()
            }
        })


        // Until userInfo arrives, this shows no gender selected and the placeholder avatar.
        initGender()
        initUserImg("")
    }

    override fun initClick() {
        binding.rlTime.click {
            val datePickerPop = DatePickerPop(this, object : DatePickerPop.OnButtonClickListener {
                override fun buttonClicked(time: String) {
                    binding.tvTime.text = time
                    // birthday is written only here or by the server's values, so it is sent only
                    // if one of them set it.
                    updateUser.birthday = time
                }
            })

            XPopup.Builder(this)
                .asCustom(datePickerPop)
                .show()
        }

        binding.title.ivBack.click {
            finish()
        }

        binding.rlPhoto.click {
            XPopup.Builder(this)
                .asCustom(btWindow)
                .show()
        }

        binding.llMan.click {
            if (gender != GENDER_MAN) {
                gender = GENDER_MAN
            }
            // Runs even when the same option is tapped again, keeping updateUser.sex and the views
            // in step.
            initGender()
        }

        binding.llGirl.click {
            if (gender != GENDER_GIRL) {
                gender = GENDER_GIRL
            }
            initGender()
        }

        binding.tvSave.click {
            // If toFile returns null, save does nothing: no upload and no profile update.
            if (userImg.isNotEmpty()){
                PictureSelectorUtil.toFile(userImg)?.let {
                    mViewModel.upLoadFile(it)
                }
            }else{
                updateInfo()
            }
        }

    }

    override fun initViewObservable() {
        // Second half of a save with a new photo. A null result is ignored, so no update is sent.
        mViewModel.photoUrl.observe(this) {
            it?.let {
                updateUser.profileUrl = it.fileUrl
                updateInfo()
            }
        }

        // Only a true result gives feedback. A false result shows nothing.
        mViewModel.updateUserInfo.observe(this) {
            if (it){
                ToastUtils.showShort("修改成功")
            }
        }

        // Server data overwrites the form. A null sex becomes "", which leaves both gender options
        // unselected.
        mViewModel.userInfo.observe(this){
            initUserImg(it.profileUrl?:"")
            binding.etNike.setText(it.nickname?:"")
            binding.tvTime.text = it.birthday
            gender = it.sex?:""
            initGender()
        }

    }

    private fun updateInfo() {
        // The nickname is read from the text field only at send time, not as the user types.
        updateUser.nickname = binding.etNike.getStr()
        mViewModel.updateUser(updateUser)
    }

    private fun initUserImg(url: String?) {
        binding.ivPhoto.load(url,
            placeholder = R.mipmap.bg_photo,
            error = R.mipmap.bg_photo,
            isCircle = true)
    }


    /**
     * Updates the data and the views together. For example, with gender "1" the man option is
     * selected, tvMan turns white with the selected icon, and tvGirl keeps the other color with
     * the normal icon.
     */
    private fun initGender() {
        updateUser.sex = gender
        binding.llGirl.isSelected = gender == GENDER_GIRL
        binding.llMan.isSelected = gender == GENDER_MAN
        binding.tvMan.setTextColor(if (gender == GENDER_MAN) Color.parseColor("#FFFFFFFF") else Color.parseColor(
            "#FF3AD8B4"))
        binding.tvGirl.setTextColor(if (gender == GENDER_GIRL) Color.parseColor("#FFFFFFFF") else Color.parseColor(
            "#FF3AD8B4"))

        binding.ivMan.setBackgroundResource(if (gender == GENDER_MAN) R.mipmap.ic_man_selected else R.mipmap.ic_man_normal)
        binding.ivGirl.setBackgroundResource(if (gender == GENDER_GIRL) R.mipmap.ic_girl_selected else R.mipmap.ic_girl_normal)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // 结果回调
                    val selectList: List<LocalMedia> =
                        PictureSelector.obtainMultipleResult(data)
                    for (local in selectList) {
                        var path: String =
                            PictureSelectorUtil.selectPhotoShow(this@PersonInfoActivity, local) ?: ""
                        if (path.contains("content://")) {
                            path = PictureSelectorUtil.getFilePathByUri(
                                Uri.parse(path),
                                this@PersonInfoActivity
                            ) ?: ""
                        }
                        userImg = path
                        initUserImg(userImg)
                        KLog.d("个人中心", "照片结果返回path： $userImg")

                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are the values compared against gender and the server's sex field.
         */
        const val GENDER_MAN = "1"
        const val GENDER_GIRL = "2"
    }

}
