/*
 * Event carrying a master's id and name; the constructor takes the id first.
 */
package com.misaza.yiding.bean.event;

public class ChooseMasterEvent  {

    public String dsName;
    public String dsId;

    public ChooseMasterEvent(String id,String name) {
        dsId = id;
        dsName = name;
    }
}
