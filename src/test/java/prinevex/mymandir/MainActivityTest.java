/*
 * Robolectric tests that start MainActivity and check what its three adapters show and do. The app
 * rows are checked for names, a placeholder icon that is later replaced, and clicks that open a
 * link or fall back to a toast. The grid cells are checked for labels, icon sizes and padding,
 * alternate or hidden labels, and drag reordering; the menu rows and their drop-down views are
 * checked too. The activity and its views are built in field initialisers, so each test method
 * gets fresh ones and no test sees another's changes.
 */
package prinevex.mymandir;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prinevex.mymandir.adapter.AppList_Adapter_splash1;
import prinevex.mymandir.adapter.GridAdapter;
import prinevex.mymandir.adapter.MenuAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The path is relative to the working directory, so the file-icon tests only find the PNG when
     * run from the module directory.
     */
    private static final String IMAGE = new File("src/main/res/mipmap-mdpi/ic_launcher.png").getAbsolutePath();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The content frame holds the view passed to setContentView, so child 0 is the vertical
     * layout; its children follow onCreate's order: apps, grid, menu.
     */
    private final ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    private final RecyclerView apps = (RecyclerView) screen.getChildAt(0);
    private final GridView grid = (GridView) screen.getChildAt(1);

    @Test
    public void startsWithAllThreeAdapters() {
        assertTrue(apps.getAdapter() instanceof AppList_Adapter_splash1);
        assertTrue(grid.getAdapter() instanceof GridAdapter);
        assertTrue(((ListView) screen.getChildAt(2)).getAdapter() instanceof MenuAdapter);
        // The child counts show that setup() laid out every app row and grid cell.
        assertEquals(3, apps.getChildCount());
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void appListShowsNamesWithPlaceholderUntilAnImageLoads() throws InterruptedException {
        String[] names = activity.getResources().getStringArray(R.array.app_names);
        for (int i = 0; i < names.length; i++) {
            TextView name = apps.getChildAt(i).findViewById(R.id.txtname);
            assertEquals(names[i], name.getText().toString());
            assertTrue(name.isSelected());
            ImageView icon = apps.getChildAt(i).findViewById(R.id.imglogo);
            // Until anything else loads, each row shows the launcher resource as its placeholder.
            assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The new adapter has one row whose icon is a file path, so the replacement of the
        // placeholder can be observed.
        apps.setAdapter(new AppList_Adapter_splash1(activity, list("market://details?id=a"), list(IMAGE), list("a")));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = apps.getChildAt(0).findViewById(R.id.imglogo);
        // The load finishes asynchronously, so the loop sleeps 10 ms and drains the main looper,
        // up to 2000 times, until a TransitionDrawable replaces the placeholder.
        for (int i = 0; i < 2000 && !(icon.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(icon.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void rowClickViewsItsLinkOrToastsWhenNothingCanOpenIt() {
        apps.getChildAt(1).performClick();
        // The shadow records the started Intent instead of launching it; a working start must not
        // show a toast.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(activity.getResources().getStringArray(R.array.app_links)[1]), started.getData());
        assertNull(ShadowToast.getLatestToast());

        // With checkActivities(true), startActivity throws when no activity resolves the intent;
        // that drives the adapter's fallback to a long toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        apps.getChildAt(1).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void gridCellsShowLabelAndResourceIconSizedFromIconSize() {
        String[] labels = activity.getResources().getStringArray(R.array.grid_labels);
        for (int i = 0; i < labels.length; i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.text);
            assertEquals(labels[i], label.getText().toString());
            assertEquals(View.VISIBLE, label.getVisibility());
            // With the resources in place, each cell expects 32 px text and a 90 px square icon,
            // padded 5 px on every side but the bottom.
            assertEquals(32, label.getTextSize(), 0);
            ImageView icon = grid.getChildAt(i).findViewById(R.id.icon);
            assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(90, icon.getLayoutParams().width);
            assertEquals(90, icon.getLayoutParams().height);
            assertArrayEquals(new int[] {5, 5, 5, 0}, new int[] {icon.getPaddingLeft(), icon.getPaddingTop(), icon.getPaddingRight(), icon.getPaddingBottom()});
        }
    }

    @Test
    public void gridShowsAltLabelsOrHidesTheLabelAndLoadsIconFiles() {
        String[] labels = {"a"}, icons = {IMAGE}, altLabels = {"x"};
        // Calling getView directly with a null convertView builds a fresh cell; with the last flag
        // false, the cell shows the altLabels text.
        View shown = new GridAdapter(activity, labels, icons, altLabels, 100, 32, false).getView(0, null, grid);
        assertEquals("x", ((TextView) shown.findViewById(R.id.text)).getText().toString());
        // With the flag true, the cell keeps the real label text but hides it, and the icon is
        // decoded from the file path.
        View cell = new GridAdapter(activity, labels, icons, altLabels, 100, 32, true).getView(0, null, grid);
        TextView label = cell.findViewById(R.id.text);
        assertEquals("a", label.getText().toString());
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(48, ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.icon)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void swapItemsMovesTheDraggedCellAndIgnoresSameOrUnknownCells() {
        GridAdapter adapter = (GridAdapter) grid.getAdapter();
        // Two cells are passed, and the labels array changes at once.
        adapter.swapItems(grid.getChildAt(2), grid.getChildAt(0));
        assertArrayEquals(new String[] {"Bhajan", "Mantra", "Aarti", "Katha"}, adapter.getLabels());
        // The grid's child views only show the new order after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bhajan", ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());

        adapter.swapItems(grid.getChildAt(0), grid.getChildAt(3));
        // Trace: from Bhajan, Mantra, Aarti, Katha, the label at index 3 is taken out and put back
        // in at index 0, and the rest shift right. This is a move, not an exchange, which would
        // have given Katha, Mantra, Aarti, Bhajan.
        assertArrayEquals(new String[] {"Katha", "Bhajan", "Mantra", "Aarti"}, adapter.getLabels());

        // Passing the same cell twice leaves the order as it is.
        adapter.swapItems(grid.getChildAt(1), grid.getChildAt(1));
        ((TextView) grid.getChildAt(2).findViewById(R.id.text)).setText("Unknown");
        // Cell 2's text was renamed so that it matches no label, and this call must then leave the
        // order unchanged as well.
        adapter.swapItems(grid.getChildAt(0), grid.getChildAt(2));
        assertArrayEquals(new String[] {"Katha", "Bhajan", "Mantra", "Aarti"}, adapter.getLabels());
    }

    @Test
    public void menuShowsARowPerLabelWithItsIcon() {
        ListView menu = (ListView) screen.getChildAt(2);
        String[] labels = activity.getResources().getStringArray(R.array.menu_labels);
        assertEquals(labels.length, menu.getCount());
        for (int i = 0; i < labels.length; i++) {
            // Each row is built directly with getView, so the ListView does not have to have laid
            // it out.
            View row = menu.getAdapter().getView(i, null, menu);
            TextView label = row.findViewById(R.id.text);
            assertEquals(labels[i], label.getText().toString());
            assertEquals(32, label.getTextSize(), 0);
            ImageView icon = row.findViewById(R.id.icon);
            assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Menu icons expect a 100 px square with no padding, unlike the grid's 90 px icons
            // with padding.
            assertEquals(100, icon.getLayoutParams().width);
            assertEquals(100, icon.getLayoutParams().height);
            assertEquals(0, icon.getPaddingLeft() + icon.getPaddingTop() + icon.getPaddingRight() + icon.getPaddingBottom());
            // The drop-down view for each position must show the same label as the row.
            View dropDown = ((MenuAdapter) menu.getAdapter()).getDropDownView(i, null, menu);
            assertEquals(labels[i], ((TextView) dropDown.findViewById(R.id.text)).getText().toString());
        }
    }

    private static ArrayList<String> list(String item) {
        // This builds a one-item growable list, matching the list type MainActivity passes to the
        // app adapter.
        return new ArrayList<String>(Arrays.asList(item));
    }
}
