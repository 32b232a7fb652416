// Stand-in for MagicIndicator's IPagerTitleView: a tab title told by CommonNavigator when it is
// selected or deselected, and how far it is entering or leaving during a page scroll (percent 0..1;
// at rest the selected title gets onEnter(.., 1f, ..) and the others onLeave(.., 1f, ..)).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
