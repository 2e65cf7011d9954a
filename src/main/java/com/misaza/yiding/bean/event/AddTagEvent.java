/*
 * Event carrying a spec name and a selected flag that starts out false.
 */
package com.misaza.yiding.bean.event;

public class AddTagEvent  {

    public boolean selected = false;
    public String name;//规格名称
}
