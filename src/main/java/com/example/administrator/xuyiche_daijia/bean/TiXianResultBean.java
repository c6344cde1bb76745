package com.example.administrator.xuyiche_daijia.bean;

public class TiXianResultBean extends Basebean {
}
