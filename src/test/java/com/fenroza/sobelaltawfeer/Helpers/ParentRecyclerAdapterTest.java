/*
 * Checks, under Robolectric, that an adapter built from a two-element String array can insert and
 * delete like any list, and that InsertAll replaces its data. The view-holder callbacks are stubs
 * because no RecyclerView is attached.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list adapters' base: a list made from an array takes changes like any other. */
@RunWith(RobolectricTestRunner.class)
public class ParentRecyclerAdapterTest {

    @Test
    public void anAdapterMadeFromAnArrayInsertsAndDeletes() {
        // Both overrides do nothing, since the test only reads and changes getData() and never
        // creates or binds a holder.
        ParentRecyclerAdapter<String> adapter = new ParentRecyclerAdapter<String>(RuntimeEnvironment.getApplication(), new String[]{"a", "b"}) {
            @Override
            public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
            }
        };
        // Trace: [a, b] becomes [c, a, b] after Insert(0, "c"), and Delete(1) then removes "a",
        // leaving [c, b].
        adapter.Insert(0, "c");
        adapter.Delete(1);
        assertEquals(List.of("c", "b"), adapter.getData());
        // InsertAll replaces rather than appends: [c, b] becomes [d], not [c, b, d].
        adapter.InsertAll(List.of("d"));
        assertEquals(List.of("d"), adapter.getData());
    }
}
