/*
 * Module record with topic, module name and CMS page id, plus the dashi list of MasterMode
 * entries, which stays null unless filled.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大师列表的bean
 */

public class HomeMasterListMode implements Serializable {


    /**
     * topic_name : 热门大师推荐
     * module_name : DSRecommend
     * cms_page_id : 52
     */

    public String topic_name;
    public String module_name;
    public String cms_page_id;

    public ArrayList<MasterMode> dashi;


}
