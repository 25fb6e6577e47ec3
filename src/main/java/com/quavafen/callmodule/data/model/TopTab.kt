/*
 * Holds one tab's data, which fastjson maps from JSON through the JSONField names and ObjectBox
 * stores as an entity.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * entityId is the ObjectBox key, separate from the JSON id; every parameter has a default, so the
 * JVM class gets a no-argument constructor.
 */
@Entity
data class TopTab(
  @JSONField(name = "id") var id: Int = 0,
  var categoryId: String = "",
  @Id var entityId: Long = 0,
  @JSONField(name = "name") val tabName: String = "",
  @JSONField(name = "type") val tabType: Int=0,
  val introduce: String = "",
  val backgroundUrl: String = "",
  var isSelect: Boolean= false,
  @JSONField(name = "afterIcon") var selecteIcon: String= "",
  @JSONField(name = "beforeIcon") var unselecteIcon: String= "",
  @JSONField(name = "afterFontColor") val afterFontColor: String= "",
  @JSONField(name = "beforeFontColor") val beforeFontColor: String = "",
  var classify: String = ""
)
