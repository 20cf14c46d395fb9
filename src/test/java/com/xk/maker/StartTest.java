/*
 * Checks the app's opening flow under Robolectric and the home screen's tab switching. A first
 * launch waits out its delay, finishes and opens the guide; a back press on the guide opens home
 * and clears the guide flag, so a second launch goes straight home. The tab test clicks each home
 * tab in turn and requires exactly one visible fragment, of the expected type. Screens are opened
 * and followed through start, next and click inherited from AppTest.
 */
package com.xk.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xk.maker.manager.CommonManager;
import com.xk.maker.ui.view.competition.CompetitionFragment;
import com.xk.maker.ui.view.course.CourseFragment;
import com.xk.maker.ui.view.me.MeFragment;
import com.xk.maker.ui.view.work.WorksFragment;

import java.time.Duration;

import org.junit.Test;

/** The start: launch, guide on a first run, home with its four tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesFromLaunchThroughGuideToHome() {
        Activity launch = start(LaunchActivity.class);
        // Advancing the main looper's clock by 1000 ms runs what the launch screen scheduled
        // within that second; with less, it would not have finished and next would find no started
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launch.isFinishing());
        Activity guide = next(launch);
        assertEquals(GuideActivity.class, guide.getClass());

        guide.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class, next(guide).getClass());
        // The second launch below depends on this flag having been cleared by leaving the guide.
        assertTrue(!CommonManager.getInstance().isNeedShowGuid());

        // once the guide is seen, the launch screen goes straight home
        Activity again = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(HomeActivity.class, next(again).getClass());
    }

    @Test
    public void eachHomeTabShowsItsFragment() {
        HomeActivity home = start(HomeActivity.class);
        assertShown(home, WorksFragment.class);
        // The two arrays are parallel: step i clicks tabs[i] and expects fragments[i]; ending on
        // the home tab also checks the switch back to the works fragment.
        int[] tabs = {R.id.ll_tab_course, R.id.ll_tab_competition, R.id.ll_tab_me, R.id.ll_tab_home};
        Class<?>[] fragments = {CourseFragment.class, CompetitionFragment.class, MeFragment.class, WorksFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            assertShown(home, fragments[i]);
        }
    }

    private static void assertShown(HomeActivity home, Class<?> type) {
        // Idling first lets pending fragment transactions commit before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown++;
                assertEquals(type, fragment.getClass());
                assertEquals(View.VISIBLE, fragment.getView().getVisibility());
            }
        }
        // Exactly one visible fragment, so a switch that shows the new fragment but leaves the old
        // one visible also fails.
        assertEquals(1, shown);
    }
}
