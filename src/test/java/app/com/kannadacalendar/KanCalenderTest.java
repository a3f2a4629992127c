/*
 * Robolectric tests of the month-calendar path: main screen, month list, month image, and back.
 * Robolectric records started intents but does not launch them, so each next screen is built by
 * hand from its recorded intent. The main looper is idled so that posted work, such as fragment
 * transactions, is finished before views are looked up.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Month calendar: main screen -> month list -> one month's image, and Back the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class KanCalenderTest {

    /**
     * This consumes the oldest recorded start and asserts its target class. If nothing was
     * started, next is null and the line throws NullPointerException.
     */
    private static Intent nextStarted(android.app.Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String monthPage(KanCalenderActivity calender, int position) {
        RecyclerView months = calender.findViewById(R.id.month_list);
        // A RecyclerView creates no item views until it is laid out. Measuring it and laying it
        // out in a 1080x4000 box makes holders exist for every position, up to 11.
        months.measure(0, 0);
        months.layout(0, 0, 1080, 4000);
        months.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = nextStarted(calender, KanCalenderView.class);
        KanCalenderView view = Robolectric.buildActivity(KanCalenderView.class, intent).setup().get();
        // The test reads the HTML string handed to the WebView, not any rendered output.
        return shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void monthsOpenTheirImagesAndBackReturns() {
        KanMainActivity main = Robolectric.setupActivity(KanMainActivity.class);
        main.findViewById(R.id.imgCalender).performClick();
        Intent intent = nextStarted(main, KanCalenderActivity.class);
        KanCalenderActivity calender = Robolectric.buildActivity(KanCalenderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView months = calender.findViewById(R.id.month_list);
        assertEquals(12, months.getAdapter().getItemCount());
        // Positions are zero-based: position 2 is the third month, whose image is month_03.png.
        assertTrue(monthPage(calender, 2).contains("<img src=\"file:///android_asset/month_03.png\""));
        assertTrue(monthPage(calender, 11).contains("<img src=\"file:///android_asset/month_12.png\""));

        // The view is built directly with a title extra, so Back from it can be tested without
        // clicking in the list.
        KanCalenderView view = Robolectric.buildActivity(KanCalenderView.class,
                new Intent().putExtra("title", "month_01.png")).setup().get();
        view.onBackPressed();
        nextStarted(view, KanCalenderActivity.class);
        calender.onBackPressed();
        nextStarted(calender, KanMainActivity.class);
        // Back on the list must both start the main screen and finish the list, so the list does
        // not remain underneath.
        assertTrue(calender.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneMonthList() {
        ActivityController<KanCalenderActivity> controller = Robolectric.buildActivity(KanCalenderActivity.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Recreation restores the saved fragments. A count of 1 shows that onCreate does not add a
        // second month list on top of the restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
