/*
 * Cart deletion event naming the group position and whether that whole group must be removed too;
 * only the three-argument constructor fills the product id, so with the two-argument one id stays
 * null.
 */
package com.misaza.yiding.bean.event;

import java.io.Serializable;

public class DeleteCartEvent implements Serializable {
    /**
     * 所在的分组
     */
    public int deletePosition;
    /**
     * 是否需要删除组，当该组的item数量变为0时，需要同时删除组
     */
    public boolean needDeleteParent = false;
    /**
     * 产品的id，用于更新收藏
     */
    public String id;

    public DeleteCartEvent(int deletePosition, boolean needDeleteParent) {
        this.deletePosition = deletePosition;
        this.needDeleteParent = needDeleteParent;
    }

    public DeleteCartEvent(int deletePosition, boolean needDeleteParent,String id) {
        this.deletePosition = deletePosition;
        this.needDeleteParent = needDeleteParent;
        this.id = id;
    }
}
