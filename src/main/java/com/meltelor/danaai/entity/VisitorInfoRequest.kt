/*
 * Pairs a list of ids with one username for a request.
 */
package com.meltelor.danaai.entity

data class VisitorInfoRequest(val idList: List<String>, val username: String)
