package callshow.common.bean

/**
 * One entry of the server's guide configuration: [functionType] names the guide it switches
 * (500/501 home guide on/off, 502 promo, 503 secondary, 504 dialog, 600-602 cinema modes).
 */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
