/*
 * Generic response wrapper: status, code and msg describe the outcome, while data carries the
 * payload typed T.
 */
package com.misaza.yiding.bean;

public class BaseBean<T> {


    public boolean status;//操作结果[true：成功，false：失败]
    public int code;//错误代码（0000000为正确返回，其他为错误代码）
    public String msg;//返回提示（根据错误代码会有不同的描述文本）

    public T data;


}
