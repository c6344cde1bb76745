/*
 * Gathers server endpoint addresses as string constants. As interface fields they are implicitly
 * public, static and final, and because they are built only from literals they are compile-time
 * constants, so callers compiled against them keep copies of the values. Most are the base
 * IP_XUEYICHE followed by a path, so changing the base moves them all together. GET_SMS, TOUXIANG
 * and LOGOUT are written out in full and do not follow it. The paths fall into an older group
 * ending in .do under substitute/ and mg/, and a newer group under api/ with no suffix.
 * HomeFragment posts to home_header, userDrivingStatus and userDrivingStatusSave.
 */
package com.example.administrator.xuyiche_daijia.constants;

/**
 * Description: 网络访问地址(禁止大范围格式化,尤其要禁止优化)
 *
 */
public interface AppUrl {
    //这个是正式的外网版本
    String IP_XUEYICHE="http://api.daijia.example:101/";


    String LOGIN = IP_XUEYICHE + "index.php/api/User/mobilelogin";       //登录

    String Indent_DaTing = IP_XUEYICHE + "substitute/appointedOrderList.do";  //订单大厅

    String My_Indent = IP_XUEYICHE + "substitute/mySubstituteOrderList.do";  //我的订单

    String Need_Over_Money = IP_XUEYICHE + "substitute/needSubstituteOrder3.do"; //开始行程(搞定代驾费)

    String Need_Over_Time_Money =IP_XUEYICHE+ "substitute/needSubstituteOrder2.do";//开始行程(搞定代驾费和代驾时长)

    String StartSubstituteOrder2 =IP_XUEYICHE+"substitute/startSubstituteOrder2.do"; //开始行程,不要求输入钱和时间

    String Start_XingCheng = IP_XUEYICHE + "substitute/startSubstituteOrder.do";  //确认抢单(开始行程)

    String Confirm_Arrive = IP_XUEYICHE + "substitute/endSubstituteOrder.do";   //完成行程,司机行程确认到达

    String QueRen_DaoDa_WeiZhi = IP_XUEYICHE + "substitute/confirmArrived.do";   //确认到达位置

    String ConfirmArrivedPage = IP_XUEYICHE + "substitute/confirmArrivedPage.do";  //到达目的地确认行程，进入抢单

    String Close_Indent_Content = IP_XUEYICHE + "substitute/mySubstituteOrderDetail.do";   //订单详情

    String Work_Tai = IP_XUEYICHE + "substitute/getSubstituteMessageList.do";     //工作台

    String Catch_Order = IP_XUEYICHE + "substitute/driverCatchOrder.do";    //抢单

    String CatchSubstituteOrder = IP_XUEYICHE + "substitute/catchSubstituteOrder.do";   //司机发起畅单

    String Wallet = IP_XUEYICHE + "substitute/substituteWalletMoney.do";     //钱包

    /**
     * Written out in full rather than built from IP_XUEYICHE, so a change to the base does not
     * reach it.
     */
    String GET_SMS = "http://api.daijia.example:101/index.php/api/Sms/send";  //获取验证码

    String TXCZ = IP_XUEYICHE + "mg/mywallet/insertwallet.do";  //提现

    String HQBDYHK = IP_XUEYICHE + "mg/mywallet/getWalletbankById.do";  //获取绑定的银行卡

    /**
     * Uses its own host and port, unrelated to IP_XUEYICHE, and must be edited on its own.
     */
    String TOUXIANG = "http://203.0.113.10:8082/mg/qiniuun/token.do";      //修改头像

    String Delete = IP_XUEYICHE + "mg/message/readOrDelMessage.do";//删除消息

    /**
     * Like GET_SMS, this is a full literal that has to be changed separately if the base host
     * moves.
     */
    String LOGOUT = "http://api.daijia.example:101/index.php/api/user/logout";//退出登录

    String SJ = IP_XUEYICHE + "substitute/updateDriverJWD.do";   //上传地理位置

