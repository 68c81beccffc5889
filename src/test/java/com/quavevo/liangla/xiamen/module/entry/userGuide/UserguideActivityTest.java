/*
 * Builds the guide screen and checks three things: that its static start launches the same
 * activity, that the pager has three pages, and that the step label follows the page. The label
 * should read step one on page 0 and step three after moving to page 2.
 */
package com.quavevo.liangla.xiamen.module.entry.userGuide;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J9: the ride guide, page by page. */
@RunWith(RobolectricTestRunner.class)
public class UserguideActivityTest {

    @Test
    public void guidePages() {
        UserguideActivity guide = Robolectric.buildActivity(UserguideActivity.class).setup().get();
        // The guide itself is passed as the context. Robolectric records the launch as the next
        // started activity instead of opening it.
        UserguideActivity.start(guide);
        assertEquals(UserguideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        TextView step = guide.findViewById(R.id.tv_guide_step);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(guide.getString(R.string.guide_step1), step.getText().toString());
        pager.setCurrentItem(2);
        assertEquals(guide.getString(R.string.guide_step3), step.getText().toString());
    }
}
