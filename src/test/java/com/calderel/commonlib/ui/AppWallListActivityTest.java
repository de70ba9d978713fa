/*
 * Robolectric test of the app wall list. It marks one companion package installed and opens the
 * list. It then checks that the installed app is left out and that rows carry the right name,
 * description and icon. Last, it checks that tapping a row opens that app's store page and clears
 * the wall's flicker and corner-icon flags.
 */
package com.calderel.commonlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calderel.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppWallListActivityTest {

    @Test
    public void listsTheAppsNotInstalledAndOpensATappedOnesStorePage() {
        PackageInfo appLock = new PackageInfo();
        // Marking this package installed is what drops its entry; the four expected names are the
        // remaining entries, in list order.
        appLock.packageName = "com.calderel.applockpro";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(appLock);

        AppWallListActivity activity = Robolectric.buildActivity(AppWallListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_apps);
        // Robolectric doesn't lay out the list by itself; this creates the row views so getChildAt
        // returns them.
        shadowOf(list).populateItems();
        String[] names = { "Call Blocker", "Eye Protection", "Screenshot", "Call Recorder" };
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.app_name_text)).getText());
        }
        assertEquals("Filter blue light to rest your eyes",
                ((TextView) list.getChildAt(1).findViewById(R.id.app_description)).getText());
        // getCreatedFromResId shows which drawable resource the icon was loaded from, which
        // comparing drawable objects couldn't.
        assertEquals(R.drawable.common_logo_eyeprotection,
                shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.app_icon))
                        .getDrawable()).getCreatedFromResId());

        // Position 2 is the third remaining row, whose store page the next assertions expect.
        shadowOf(list).performItemClick(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calderel.screenshot", store.getDataString());
        // Tapping a row is expected to switch off both app wall flags read through AppWallUtils.
        assertFalse(AppWallUtils.getIsFlicker(activity));
        assertFalse(AppWallUtils.getShowCornerIcon(activity));
    }
}
