/*
 * Response with only the shared code and message, adding no fields.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class OrderVoiceSaveBean extends Basebean {
}
