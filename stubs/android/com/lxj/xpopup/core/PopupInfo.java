// Stand-in for XPopup's PopupInfo: the options a BasePopupView reads when it is shown and touched.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
}
