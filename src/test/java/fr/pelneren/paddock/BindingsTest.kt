/*
 * Inflates each generated view binding outside any activity, through an inflater themed with the
 * app theme so Material widgets can inflate. It then reads one view or id from each binding to
 * show that the layout and the binding fields agree.
 */
package fr.pelneren.paddock

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import fr.pelneren.paddock.databinding.ActivityMainBinding
import fr.pelneren.paddock.databinding.FragmentEventsBinding
import fr.pelneren.paddock.databinding.FragmentSettingsBinding
import fr.pelneren.paddock.databinding.FragmentSocialBinding
import fr.pelneren.paddock.databinding.FragmentVideosBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PelneRenPaddock))
        // Five menu items are expected: the four tabs plus the donation item.
        assertEquals(5, ActivityMainBinding.inflate(inflater).bottomNav.menu.size())
        assertEquals(R.id.swipeRefreshEvents, FragmentEventsBinding.inflate(inflater).swipeRefreshEvents.id)
        assertEquals(R.id.swipeRefreshVideos, FragmentVideosBinding.inflate(inflater).swipeRefreshVideos.id)
        assertEquals(R.id.txtYoutubeValue, FragmentSettingsBinding.inflate(inflater).txtYoutubeValue.id)
        // The social button's text is read as a plain string because TextView.text is a
        // CharSequence.
        assertEquals("X", FragmentSocialBinding.inflate(inflater).btnX.text.toString())
    }
}
