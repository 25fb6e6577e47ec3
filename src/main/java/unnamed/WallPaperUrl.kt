/*
 * Chooses the category endpoint: either AppSettings flag selects category; otherwise realCategory
 * is used.
 */
package unnamed

fun getCategoryUrl(): String {
    return if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
        "tool-activity-service/api/lazyWallPaper/category"
    } else {
        "tool-activity-service/api/lazyWallPaper/realCategory"
    }
}
