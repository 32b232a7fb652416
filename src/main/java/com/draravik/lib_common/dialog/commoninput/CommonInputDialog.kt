/*
 * Shows a comment input dialog that opens with the keyboard up and hands non-empty text to
 * CommonInputDialogInterface. Views are bound in onCreate, which runs on the first show, so
 * setCommentHint and clearInput must not be called before that. Sending with text passes the whole
 * string to commentInput and dismisses the dialog.
 */
package com.draravik.lib_common.dialog.commoninput

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.ext.click
import com.draravik.lib_common.R

//通用评论输入框
class CommonInputDialog(mContext: Context, themeResId: Int, var mInterface: CommonInputDialogInterface) : Dialog(mContext, themeResId) {
    lateinit var editText: EditText
    lateinit var sendText: TextView
    lateinit var imm: InputMethodManager

    interface CommonInputDialogInterface{
        fun commentInput(inputStr: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_comment_input)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.WRAP_CONTENT)
        iniView()
    }

    private fun iniView(){
        editText = findViewById(R.id.et_comment_input)
        sendText = findViewById(R.id.tv_send)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setCancelable(true)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        sendText.click {
            // Only zero length is rejected; text made only of spaces is still sent.
            if(TextUtils.isEmpty(editText.text.toString())){
                ToastUtils.showShort("请输入内容")
                return@click
            }
            mInterface.commentInput(editText.text.toString())
            this@CommonInputDialog.dismiss()
        }
    }

    fun setCommentHint(hintStr: String? = null){
        // Null restores the generic prompt; a name such as abc gives the reply hint 回复 @abc:.
        if(hintStr == null) editText.hint = "请输入内容" else editText.hint = "回复 @$hintStr:"
    }

    fun clearInput(){
        editText.setText("")
    }

    override fun show() {
        super.show()
        showInput()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * 显示软键盘
     */
    fun showInput() {
        editText.requestFocus()
        // Posting runs the keyboard request after the current layout pass, once the focused view
        // is in the shown window.
        editText.post { imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }
    }

    /**
     * 隐藏软键盘
     */
    fun hiddenInput() {
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
