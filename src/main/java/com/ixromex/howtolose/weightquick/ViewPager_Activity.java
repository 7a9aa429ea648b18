/*
 * Pages full screen through the images in the imagefolder asset directory, starting at the index
 * given in the "position" extra, with banner and interstitial ads. TouchImageAdapter builds one
 * TouchImage_Activity view per asset file. Buttons step backward or forward with wrap-around, jump
 * by number picker, share, save or set the wallpaper. Share and save first call save() to capture
 * the pager's drawing cache into final_image, and saveImageFoShare then writes that bitmap as a
 * JPEG under external storage. Each page change updates the caption and a counter that decides
 * when the interstitial is shown.
 */
package com.ixromex.howtolose.weightquick;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ViewPager_Activity extends Activity {
    /**
     * This field is static, so the file names are shared with the inner adapter and replaced each
     * time an instance runs onCreate.
     */
    private static String[] arrImagesStrings;
    /**
     * Index of the last page, one less than the file count, used by the wrap-around buttons; with
     * 8 files it is 7.
     */
    private static int TOTAL_IMAGES;
    ImageView imagegoto;
    ImageView imagesendmail;
    ImageView imagenext, imgdown;
    ImageView imagprev, imgsetwall;
    TextView txtcount;
    TextView tv;
    ExtendedViewPager mViewPager;
    /**
     * Page last recorded by the page listener or the buttons; show() refreshes it from the pager.
     */
    private int currentPosition = 0;

    /**
     * Subfolder of external storage that both share and save write into.
     */
    String DefaultFolderName = "Tohfa";
    int pos;

    /**
     * Holds whichever page view the adapter made last. ViewPager also builds neighbouring pages,
     * so this need not be the page on screen.
     */
    static TouchImage_Activity img;
    InterstitialAd mInterstitialAd;
    String Foldername;
    static Dialog d;
    private AdView mAdView;

    /**
     * Bitmap captured by save() and written out by saveImageFoShare, shared by the share and save
     * buttons.
     */
    private Bitmap final_image;
    /**
     * Path of the most recent JPEG, returned by saveImageFoShare.
     */
    private String tempimagepath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);


        // Loaded here so that an interstitial is ready by the time the page counter reaches its
        // first threshold.
        mInterstitialAd = new InterstitialAd(ViewPager_Activity.this);

        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getResources().getString(
                R.string.admob_publisher_interstitial_id));

        AdRequest ad2 = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(ad2);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mViewPager = (ExtendedViewPager) findViewById(R.id.view_pager);

        imagprev = (ImageView) findViewById(R.id.prev_image);
        imagegoto = (ImageView) findViewById(R.id.goto_image);
        imagesendmail = (ImageView) findViewById(R.id.share_image);
        imagenext = (ImageView) findViewById(R.id.next_image);
        txtcount = (TextView) findViewById(R.id.text_countdetal);
        imgsetwall = (ImageView) findViewById(R.id.setwall_image);
        imgdown = (ImageView) findViewById(R.id.setwall_down);

        // Falls back to the first page when the activity is started without a position extra.
        pos = getIntent().getIntExtra("position", 0);

        arrImagesStrings = listAssetFiles("imagefolder");
        // The file list is filled in before the adapter is set, because the adapter's getCount
        // reads its length.
        mViewPager.setAdapter(new TouchImageAdapter());
        mViewPager.setCurrentItem(pos);
        TOTAL_IMAGES = arrImagesStrings.length - 1;

        // The caption is the file name with ".jpeg" removed, so "tip3.jpeg" shows as "tip3"; other
        // extensions stay visible.
        txtcount.setText("" + arrImagesStrings[pos].replace(".jpeg", ""));

        String path = "file:///android_asset/" + Foldername + "/"
                + mViewPager;

        Picasso.with(ViewPager_Activity.this.getApplicationContext()).load(Uri.parse(path));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Kept in step with the pager, so the go-to button works from the page on screen.
                currentPosition = position;
                txtcount.setText("" + (arrImagesStrings[position].replace(".jpeg", "")));
                // counter starts at 1 and counts page changes, so it first reaches 6 on the fifth
                // change. The interstitial then shows at every sixth value up to 66 and never
                // again after that.
                counter++;
                if (counter == 6) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 12) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 18) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 24) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 30) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 36) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 42) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 48) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 54) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 60) {
                    mInterstitialAd.show();
                    ad_view();
                } else if (counter == 66) {
                    mInterstitialAd.show();
                    ad_view();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        imagprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = mViewPager.getCurrentItem();
                int positionToMoveTo = currentPosition - 1;
                // Going back from page 0 wraps to TOTAL_IMAGES, the last page.
                if (positionToMoveTo < 0) {
                    positionToMoveTo = TOTAL_IMAGES;
                }
                mViewPager.setCurrentItem(positionToMoveTo);
            }
        });

        imagenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = mViewPager.getCurrentItem();
                int positionToMoveTo = currentPosition + 1;
                // Only the last page wraps to 0: with 8 files, page 2 moves to 3 and page 7 moves
                // to 0.
                if (currentPosition == TOTAL_IMAGES) {
                    positionToMoveTo = 0;
                }
                mViewPager.setCurrentItem(positionToMoveTo);
            }
        });

        imagegoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mViewPager.setCurrentItem(currentPosition);
                show();
            }
        });

        imagesendmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // save() has to run first, so that final_image holds the pager as currently drawn
                // before it is written.
                save();

                // Each share writes a new file with a fresh random name.
                File temppath = new File(saveImageFoShare(DefaultFolderName, 100, final_image));

                Uri uri = null;

                boolean exists = temppath.exists();

                // If the write failed, the file is absent and the stream extra stays null.
                if (exists)
                    uri = Uri.fromFile(temppath);
                Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent,
                        "Share Image"));
            }
        });

        imgsetwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wallpaper comes from the pager's drawing cache, which is what is drawn on
                // screen, not from the asset file.
                mViewPager.buildDrawingCache();
                Bitmap mBitmap = mViewPager.getDrawingCache();
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(
                        metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                // The width is doubled here and halved again below, so the bitmap ends up at
                // screen size: 1080 becomes 2160 and then 1080 again.
                width = width << 1;

                mBitmap = Bitmap.createScaledBitmap(mBitmap, width / 2,
                        height, true);

                try {
                    // If this throws IOException, an error toast is shown instead of the success
                    // toast.
                    myWallpaperManager.setBitmap(mBitmap);

                    myWallpaperManager.suggestDesiredDimensions(width / 2,
                            height);

                    Toast.makeText(ViewPager_Activity.this, "Wallpaper set",
                            Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    Toast.makeText(ViewPager_Activity.this, "Error setting wallpaper",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        imgdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                save();

                // The toast appears only if the file exists after writing, so a failed write shows
                // nothing.
                File down = new File(saveImageFoShare(DefaultFolderName, 100, final_image));
                boolean exists = down.exists();

                if (exists) {

                    Toast.makeText(getApplicationContext(), "Image Download",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Starts at 1 and is never reset, so it counts page changes for the life of this activity
     * instance.
     */
    int counter = 1;

    /**
     * Replaces the interstitial after each show with a newly loaded one, so an ad is ready for the
     * next threshold.
     */
    private void ad_view() {
        mInterstitialAd = new InterstitialAd(ViewPager_Activity.this);

        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));

        AdRequest ad2 = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(ad2);
    }

    // Returns the asset names under the given path, or null if there are none or listing fails.
    private String[] listAssetFiles(String path) {

        String[] list;
        try {
            list = this.getAssets().list(path);
            if (list.length > 0) {
                System.out.println(list.length);
                return list;
            }
        } catch (IOException e) {
        }

        return null;

    }

    /**
     * Supplies one page per asset file. Each page's view is also its key object, which
     * isViewFromObject matches by identity and destroyItem removes from the container.
     */
    public class TouchImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return arrImagesStrings.length;
        }


        @SuppressWarnings("deprecation")
        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            img = new TouchImage_Activity(container.getContext());
            InputStream ims = null;
            try {
                // If the asset cannot be opened, the error is printed, ims stays null and the
                // close step below is skipped.
                ims = getAssets().open("imagefolder/" + arrImagesStrings[position]);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Drawable d = Drawable.createFromStream(ims, null);
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            img.setImageDrawable(d);

            // The page view fills the container in both directions.
            container.addView(img, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);

            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Opens a dialog whose number picker runs from 0 to 50 and moves the pager to each value as
     * the wheel turns. Wrapping is off, so 50 does not roll over to 0.
     */
    public void show() {
        currentPosition = mViewPager.getCurrentItem();
        final Dialog d = new Dialog(ViewPager_Activity.this);
        d.setTitle(R.string.app_name);
        d.setContentView(R.layout.dialog);
        NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(50);
        np.setMinValue(0);
        np.setSelected(true);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                mViewPager.setCurrentItem(newVal);
            }
        });

        d.show();

    }

    /**
     * With the drawing cache enabled, getDrawingCache returns a bitmap of the pager as currently
     * drawn, which is kept for saveImageFoShare.
     */
    private void save() {
        mViewPager.setDrawingCacheEnabled(true);
        final_image = mViewPager.getDrawingCache();
    }

    /**
     * Writes the bitmap as a JPEG under external storage in folderName, with a random UUID name,
     * so each call makes a new file. It returns the path even if writing failed, and the file is
     * then missing.
     */
    private String saveImageFoShare(String folderName, int quality, Bitmap bitmap) {
        FileOutputStream fileOutStream = null;
        String absolutePath = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;

        File f1 = new File(absolutePath);
        // Creates the folder and any missing parent folders; nothing happens if they already
        // exist.
        f1.mkdirs();


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        String name = UUID.randomUUID().toString();

        tempimagepath = absolutePath + name + ".jpeg";
        File f = new File(tempimagepath);
        String[] FilesToScan = null;
        try {
            // A clash with a random UUID name is unlikely, but an existing file would be replaced.
            if (f.exists()) {
                f.delete();
                f.createNewFile();
            } else {
                f.createNewFile();
            }
            fileOutStream = new FileOutputStream(f);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutStream);
            // A null bitmap throws here. The NullPointerException catch then leaves FilesToScan
            // null, so the finally block deletes the empty file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();

            // for refresh gallery.
            FilesToScan = new String[]{f.toString()};

        } catch (NullPointerException e) {
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (fileOutStream != null) {
                try {
                    fileOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A file that was not written is removed, so callers see that it is missing.
            if (FilesToScan == null) {
                f.delete();
            }
        }

        // Asks the media scanner to index the new file so that it appears in gallery apps; the
        // completion callback does nothing.
        if (FilesToScan != null) {
            MediaScannerConnection.scanFile(ViewPager_Activity.this,
                    FilesToScan, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }

        return tempimagepath;
    }
}
