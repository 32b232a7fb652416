/*
 * Holds one course history entry as plain data: course text fields, video links, creation time, id
 * and play count.
 */
package com.draravik.module_main.bean

/**
 * Every property is nullable, and each defaults to an empty string except playbackVolume, which
 * defaults to zero.
 */
data class HistoryModel(
    var courseCover: String?="",
    var courseIntroduce: String?="",
    var courseJump: String?="",
    var courseName: String?="",
    var courseTeacher: String?="",
    var courseTitle: String?="",
    var courseType: String?="",
    var courseValid: String?="",
    var courseVideo: String?="",
    var courseVideoPic: String?="",
    var createTime: String?="",
    var id: String?="",
    var playbackVolume: Int?=0
)
