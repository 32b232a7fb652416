// Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies CommonNavigator's titles and
// indicator; notifyDataSetChanged() rebuilds the navigators using it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonNavigatorAdapter {
    private final List<IPagerNavigator> navigators = new ArrayList<>();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void notifyDataSetChanged() {
        for (IPagerNavigator navigator : navigators) navigator.notifyDataSetChanged();
    }

    /** Called by CommonNavigator.setAdapter. */
    public void registerNavigator(IPagerNavigator navigator) {
        navigators.add(navigator);
    }
}
