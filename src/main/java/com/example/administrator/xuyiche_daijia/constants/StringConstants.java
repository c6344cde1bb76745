/*
 * Holds user-facing message texts and an address prefix for images, all as implicitly public
 * static final constants.
 */
package com.example.administrator.xuyiche_daijia.constants;

/**
 * Description: 字符串常量
 *
 */
public interface StringConstants {
    String CHECK_NET = "请检查网络连接状态！";
    String SHARED_TITLE = "示例出行-";
    String SHARED_TEXT = "陪伴您的汽车人生，改变是为了更好的陪伴";
    String MEIYOUSHUJU="没有更多数据啦！";

    static final String QiNiu="http://img.daijia.example/";
}
