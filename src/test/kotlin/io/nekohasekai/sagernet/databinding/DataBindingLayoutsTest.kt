/*
 * Inflates each listed layout through DataBindingUtil with the app theme and checks three things.
 * The binding must be the Impl class named after the layout, every public View field on its
 * superclass must be filled, and the root view must map back to the same binding. A name that is
 * missing from R.layout makes getField throw, which fails the test.
 */
package io.nekohasekai.sagernet.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.nekohasekai.sagernet.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    private val layouts = listOf(
        "activity_forgot", "activity_login", "activity_recommend", "activity_search", "activity_search_new",
        "activity_sign", "activity_start", "activity_today_list", "activity_webview", "custom_bubble_attach_popup",
        "dialog_app_update", "dialog_disabled", "dialog_mine", "dialog_switch_tips", "dialog_tips", "dialog_today_tips",
        "fragment_control", "fragment_extract", "fragment_ip_list", "fragment_ip_list_new", "fragment_regio_list",
        "item_area", "item_recommend_country", "item_recommend_ip", "item_today_list", "layout_main_v2"
    )

    @Test
    fun everyDataBoundLayoutBindsToItsImplWithAllItsViews() {
        // Wrapping the context in the app theme lets the theme attributes used by the layouts
        // resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        for (name in layouts) {
            val id = R.layout::class.java.getField(name).getInt(null)
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), id, null, false)
            // Capitalizes each underscore-separated part and appends the suffix, so item_area
            // becomes ItemAreaBindingImpl.
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, impl, binding.javaClass.simpleName)
            // The public view fields are declared on the generated binding class, which the Impl
            // extends, so the superclass's fields are the ones scanned.
            for (field in binding.javaClass.superclass.declaredFields) {
                if (Modifier.isPublic(field.modifiers) && View::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("$name: ${field.name}", field.get(binding))
                }
            }
            // getBinding on the root must return this same instance, so code that looks up a
            // binding from a view gets the inflated object.
            assertEquals(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
    }
}
