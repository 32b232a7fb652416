/*
 * Tests BaseDataBindingActivity with a hand-made binding. Before each test, TipMapper is added to
 * DataBindingUtil's mapper by reflection, so inflating common_dialog_tip yields a TipBinding that
 * records its setVariable calls and its unbinding. TipScreen checks that the view model and the
 * extra params reach the binding and that destroy unbinds it. EventTipScreen checks that
 * useEventBus registers the screen on create and unregisters it on destroy.
 */
package com.draravik.lib_base.activity

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.draravik.lib_base.config.ActivityConfiguration
import com.draravik.lib_base.config.DataBindingConfig
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_common.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What the data-binding compiler would generate for a caller's layout: it records the variables set. */
class TipBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Maps each variable id to its value; setting the same id again overwrites the earlier value.
     */
    val variables = mutableMapOf<Int, Any?>()
    var unbound = false
    /**
     * The flag is set after the base unbind, so the test can see that destroy reached it.
     */
    override fun unbind() = super.unbind().also { unbound = true }
    override fun setVariable(variableId: Int, value: Any?): Boolean = true.also { variables[variableId] = value }
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

/**
 * Only common_dialog_tip gets a binding; every other layout returns null, which leaves it to the
 * other mappers.
 */
class TipMapper : DataBinderMapper() {
    override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.common_dialog_tip) TipBinding(view) else null
    override fun getDataBinder(c: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String?) = 0
    override fun convertBrIdToString(localId: Int): String? = null
}

class TipScreen : BaseDataBindingActivity<EmptyViewModel, TipBinding>() {
    val tipBinding get() = mBinding
    /**
     * Id 1 takes the view model. Param id 2 is added twice, and the test expects the first value,
     * "Wort", to be the one that stays.
     */
    override fun getDataBindingConfig() = DataBindingConfig(R.layout.common_dialog_tip, 1).addBindingParam(2, "Wort").addBindingParam(2, "ignored")
}

@ActivityConfiguration(useEventBus = true)
class EventTipScreen : BaseDataBindingActivity<EmptyViewModel, TipBinding>() {
    val received = mutableListOf<String>()
    @Subscribe
    fun onWord(word: String) { received += word }
    override fun getDataBindingConfig() = DataBindingConfig(R.layout.common_dialog_tip, 1)
}

@RunWith(RobolectricTestRunner::class)
class BaseDataBindingActivityTest {
    @Before
    fun addMapper() {
        // sMapper is a private static field, so it is read by reflection.
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }.get(null) as MergedDataBinderMapper
        mapper.addMapper(TipMapper())
    }

    @Test
    fun bindingGetsTheViewModelAndTheParams() {
        val controller = Robolectric.buildActivity(TipScreen::class.java).setup()
        val screen = controller.get()
        val binding = screen.tipBinding
        // There are exactly two variables: the view model under the config's id 1 and the first
        // param under id 2.
        assertEquals(mapOf(1 to screen.mViewModel, 2 to "Wort"), binding.variables)
        // The activity is the lifecycle owner, so LiveData in the binding follows its lifecycle.
        assertSame(screen, binding.lifecycleOwner)
        assertSame(binding.root, screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        controller.destroy()
        assertTrue(binding.unbound)
    }

    @Test
    fun eventBusScreenReceivesPostsUntilDestroyed() {
        val controller = Robolectric.buildActivity(EventTipScreen::class.java).setup()
        // A default @Subscribe method is called on the posting thread during post, so received is
        // already filled when post returns.
        EventBus.getDefault().post("Hallo")
        assertEquals(listOf("Hallo"), controller.get().received)
        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(controller.get()))
    }
}
