/*
 * Lists every file in the imagefolder asset directory, one row per file name, beneath a banner ad.
 * The file names become List_Item titles, which ListView_Adapter renders with the list_item
 * layout, and tapping a row starts ViewPager_Activity with the row index as the "position" extra.
 * That index matches a pager page only because ViewPager_Activity lists the same asset folder, so
 * both screens see the files in the same order.
 */
package com.ixromex.howtolose.weightquick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {

    String Foldername;
    ListView gridView;
    ArrayList<List_Item> arritem;
    ListView_Adapter objAdapter;
    private String[] arrImagesStrings;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar has to be turned off before setContentView, since window features cannot
        // be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        gridView = (ListView) findViewById(R.id.home_gridview);

        // Construct the data source
        arritem = new ArrayList<List_Item>();

        arrImagesStrings = listAssetFiles("imagefolder");

        for (int i = 0; i < arrImagesStrings.length; i++) {

            List_Item item = new List_Item();
            item.setTitle(arrImagesStrings[i]);
            arritem.add(item);
        }

        objAdapter = new ListView_Adapter(this, R.layout.list_item, arritem);

        gridView.setAdapter(objAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                Intent intentdraw = new Intent(getApplicationContext(),
                        ViewPager_Activity.class);
                // The row index is passed unchanged, and the pager opens at it as its page number.
                intentdraw.putExtra("position", position);

                startActivity(intentdraw);

            }
        });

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
}
