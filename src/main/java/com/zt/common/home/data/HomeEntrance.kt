/*
 * Holds one home-screen entrance entry: its icon, placeholder image, title, subtitle, tag, jump
 * route, two tracking codes, business type and whether it needs login. It can be passed through
 * Java serialization. The companion object builds five fixed default lists with the positional
 * constructor. Each entry has blank text fields, a local drawable placeholder and a route as its
 * target. Every factory call allocates a new list and new entries, so a caller can change the
 * returned objects without affecting later calls.
 */
package com.zt.common.home.data

import java.io.Serializable

/**
 * 首页钻石坑入口数据模型
 */
class HomeEntrance : Serializable {
    /**
     * Every default entry built below sets this to an empty string and puts its image reference in
     * iconPlaceHolder instead.
     */
    var iconUrl: String? = null
    var iconPlaceHolder: String? = null
    var title: String? = null
    var subtitle: String? = null
    var tag: String? = null
    /**
     * Either a short path such as /home/bus or a path with query parameters such as
     * /rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch; the factories store
     * it unchanged.
     */
    var jumpUrl: String? = null
    var ubtClick: String? = null
    /**
     * No constructor parameter sets this field, so it stays null unless assigned after
     * construction.
     */
    var ubtView: String? = null
    /**
     * Empty for the /financial/jqhua entry in every list that has one, so code matching on this
     * value cannot assume it is non-empty.
     */
    var businessType: String? = null
    /**
     * Defaults to false; among the factory entries, only those routed to the Member module set it
     * to true.
     */
    var needLogin: Boolean = false

    /**
     * Leaves every string null and needLogin false; fields are then filled through the property
     * setters.
     */
    constructor()

    constructor(
        iconUrl: String,
        title: String,
        subtitle: String? = null,
        tag: String,
        jumpUrl: String,
        iconPlaceHolder: String,
        ubtClick: String,
        businessType: String,
        needLogin: Boolean = false
    ) {
        this.iconUrl = iconUrl
        this.title = title
        this.subtitle = subtitle
        this.tag = tag
        this.jumpUrl = jumpUrl
        this.iconPlaceHolder = iconPlaceHolder
        this.ubtClick = ubtClick
        this.businessType = businessType
        this.needLogin = needLogin
    }

