/*
 * Checks MyOrdersActivity and OrderProductsActivity against ShopServer. order() places orders by
 * posting submitOrder directly as the signed-in user, then reads the new id from the server's
 * order list, so screens see orders without going through checkout. myOrders() opens the list and
 * polls until it holds the expected row count. Each test then taps row buttons and checks the
 * started intents and the server's order or message records.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.MyOrdersActivity;
import com.fenroza.sobelaltawfeer.Activities.OrderProductsActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My orders and an order's messages. */
public class OrdersTest extends ShopTestBase {

    /** An order placed at the shop for the user, as checkout places one; returns its id. */
    private String order(Map<String, Object> user) throws Exception {
        // user_id comes from the row signIn returned, and the other fields are the fixed values
        // checkout would send.
        post("submitOrder", "user_id", (String) user.get("iduser"), "city_id", "1", "items[0]", "1,2",
                "paymentway", "1", "paymentwaywallet", "0");
        // The order just placed is the last entry of server.orders, so its id is returned.
        return (String) server.orders.get(server.orders.size() - 1).get("id");
    }

    private static MyOrdersActivity myOrders(int rows) {
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter is set once the orders answer arrives, so both its presence and its size are
        // polled.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return activity;
    }

    @Test
    public void myOrdersListsTheUsersOrdersAndOpensAnOrdersMessages() throws Exception {
        Map<String, Object> user = signIn("0500000161");
        order(user);
        String second = order(user);
        MyOrdersActivity activity = myOrders(2);
        View first = row(activity.findViewById(R.id.recyclerview), 0);
        // Row 0 shows the second order, so the list runs newest first; the label is the
        // ordernumber string, a space and the id.
        assertEquals(activity.getString(R.string.ordernumber) + " " + second, text(first, R.id.ordernumber));
        assertEquals("جديد", text(first, R.id.status));

        first.findViewById(R.id.manage).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductsActivity.class.getName(), next.getComponent().getClassName());
        // The order id reaches the message screen as the "id" extra.
        assertEquals(second, next.getStringExtra("id"));
    }

    @Test
    public void receivedAndCancelChangeTheOrderAtTheShop() throws Exception {
        Map<String, Object> user = signIn("0500000162");
        String older = order(user), newer = order(user);
        MyOrdersActivity activity = myOrders(2);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // Row 0 is the newer order, and its received button sets its status at the shop to 3.
        row(list, 0).findViewById(R.id.recived).performClick();
        // The screen finishes and starts a new MyOrdersActivity to reload, so a fresh one is built
        // before the next step.
        waitUntil(activity::isFinishing);
        assertEquals("3", ShopServer.find(server.orders, "id", newer).get("status"));
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MyOrdersActivity reloaded = myOrders(2);
        // Row 1 is the older order, and cancel sets its status to 4.
        row(reloaded.findViewById(R.id.recyclerview), 1).findViewById(R.id.cancel).performClick();
        waitUntil(reloaded::isFinishing);
        assertEquals("4", ShopServer.find(server.orders, "id", older).get("status"));
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(reloaded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyOpenOrdersOfferReceivedAndCancel() throws Exception {
        Map<String, Object> user = signIn("0500000163");
        for (String status : new String[] {"1", "3", "4", "5", "2"}) {
            // Statuses are forced on the server after each order is placed, giving orders with
            // status 1, 3, 4, 5, 2 in placing order.
            ShopServer.find(server.orders, "id", order(user)).put("status", status);
        }
        RecyclerView list = myOrders(5).findViewById(R.id.recyclerview);
        // Newest first, the rows carry statuses 2, 5, 4, 3, 1. Only statuses 1 and 2 keep the
        // buttons visible, and hidden buttons are INVISIBLE, not GONE.
        int[] shown = {View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE}; // newest first
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            assertEquals("row " + i, shown[i], row.findViewById(R.id.recived).getVisibility());
            assertEquals("row " + i, shown[i], row.findViewById(R.id.cancel).getVisibility());
        }
    }

    @Test
    public void orderMessagesListAndSendButRefuseAnEmptyText() throws Exception {
        Map<String, Object> user = signIn("0500000171");
        String id = order(user);
        OrderProductsActivity activity = Robolectric.buildActivity(OrderProductsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A fresh order already has one message at the shop, so the list starts at one row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(text(row(list, 0), R.id.name).startsWith("الادارة , "));

        // An empty body shows a toast and sends nothing.
        activity.findViewById(R.id.send).performClick();
        assertEquals("ادخل نص الرسالة", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.body, "متى يصل الطلب؟");
        activity.findViewById(R.id.send).performClick();
        // The sent message is appended as row 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View sent = row(list, 1);
        assertEquals("متى يصل الطلب؟", text(sent, R.id.message));
        assertTrue(text(sent, R.id.name).startsWith("العميل , "));
        // Entry 1 of server.messages is the one just sent, saved with the signed-in user's id and
        // this order's id.
        Map<String, Object> held = server.messages.get(1);
        assertEquals(user.get("iduser"), held.get("user_id"));
        assertEquals(id, held.get("order_id"));
        assertEquals(2, server.messages.size()); // the empty text never reached the shop
    }
}
