/*
 * Response that carries only the shared code and message.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class LogoutBean extends Basebean {
}
