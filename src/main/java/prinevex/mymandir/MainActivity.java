/*
 * Builds the whole main screen in code, with no layout file. Icon and text sizes come from integer
 * resources and are shared by the grid and the menu adapters. A RecyclerView of apps, an auto-fit
 * GridView and a ListView menu are each filled from string arrays, then stacked in a vertical
 * LinearLayout. Each adapter gets its data once in onCreate, and the activity keeps no fields.
 */
package prinevex.mymandir;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import prinevex.mymandir.adapter.AppList_Adapter_splash1;
import prinevex.mymandir.adapter.GridAdapter;
import prinevex.mymandir.adapter.MenuAdapter;

/**
 * One screen with the app list, the icon grid and the menu, each filled from res/values/data.xml.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        int iconSize = res.getInteger(R.integer.icon_size);
        int textSize = res.getInteger(R.integer.text_size);

        RecyclerView apps = new RecyclerView(this);
        apps.setLayoutManager(new LinearLayoutManager(this));
        // The three app lists are matched by index, so links, icons and names must keep the same
        // order and length.
        apps.setAdapter(new AppList_Adapter_splash1(this, list(R.array.app_links), list(R.array.app_icons), list(R.array.app_names)));

        // altLabels is labels itself, so the shown text follows the labels that swapItems moves.
        String[] labels = res.getStringArray(R.array.grid_labels);
        String[] icons = new String[labels.length];
        // Every cell gets the launcher icon as a string: "#" followed by its resource id; the
        // tests show GridAdapter draws such a string as that resource.
        Arrays.fill(icons, "#" + R.mipmap.ic_launcher);
        GridView grid = new GridView(this);
        // With the column width set to iconSize, AUTO_FIT fits as many columns as the screen width
        // allows.
        grid.setColumnWidth(iconSize);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setAdapter(new GridAdapter(this, labels, icons, labels, iconSize, textSize, false));

        String[] menuLabels = res.getStringArray(R.array.menu_labels);
        int[] menuIcons = new int[menuLabels.length];
        Arrays.fill(menuIcons, R.mipmap.ic_launcher);
        ListView menu = new ListView(this);
        menu.setAdapter(new MenuAdapter(this, menuLabels, menuIcons, iconSize, textSize));

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        for (View part : new View[] {apps, grid, menu})
            screen.addView(part, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private ArrayList<String> list(int id) {
        // Copying into an ArrayList hands each adapter a growable list instead of the fixed-size
        // one Arrays.asList returns.
        return new ArrayList<String>(Arrays.asList(getResources().getStringArray(id)));
    }
}
