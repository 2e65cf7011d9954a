package com.misaza.yiding.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

/**
 * 自定义的图片bean
 */
public class CustomLocalMediaBean extends LocalMedia implements Serializable {
}
