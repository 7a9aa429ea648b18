/*
 * Robolectric tests of the list screen: its rows must show the four asset image names, and a tap
 * on a row must open the pager at that image with the matching caption. openFromList builds the
 * list, clicks a row, then builds the pager from the intent that the click started, and
 * ViewPager_ActivityTest reuses it.
 */
package com.ixromex.howtolose.weightquick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class List_ActivityTest {

    /** Opens the pager as a tap on the given row of the list does. */
    static ViewPager_Activity openFromList(int row) {
        List_Activity list = Robolectric.buildActivity(List_Activity.class).setup().get();
        ListView rows = list.findViewById(R.id.home_gridview);
        shadowOf(rows).performItemClick(row);
        // Robolectric only records the started intent, so the pager activity has to be built from
        // that intent by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ViewPager_Activity.class, intent).setup().get();
    }

    @Test
    public void rowsAreTheAssetImageNames() {
        List_Activity list = Robolectric.buildActivity(List_Activity.class).setup().get();
        ListView rows = list.findViewById(R.id.home_gridview);

        assertEquals(4, rows.getAdapter().getCount());
        String[] names = {"tip1.jpeg", "tip2.jpeg", "tip3.jpeg", "tip4.jpeg"};
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes getView build a fresh row, so each row's text is checked
            // apart from any recycling.
            TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
            assertEquals(names[i], row.getText().toString());
        }
    }

    @Test
    public void tapOpensThePagerAtThatImage() {
        ViewPager_Activity pager = openFromList(2);

        // Row 2 is the third image, so the caption must be the third name, tip3.jpeg, without its
        // extension.
        assertEquals(2, pager.mViewPager.getCurrentItem());
        TextView caption = pager.findViewById(R.id.text_countdetal);
        assertEquals("tip3", caption.getText().toString());
    }
}
