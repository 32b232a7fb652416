/*
 * Pages a fixed list of fragments through a ViewPager, resuming only the current one, with an
 * optional title for each page. clear removes each listed fragment the FragmentManager holds under
 * this adapter's tags for the given container, and commits at once.
 */
package com.draravik.lib_common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

class NormalFragmentAdapter(private val fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>? = null):
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var mCurTransaction: FragmentTransaction? = null


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Titles are read at the same position as fragments, so a titles list shorter than fragments
     * throws here; without titles the default title is returned.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        titles?.let {
            return titles[position]
        }
        return super.getPageTitle(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }

        for (i in 0 until fragments.size) {
            val itemId: Long = getItemId(i)
            val name: String = makeFragmentName(container.id, itemId)
            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        mCurTransaction!!.commitNowAllowingStateLoss()
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives to attached pages; with the default getItemId,
     * page 2 in container id 7 gets android:switcher:7:2.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }
}
