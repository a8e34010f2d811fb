/*
 * Holds one notification record. When omitted, contentImgList defaults to an empty list and
 * pageGrade defaults to -1.
 */
package com.meltelor.danaai.entity

data class NotificationEntity(
    val id:String,
    val title:String?,
    val content:String?,
    val contentImgList:List<String> = mutableListOf(),
    val pcLink:String,
    val appLink:String?,
    val linkType:Int,
    val displayLocation:Int,
    val pageGrade:Int = -1,
    val offlineWrapName:String?
)
