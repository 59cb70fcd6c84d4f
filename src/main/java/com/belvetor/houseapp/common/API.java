/*
 * Holds the server addresses the app calls, as string constants built by joining a base address, a
 * service path and a method name. Two service paths hang off the same base: one is used for
 * account, listing, collection, friend and staff calls, and the other for home page, new-house,
 * detail and version calls. Callers read the finished constants and send their requests to them.
 * The class has no methods and keeps no state beyond these fixed strings.
 */
package com.belvetor.houseapp.common;

/**
 * Only static final strings made from constant expressions are declared here, so every address is
 * fixed at compile time and editing a base address changes every endpoint built on it.
 */
public class API {
    /**
     * Root of both service paths below; the request constants reach it only through URL_HTTP_LOGIN
     * or URL_HTTP_INDEX, while the share and logo addresses further down do not use it.
     */
    public static final String URL_HTTP = "https://app.listing-service.example";
    /**
     * Ends with a slash so a method name can be appended as it stands, e.g. GETVERIFICATIONCODE is
     * this prefix plus getVerificationCode_1_4. Most constants use this prefix, and
     * GETSECHOUSINGLIST resolves here to GetUserRecHousingList_1_4 rather than to a method of its
     * own name.
     */
    public static final String URL_HTTP_LOGIN = URL_HTTP + "/Id_Login.asmx/";   //登录的URL
    /**
     * Prefix for 14 constants, among them GETAGENTBOOKLIST, GETNEWHOUSESLIST and the detail calls.
     * GetDemandBuySecList and GetDemandRentSecList exist under both prefixes: the _INDEX constants
     * pick this one and the plain-named ones pick the login path, so choosing the other constant
     * reaches a different service with the same method name.
     */
    public static final String URL_HTTP_INDEX = URL_HTTP + "/Id_Index.asmx/";   //首页的URL
    /**
     * Not built from URL_HTTP; the string stops at id= so the caller appends an id, e.g.
     * BIND_CUSTOMER + 25 gives the card binding page with id=25.
     */
    public static final String BIND_CUSTOMER = "http://www.listing-service.example/app/page/login.html?id=";   //名片绑定的URL
    /**
     * Same pattern as BIND_CUSTOMER: concatenating a house id gives the shared detail page, and
     * Java string concatenation turns a null id into the text null.
     */
    public static final String HOUSE_URL = "http://www.listing-service.example/app/house/info.html?id=";   //分享房源详情的URL
    /**
     * A complete image address used as it is, with nothing appended, unlike the two share
     * constants above.
     */
    public static final String img_logo = "http://cdn.listing-service.example/logo_bind.png";   //logo
    /**
     * 发送手机验证码
     */
    public static final String GETVERIFICATIONCODE = URL_HTTP_LOGIN + "getVerificationCode_1_4";
    /**
     * 用户手机直接登录
     */
    public static final String USERMOBILEJSON = URL_HTTP_LOGIN + "UserMobileJson";
    /**
     * 用户手机号码登录注册
     */
    public static final String LOGONBYUSERMOBILE = URL_HTTP_LOGIN + "LogonByUserMobile";
    /**
     * 修改用户名称
     */
    public static final String SETUSERNICKNAME = URL_HTTP_LOGIN + "setUserNickName";
    /**
     * 修改用户头像
     */
    public static final String SETUSERAVATAR = URL_HTTP_LOGIN + "setUserAvatar";
    /**
     * 获取用户查看信息
     */
    public static final String GETUSERINFO = URL_HTTP_LOGIN + "GetUserInfo";
    /**
     * 修改中介头像
     */
    public static final String SETAGENTICON = URL_HTTP_LOGIN + "setAgentIcon";
    /**
     * 获取中介通讯录列表
     */
    public static final String GETAGENTBOOKLIST = URL_HTTP_INDEX + "GetAgentBookList";
    /**
     * 添加用户反馈
     */
    public static final String ADDUSERFEEKBACK = URL_HTTP_LOGIN + "AddUserFeekBack_1_4";
    /**
     * 获取用户收藏列表
     */
    public static final String GETUSERSECHOUSINGLIST = URL_HTTP_LOGIN + "GetUserColSecHousingList_1_4";
    /**
     * 获取租房用户收藏信息
     */
    public static final String GETUSERRENTHOUSELIST = URL_HTTP_LOGIN + "GetUserColRentHouseList_1_4";
    /**
     * 添加用户收藏
     */
    public static final String ADDUSERCOLLECT = URL_HTTP_LOGIN + "AddUserCollect";
    /**
     * 删除用户收藏
     */
    public static final String DELETEUSERCOLLECT = URL_HTTP_LOGIN + "DeleteUserCollect";
    /**
     * 获取用户足记列表
     */
    public static final String GETUSERAPPLYVIEWMSGLIST = URL_HTTP_LOGIN + "GetUserApplyViewMsgList";
    /**
     * 申请看房详情
     */
    public static final String ADDUSERAPPLYVIEWMSG = URL_HTTP_LOGIN + "AddUserApplyViewMsg";
    /**
     * 删除用户自己足记
     */
    public static final String DELETEUSERAPPLYVIEWMSG = URL_HTTP_LOGIN + "DeleteUserApplyViewMsg";
    /**
     * 获取用户朋友列表请求参数
     */
    public static final String GETUSERFRIENDSLIST = URL_HTTP_LOGIN + "GetUserFriendsList";
    /**
     * 删除用户自己的好友列表
     */
    public static final String DELETEUSERFRIENDS = URL_HTTP_LOGIN + "DeleteUserFriends";
    /**
     * 添加用户朋友列表
     */
    public static final String ADDUSERFRIENDS = URL_HTTP_LOGIN + "AddUserFriends";
    /**
     * 获取房源信息
     */
    public static final String GETSECHOUSINGINFO = URL_HTTP_LOGIN + "GetSecHousingInfo";
    /**
     * 获取租赁信息
     */
    public static final String GETRENTHOUSEINFO = URL_HTTP_LOGIN + "GetRentHouseInfo";
    /**
     * 获取新房楼盘列表
     */
    public static final String GETNEWHOUSESLIST = URL_HTTP_INDEX + "GetNewHousesList";
    /**
     * 获取求购或求租信息请求参数
     */
    public static final String GETINTENTIONUSERLIST = URL_HTTP_LOGIN + "GetIntentionUserList";
    /**
     *获取二手房房源列表
     */
    public static final String GETSECHOUSINGLIST = URL_HTTP_LOGIN + "GetUserRecHousingList_1_4";
    /**
     * 获取用户租房列表
     */
    public static final String GETRENTHOUSELIST = URL_HTTP_LOGIN + "GetUserRentHouseList_1_4";
    /**
     * 添加求购
     */
    public static final String ADDINTENTIONUSER = URL_HTTP_LOGIN + "AddIntentionUser";
    /**
     * 修改求购信息
     */
    public static final String UPDATEDEMANDBUYSEC = URL_HTTP_LOGIN + "UpdateDemandBuySec";
    /**
     * 修改求租信息
     */
    public static final String UPDATEDEMANDRENTSEC = URL_HTTP_LOGIN + "UpdateDemandRentSec";
    /**
     * 添加二手房源信息
     */
    public static final String ADDSECHOUSING = URL_HTTP_LOGIN + "AddSecHousing_1_4";
    /**
     * 修改二手房源信息
     */
    public static final String UPDATESECHOUSING = URL_HTTP_LOGIN + "UpdateSecHousing";
    /**
     * 获取二手求购列表
     */
    public static final String GETDEMANDBUYSECLIST = URL_HTTP_LOGIN + "GetDemandBuySecList";
    /**
     * 获取求租列表
     */
    public static final String GETDEMANDRENTSECLIST = URL_HTTP_LOGIN + "GetDemandRentSecList";
    /**
     * 租房信息发布
     */
    public static final String ADDRENTHOUSE = URL_HTTP_LOGIN + "AddRentHouse_1_4";
    /**
     * 修改租房信息
     */
    public static final String UPDATERENTHOUSE = URL_HTTP_LOGIN + "UpdateRentHouse";
    /**
     * 添加中介端收藏列表
     */
    public static final String ADDAGENTCOLLECTUSER = URL_HTTP_LOGIN + "AddAgentCollectUser";
    /**
     * 获取中介端收藏列表
     */
    public static final String GETAGENTCOLLECTUSERLIST = URL_HTTP_LOGIN + "GetAgentCollectUserList";
    /**
     * 删除中介端收藏列表
     */
    public static final String DELETEAGENTCOLLECTUSER = URL_HTTP_LOGIN + "DeleteAgentCollectUser";
    /**
     * 修改中介端收藏列表
     */
    public static final String UPDATEAGENTCOLLECTUSER = URL_HTTP_LOGIN + "UpdateAgentCollectUser";
    /**
     * 添加中介审核
     */
    public static final String ADDAGENTAUDIT = URL_HTTP_LOGIN + "AddAgentAudit";
    /*
    * 获取业务员列表
    */
    public static final String GETBUSINESSUSERLIST = URL_HTTP_LOGIN + "GetBusinessUserList";
    /*
    * 添加业务员
    */
    public static final String ADDBUSINESSUSER = URL_HTTP_LOGIN + "AddBusinessUser";
    /*
    * 修改业务员信息
    */
    public static final String UPDATEBUSINESSUSER = URL_HTTP_LOGIN + "UpdateBusinessUser";
    /*
    * 删除业务员
    */
    public static final String DELETEBUSINESSUSER = URL_HTTP_LOGIN + "DeleteBusinessUser";
    /**
     * 添加公司信息
     */
    public static final String ADDCOMPANYINFO = URL_HTTP_LOGIN + "AddCompanyInfo";
    /**
     * 获取用户被点查看数查看感兴趣数
     */
    public static final String GETUSERVIEWMSGCOUNT = URL_HTTP_LOGIN + "GetUserViewMsgCount";
    /**
     * 获取中介端应用版本
     */
    public static final String GETAGENTAPPVERSION = URL_HTTP_INDEX + "GetAgentAppVersion";
    /**
     * 新房楼盘详情
     */
    public static final String GETNEWHOUSESDETAIL = URL_HTTP_INDEX + "GetNewHousesDetail";
    /**
     * 房源最新消息详情
     */
    public static final String GETLATESTMESSAGEDETAIL = URL_HTTP_INDEX + "GetLatestMessageDetail";
    /**
     * 获取租房城区或商圈列表
     */
    public static final String GETAREACOMMUNITYLIST = URL_HTTP_INDEX + "GetAreaCommunityList";
    /**
     * 获取求购房源列表
     */
    public static final String GETDEMANDBUYSECLIST_INDEX = URL_HTTP_INDEX + "GetDemandBuySecList";
    /**
     * 获取求租房源列表
     */
    public static final String GETDEMANDRENTSECLIST_INDEX = URL_HTTP_INDEX + "GetDemandRentSecList";
    /**
     * 获取租房房源列表
     */
    public static final String GETRENTHOUSELIST_1_4 = URL_HTTP_INDEX + "GetRentHouseList_1_4";
    /**
     * 获取首页二手房头部列表
     */
    public static final String GETHOMESECHOUSINGLIST = URL_HTTP_INDEX + "GetHomeSecHousingList_1_4";
    /**
     * 获取二手房房源列表
     */
    public static final String GETSECHOUSINGLIST_1_4 = URL_HTTP_INDEX + "GetSecHousingList_1_4";
    /**
     * 二手房获取商圈和楼盘筛选的列表信息
     */
    public static final String GETSECHOUSETYPELIST = URL_HTTP_INDEX + "GetSecHouseTypeList";
    /**
     * 获取二手房房源详情
     */
    public static final String GETSECHOUSINGDETAIL = URL_HTTP_INDEX + "GetSecHousingDetail_1_4";
    /**
     * 获取租房房源详情
     */
    public static final String GETRENTHOUSEDETAIL = URL_HTTP_INDEX + "GetRentHouseDetail_1_4";
}