    String ZHUANGTAI = IP_XUEYICHE + "substitute/updateMyOnOff.do";   //改变上班状态

    String Insert_DeviceId = IP_XUEYICHE + "substitute/updateSubstituteDeviceId.do";  //将极光DeviceId上传服务器

    String YANZHENGMA = IP_XUEYICHE + "mg/usersinfo/getverifycode2.do";  //验证码

    /**
     * The api/ group starts here. HomeFragment.setHeaderData posts an empty form to this address
     * and reads data.user_data from the reply.
     */
    String home_header = IP_XUEYICHE + "api/Drivingindex/home"; //首页头部数据
    String userDrivingStatus = IP_XUEYICHE + "api/Drivingindex/userDrivingStatus";  //司机是否接单
    /**
     * HomeFragment sends driving_status "2" here to start listening and "1" to stop. On success it
     * re-reads userDrivingStatus.
     */
    String userDrivingStatusSave = IP_XUEYICHE + "api/Drivingindex/userDrivingStatusSave";  // 用户修改接单状态
    String getDrivingNear = IP_XUEYICHE + "api/Drivingindex/getDrivingNear";  //司机附近代驾师
    String drivingNearSave = IP_XUEYICHE + "api/Drivingindex/drivingNearSave"; //首页附近司机坐标信息保存
    String drivingOrderSave = IP_XUEYICHE + "api/Drivingindex/drivingOrderSave";  //  创建新订单
    String grabOrder = IP_XUEYICHE + "api/Drivingindex/grabOrder"; //抢单
    String updateOrderStatus = IP_XUEYICHE + "api/Drivingindex/updateOrderStatus";   //修改订单状态
    String indexorderlist = IP_XUEYICHE + "api/Drivingindex/indexorderlist";  //用户首页订单列表
    String orderDetails = IP_XUEYICHE + "api/Drivingindex/orderDetails";  //司机用户订单详情

    String orderList = IP_XUEYICHE + "api/Drivinguser/orderList";   //司机个人中心全部订单
    String orderDetail = IP_XUEYICHE + "api/Drivinguser/orderDetail";  //司机个人中心订单详情
    String userinfo = IP_XUEYICHE + "api/Drivinguser/userinfo";// 代驾用户个人信息


    String myWallet = IP_XUEYICHE + "api/DrivingIndex/mywallet";//   代驾用户钱包提现记录
    String withdrawals = IP_XUEYICHE + "api/DrivingIndex/withdrawals"; // 代驾用户钱包提现
    String endServicePrice = IP_XUEYICHE + "api/Drivingindex/endServicePrice";//  订单结束获取计算费用
    String endServiceSave = IP_XUEYICHE + "api/Drivingindex/endServiceSave"; // 订单结束代驾用户提交数据
    //顺风车币的记录
    String billList = IP_XUEYICHE + "api/DrivingIndex/billList"; //个人中心   用户账户  代驾用户顺风车币记录
    String equipment = IP_XUEYICHE + "api/DrivingIndex/equipment";//   代驾用户 设备管理
    String userPay = IP_XUEYICHE + "api/DrivingIndex/userPay"; //代驾用户在线支付订单


    String notice = IP_XUEYICHE + "api/DrivingIndex/notice";//   代驾用户的公告列表
    String ranking = IP_XUEYICHE + "api/DrivingIndex/ranking"; // 司机用户的代驾排名
    String b_notifyx = IP_XUEYICHE + "api/DrivingIndex/b_notifyx";  //代驾用户在线支付回调
    String fence_coordinates = IP_XUEYICHE + "api/DrivingIndex/fence_coordinates";   //代驾用户  电子围栏坐标
    String orderVoiceSave = IP_XUEYICHE + "api/DrivingIndex/orderVoiceSave";   //代驾用户  上传订单语音


    String DRIVING_SAVE = IP_XUEYICHE + "api/user/drivingSave";

}
