/*
 * Tests the message tab against the backend's message store. It checks the unread badge and list
 * size, opening each kind of message to the screen it starts, marking messages read, and an intent
 * with a push id opening one message. open lays the list out tall enough to reach a row, clicks
 * it, and returns the intent started; messages finds the list inside MessageFragment.
 */
package com.alnoto.account;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.AppTest;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.message.MessageDetailActivity;
import com.alnoto.message.MessageFragment;
import com.alnoto.webview.WebActivity;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.matter.PropertyMatterActivity;
import com.alnoto.work.ui.quality.QualityOrderDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The message list with its unread badge, opening a message, and a message opened by a push. */
public class MessageTest extends AppTest {

    @Test
    public void messageListShowsTheUnreadCountOnItsTab() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // Both the count text and its visibility are awaited: the store holds 7 messages, 4 of
        // them unread.
        waitFor("the unread count", () -> "4".equals(badge.getText().toString()) && badge.isShown());
        assertEquals(7, messages(main).getAdapter().getItemCount());
    }

    @Test
    public void openingMessagesMarksThemReadAndOpensTheirScreens() {
        loginAs("13800000001", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab2);
        RecyclerView list = messages(main);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 7);

        // Opening row 4 marks message M105 read in the store right away, before its screen is
        // built.
        Intent detail = open(main, list, 4);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, Store.find(backend.store().list("messages", "messages"), "msg_id", "M105").get("is_read").getAsInt());
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        waitFor("the message", () -> "系统升级通知".equals(((TextView) screen.findViewById(R.id.tv_msg_title)).getText().toString()));

        // Row r maps to opened[r - 1]; the null entry skips row 4, which was opened above.
        Class<?>[] opened = {OrderDetailActivity.class, DecorateOrderDetailActivity.class,
                QualityOrderDetailActivity.class, null, PropertyMatterActivity.class, WebActivity.class};
        for (int row = 1; row < 7; row++) {
            if (opened[row - 1] != null) {
                assertEquals(opened[row - 1].getName(), open(main, list, row).getComponent().getClassName());
            }
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.item_tab2);
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // Only one unread message remains after the openings above.
        waitFor("the unread count after reading", () -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void pushOpensItsMessage() {
        loginAs("13800000001", 0);
        // An intent carrying only the pushId extra, as a push would open the screen.
        Intent push = new Intent().putExtra("pushId", "M101");
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, push).setup().get();
        waitFor("the message", () -> "催办提醒".equals(((TextView) screen.findViewById(R.id.tv_msg_title)).getText().toString()));
    }

    private static Intent open(MainActivity main, RecyclerView list, int row) {
        list.measure(0, 0);
        // A height of 3000 lays out enough rows for findViewHolderForAdapterPosition to find them;
        // a shorter layout could leave the lower rows without a holder, giving null.
        list.layout(0, 0, 1000, 3000);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        return waitForStarted(main);
    }

    private static RecyclerView messages(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails the test when no attached fragment is a MessageFragment.
        throw new AssertionError("no message tab");
    }
}
