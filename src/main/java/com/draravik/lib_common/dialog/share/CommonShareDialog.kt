/*
 * Shows a full-width share sheet and reports the tapped choice to the caller. Each of the four
 * share options passes a fixed numeric code to the callback and then closes the dialog. Cancel
 * calls its own callback and then closes. The views are looked up only during creation, so the
 * lateinit fields cannot be read before the dialog is shown.
 */
package com.draravik.lib_common.dialog.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.draravik.lib_common.R

class CommonShareDialog(mContext:Context,
								  themeResId:Int,
								  var mInterface: CommonShareDialogInterface): Dialog(mContext,themeResId) {

	lateinit var wechatText:TextView
	lateinit var wechatCircleText:TextView
	lateinit var linkText:TextView
	lateinit var photoText:TextView
	lateinit var cancelText:TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.common_dialog_share)
		// The width fills the screen and the height shrinks to fit the layout.
		window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
		iniView()
	}

	/**
	 * Called only from onCreate after setContentView, so the view IDs resolve against the share
	 * layout.
	 */
	private fun iniView(){
		wechatText = findViewById(R.id.tv_wechat)
		wechatCircleText = findViewById(R.id.tv_wechat_circle)
		linkText = findViewById(R.id.tv_link)
		photoText = findViewById(R.id.tv_photo)
		cancelText = findViewById(R.id.tv_cancel)

		wechatText.setOnClickListener {
			// Codes 0 to 3 follow the order in the interface doc. The callback runs before
			// dismiss.
			mInterface.onClickShare(0)
			dismiss()
		}
		wechatCircleText.setOnClickListener {
			mInterface.onClickShare(1)
			dismiss()
		}
		linkText.setOnClickListener {
			mInterface.onClickShare(2)
			dismiss()
		}
		photoText.setOnClickListener {
			mInterface.onClickShare(3)
			dismiss()
		}
		cancelText.setOnClickListener {
			mInterface.onClickCancel()
			dismiss()
		}
	}


	/**
	 * Implementers must supply onClickShare, while onClickCancel has an empty default.
	 */
	interface CommonShareDialogInterface{
		/**
		 * 0:点击微信好友
		 * 1:微信朋友圈
		 * 2:分享链接
		 * 3:图片
		 */
		fun onClickShare(type:Int)

		fun onClickCancel(){
			//点击取消
		}
	}
}