    /**
     * JvmStatic lets Java callers invoke each factory as a static method on HomeEntrance instead
     * of through the Companion instance.
     */
    companion object {
        /**
         * 创建默认本地图标钻石坑列表
         */
        @JvmStatic
        fun getDefaultHomeEntranceList(): List<HomeEntrance> {
            // Four entries in insertion order: bus, ticket, vip, then the /financial/jqhua entry.
            val list = ArrayList<HomeEntrance>()
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/home/bus",
                    "local://drawable/ic_new_home_bus",
                    "", "bus",
                    false
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=tabIndex",
                "local://drawable/ic_new_home_ticket",
                "",
                "ticket",
                false
            ))
            // The only entry in this list with a non-empty click tracking code and the only one
            // with needLogin set to true.
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch",
                    "local://drawable/ic_new_home_vip",
                    "NewHome_Three_vip", "vip",
                    true
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/financial/jqhua?source=home",
                "local://drawable/ic_new_home_jqh",
                "", "",
                false
            ))
            return list
        }

        /**
         * 创建默认本地图标钻石坑列表2
         */
        @JvmStatic
        fun getDefaultHomeEntranceList2(): List<HomeEntrance> {
            // Five entries: ticket, ship, cheapFlights, vip and the /financial/jqhua entry. As in
            // the first list, only vip carries a click tracking code and requires login.
            val list = ArrayList<HomeEntrance>()
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=tabIndex",
                    "local://drawable/ic_new_home_ticket",
                    "", "ticket",
                    false
                )
            )
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_bus/_crn_config?CRNModuleName=Bus&homePage=ZXTYHome&initialPage=ZXTYHome&CRNType=1&showTopBack=1&utmsource=new_index&tabIndex=1",
                    "local://drawable/ic_new_home_ship",
                    "", "ship",
                    false
                )
            )
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_flight/_crn_config?CRNModuleName=Flight&CRNType=1&initialPage=specialFlightMainPage",
                    "local://drawable/ic_new_home_flight",
                    "", "cheapFlights",
                    false
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch",
                "local://drawable/ic_new_home_vip",
                "NewHome_Three_vip", "vip",
                true
            ))
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/financial/jqhua?source=home",
                "local://drawable/ic_new_home_jqh",
                "", "",
                false))
            return list
        }

        /**
         * 创建默认本地图标钻石坑列表3
         */
        @JvmStatic
        fun getDefaultHomeEntranceList3(): List<HomeEntrance> {
            // Four entries using ic_home_entrance_ placeholders. Unlike the first two lists, the
            // vip entry here has an empty click tracking code, though it still requires login.
            val list = ArrayList<HomeEntrance>()
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/home/ticket",
                    "local://drawable/ic_home_entrance_ticket",
                    "", "ticket",
                    false
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/rn_bus/_crn_config?CRNModuleName=Bus&homePage=ZXTYHome&initialPage=ZXTYHome&CRNType=1&showTopBack=1&utmsource=new_index&tabIndex=1",
                "local://drawable/ic_home_entrance_ship",
                "", "bus",
                false
            ))
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch",
                    "local://drawable/ic_home_entrance_vip",
                    "", "vip",
                    true
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/financial/jqhua?source=home",
                "local://drawable/ic_home_entrance_jqh",
                "", "",
                false
            ))
            return list
        }

        /**
         * 新的钻石坑样式
         */
        @JvmStatic
        fun getNewHomeEntranceList(): List<HomeEntrance> {
            // Five entries with _v1 placeholder images. Ticket and ship route to short /home/
            // paths, while vip and cheapFlights route to their modules with query parameters.
            val list = ArrayList<HomeEntrance>()
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/home/ticket",
                    "local://drawable/ic_home_entrance_ticket_v1",
                    "", "ticket",
                    false
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/home/ship",
                "local://drawable/ic_home_entrance_ship_v1",
                "", "ship",
                false
            ))
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch",
                    "local://drawable/ic_home_entrance_vip_v1",
                    "", "vip",
                    true
                )
            )
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_flight/_crn_config?CRNModuleName=Flight&CRNType=1&initialPage=specialFlightMainPage",
                    "local://drawable/ic_home_entrance_special_flight_v1",
                    "", "cheapFlights",
                    false
                )
            )
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/financial/jqhua?source=home",
                "local://drawable/ic_home_entrance_jqh_v1",
                "", "",
                false))
            return list
        }

        /**
         * 钻石坑极简模式
         */
        @JvmStatic
        fun getLightHomeEntranceList(): List<HomeEntrance> {
            // Five entries and no /financial/jqhua entry, so every item here has a non-empty
            // businessType: train, flight, bus, hotel and vip.
            val list = ArrayList<HomeEntrance>()
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/home/train",
                "local://drawable/ic_home_entrance_train",
                "", "train",
                false
            ))
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/home/flight",
                "local://drawable/ic_home_entrance_flight",
                "", "flight",
                false
            ))
            list.add(HomeEntrance(
                "",
                "", "", "",
                "/home/bus",
                "local://drawable/ic_home_entrance_bus",
                "", "bus",
                false
            ))
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/home/hotel",
                    "local://drawable/ic_home_entrance_hotel",
                    "", "hotel",
                    false
                )
            )
            // Same route and login requirement as the vip entries in the other lists, but with the
            // ic_home_entrance_member placeholder.
            list.add(
                HomeEntrance(
                    "",
                    "", "", "",
                    "/rn_member/_crn_config?CRNModuleName=Member&CRNType=1&initialPage=Punch",
                    "local://drawable/ic_home_entrance_member",
                    "", "vip",
                    true
                )
            )
            return list
        }
    }
}
