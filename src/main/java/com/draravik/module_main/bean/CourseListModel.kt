/*
 * Holds one course entry for a list view, including media links, teacher and play count, and
 * builds a display string for that count.
 */
package com.draravik.module_main.bean

import com.draravik.lib_base.utils.Arith
import java.io.Serializable

/**
 *
 * 课程列表
 *
 */
data class CourseListModel(
    var courseCover: String? = "",//课程主图
    var courseIntroduce: String? = "",//课程介绍
    var courseJump: String? = "",//课程跳转地址
    var courseName: String? = "",//课程名称
    var courseTeacher: String? = "",//老师
    var courseTitle: String? = "",//课程标题
    var courseType: String? = "",//课程类型
    var courseValid: String? = "",//是否生效
    var courseVideo: String? = "",//视频地址
    var courseVideoPic: String? = "",//视频封面
    var createBy: String? = "",//创建人
    var createTime: String? = "",//创建时间
    var id: String? = "",
    var playbackVolume: Int? = 0,//播放量
    var courseTag: String? = "",//课程标签
) : Serializable {
    /**
     * A null playbackVolume counts as 0; the number is formatted by Arith and suffixed with 观看,
     * the views label.
     */
    fun getFormatNum(): String {
        return Arith.getFormatNumber(playbackVolume ?: 0) + "观看"
    }
}
