/*
 * Shows a full-width confirmation dialog whose title and two button labels come from the
 * constructor strings. Each button calls its matching callback and then dismisses. Both callbacks
 * have empty defaults, so a caller may override only the one it needs.
 */
package com.draravik.lib_common.dialog.tip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.draravik.lib_common.R

class CommonTipDialog(mContext: Context,
					  var titleStr:String,
					  var submitStr:String,
					  var cancelStr:String,
					  themeResId:Int,
					  var mInterface:CommonTipDialogInterface):Dialog(mContext,themeResId) {

	lateinit var titleText:TextView
	lateinit var cancelText:TextView
	lateinit var submitText:TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.common_dialog_tip)
		window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		)
		iniView()
	}

	private fun iniView(){
		titleText = findViewById(R.id.tv_tip_title)
		cancelText = findViewById(R.id.tv_cancel)
		submitText = findViewById(R.id.tv_submit)

		// The labels are copied once at creation, so changing titleStr or the other strings later
		// does not update the shown text.
		titleText.text = titleStr
		cancelText.text = cancelStr
		submitText.text = submitStr

		cancelText.setOnClickListener {
			mInterface.onClickCancel()
			dismiss()
		}

		// The callback fires before dismiss, so the choice is reported while the dialog is still
		// open.
		submitText.setOnClickListener {
			mInterface.onClickSubmit()
			dismiss()
		}
	}


	interface CommonTipDialogInterface{
		/**
		 * 取消按钮
		 */
		fun onClickCancel(){}

		/**
		 * 确认按钮
		 */
		fun onClickSubmit(){}
	}

}
