package com.ixmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensThePhoto() throws Exception {
        IxmeNiaActivity activity = EditorTestSupport.open(EditorTestSupport.write(EditorTestSupport.photo(400, 300)), null);
        assertNotNull(activity.hdBitmap);
        assertEquals(400, activity.hdBitmap.getWidth());
        assertEquals(Color.GREEN, activity.previewBitmap.getPixel(2, 2));
    }
}
