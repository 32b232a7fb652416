/*
 * Holds one comment or reply as a mutable data class; every text, id and date field is nullable
 * and defaults to null, while the last three fields default to false, COMMENT_SECTION and
 * ITEM_TOP.
 */
package com.draravik.lib_common.model

/**
 * Replies nest through commentReply, a list of this same type.
 */
data class CommentModel(
    var approvalNum: Int? = null,
    var commentDate: Long? = null,
    var commentReply: List<CommentModel>? = null,
    var description: String? = null,
    var id: String? = null,
    var showFlag: String? = null,
    var vipFlag: String? = null,
    var avatarUrl: String? = null,
    var userId: String? = null,
    var thumbsUp: String? = null,
    var thumbsUpId: String? = null,
    var userName: String? = null,
    var commentId: String? = null,
    var content: String? = null,
    var replyDate: Long? = null,
    var replyUserId: String? = null,
    var replyUserName: String? = null,

    var isOnlyItemOne: Boolean = false,
    var commentType: CommentType = CommentType.COMMENT_SECTION,
    var commentItemType: CommentItemType = CommentItemType.ITEM_TOP
)
