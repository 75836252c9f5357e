/*
 * Checks DBHelper's DAO and the adapter's date sort on a Robolectric database. The first test
 * inserts three records, queries them by type, deletes one by id, and confirms that adding a
 * repeated id is refused and leaves the stored row as it was. The second test confirms that
 * SortData orders a list newest first.
 */
package com.alvonor.imageconverter.Interface;

import static com.alvonor.imageconverter.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.adapter.AllImagesAdapter;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DAOAccessTest {

    /**
     * Drops the cached DBHelper singleton and resets the ad counters, so this test does not reuse
     * a database left over from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void insertQueryByTypeDeleteAndDuplicateIds() {
        // Three records are added, two of type "jpg" and one of type "png", so a query by type can
        // be told apart from a full listing.
        DAOAccess dao = DBHelper.getInstance(context()).daoAccess();
        dao.addImageModel(new ImageModel("1", "content://x/1", "one.jpg", "jpg", 10));
        dao.addImageModel(new ImageModel("2", "content://x/2", "two.png", "png", 20));
        dao.addImageModel(new ImageModel("3", "content://x/3", "three.jpg", "jpg", 30));

        List<ImageModel> jpgs = dao.getImageModel("jpg");
        assertEquals(2, jpgs.size());
        // The query's order is not relied on, so record 3 is looked up by its id.
        ImageModel three = jpgs.stream().filter(m -> m.getImageId().equals("3")).findFirst().get();
        assertEquals("content://x/3", three.getImageUri());
        assertEquals("three.jpg", three.getImageName());
        assertEquals(30, three.getDate());

        // Only the id is filled in and the rest is null or 0, yet row "1" goes away, so the delete
        // matches on the id alone.
        dao.deleteImageModel(new ImageModel("1", null, null, null, 0));
        assertEquals(List.of(three), dao.getImageModel("jpg"));

        // A second insert with id "3" throws SQLiteConstraintException, so addImageModel does not
        // replace on conflict; the next line shows the first row's name survived.
        assertThrows(SQLiteConstraintException.class,
                () -> dao.addImageModel(new ImageModel("3", "content://x/4", "four.jpg", "jpg", 40)));
        assertEquals("three.jpg", dao.getImageModel("jpg").get(0).getImageName());
    }

    @Test
    public void sortDataPutsTheNewestFirst() {
        // Dates 100, 300 and 200 are deliberately out of order.
        ArrayList<ImageModel> list = new ArrayList<>(List.of(
                new ImageModel("a", "", "a", "jpg", 100),
                new ImageModel("c", "", "c", "jpg", 300),
                new ImageModel("b", "", "b", "jpg", 200)));
        // SortData reorders the very list it was given: afterwards it reads c (300), b (200), a
        // (100).
        new AllImagesAdapter(context(), list, new ArrayList<>(), null).SortData();
        assertEquals(List.of("c", "b", "a"), List.of(list.get(0).getImageId(), list.get(1).getImageId(), list.get(2).getImageId()));
    }
}
