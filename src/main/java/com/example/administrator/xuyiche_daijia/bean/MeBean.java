/*
 * Mutable pair of a name and an integer logo, with setters and no response status.
 */
package com.example.administrator.xuyiche_daijia.bean;

public class MeBean {
    private String name;
    private int logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
