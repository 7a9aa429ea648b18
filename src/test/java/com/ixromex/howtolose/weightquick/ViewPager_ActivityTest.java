/*
 * Robolectric tests of the image pager opened from the list. They check that the caption and
 * interstitial change with the page, that prev and next wrap around, and that the go-to picker
 * moves the pager. They also check that share, download and set-wallpaper each act on the current
 * image. Every test starts through List_ActivityTest.openFromList, so the list-to-pager path runs
 * first.
 */
package com.ixromex.howtolose.weightquick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewPager_ActivityTest {

    private static void click(ViewPager_Activity pager, int id) {
        pager.findViewById(id).performClick();
    }

    @Test
    public void swipeSetsTheCaptionAndReplacesTheInterstitialAtTheSixthCount() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(0);
        TextView caption = pager.findViewById(R.id.text_countdetal);
        InterstitialAd first = pager.mInterstitialAd;

        // After these four page changes the caption is back to tip1 and the interstitial object is
        // unchanged, and the very next change below must replace it.
        int[] pages = {1, 2, 3, 0};
        for (int page : pages) {
            pager.mViewPager.setCurrentItem(page);
        }
        assertEquals("tip1", caption.getText().toString());
        assertSame(first, pager.mInterstitialAd);

        pager.mViewPager.setCurrentItem(1);
        assertEquals("tip2", caption.getText().toString());
        assertNotSame(first, pager.mInterstitialAd);
    }

    @Test
    public void prevAndNextWrapAtBothEnds() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(0);

        // From page 0, prev wraps to the last page, 3, and next from 3 wraps back to 0, so both
        // ends of the four pages are checked.
        click(pager, R.id.prev_image);
        assertEquals(3, pager.mViewPager.getCurrentItem());
        click(pager, R.id.next_image);
        assertEquals(0, pager.mViewPager.getCurrentItem());
        click(pager, R.id.next_image);
        assertEquals(1, pager.mViewPager.getCurrentItem());
        click(pager, R.id.prev_image);
        assertEquals(0, pager.mViewPager.getCurrentItem());
    }

    @Test
    public void goToMovesThePagerToTheChosenNumber() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(0);
        // Starting on page 3 shows that the go-to button alone leaves the pager where it is, and
        // only the picker's change moves it.
        pager.mViewPager.setCurrentItem(3);

        click(pager, R.id.goto_image);
        assertEquals(3, pager.mViewPager.getCurrentItem());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // Fires the picker's listener directly with new value 2 and old value 0, and the pager
        // must land on page 2.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 2);

        assertEquals(2, pager.mViewPager.getCurrentItem());
    }

    @Test
    public void shareOffersTheSavedJpeg() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(1);

        click(pager, R.id.share_image);

        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Reads the stream URI's path as a file to check that it was written into the Tohfa folder
        // of external storage and is not empty.
        File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Tohfa"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void downloadSavesTheImageAndSaysSo() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(1);

        click(pager, R.id.setwall_down);

        assertEquals("Image Download", ShadowToast.getTextOfLatestToast());
        // Expecting exactly one file means the Tohfa folder must hold nothing left over from
        // another test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Tohfa").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
    }

    @Test
    public void setWallpaperHandsThePageToTheWallpaperManager() {
        ViewPager_Activity pager = List_ActivityTest.openFromList(1);

        click(pager, R.id.setwall_image);

        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // The shadow manager keeps the bitmap it was given, so a non-null system wallpaper shows
        // that the page image reached it.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
