package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generated R keeps the numbers of the decompiled R pieces, and the packaged table answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsKeepTheirNumbersInEveryPackagesR() {
        assertEquals(0x7f0a0000, R.id.ALT);
        assertEquals(R.id.tvTitle, com.meltelor.danaai.libbase.R.id.tvTitle);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.meltelor.danaai:id/zoom", app.getResources().getResourceName(0x7f0a055b));
    }
}
