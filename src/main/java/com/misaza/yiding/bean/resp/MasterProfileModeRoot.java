/*
 * Root holder whose module list carries the MasterProfileMode entries.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class MasterProfileModeRoot implements Serializable {
    public ArrayList<MasterProfileMode> module;
}
